/*
 * Connects a ChooseAddressActivity to its layout. It looks up each bound view by id inside a root
 * view and assigns it to the matching activity field, and it throws when a required view is absent
 * or has the wrong type. The delete icon also gets a click handler that calls deleteSearchText.
 * unbind clears every field and that one listener, and it can succeed only once per binding.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;

/**
 * 选择地址界面
 */
public class ChooseAddressActivity_ViewBinding implements Unbinder {
  private ChooseAddressActivity target;

  private View view2131624046;

  @UiThread
  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
    this.target = target;

    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_ChooseAddressActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ChooseAddressActivity, "field 'tl'", TitleLayout.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.ll_history_ChooseAddressActivity, "field 'historyLl'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ChooseAddressActivity, "field 'rv'", RecyclerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_ChooseAddressActivity, "field 'searchEt'", EditText.class);
    target.searchResultLl = Utils.findRequiredViewAsType(source, R.id.ll_searchResult_ChooseAddressActivity, "field 'searchResultLl'", LinearLayout.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.rv_searchResult_ChooseAddressActivity, "field 'searchRv'", RecyclerView.class);
    // The delete icon is both the deleteIv field and the click target for deleteSearchText, so it
    // is found once and kept as a plain View.
    view = Utils.findRequiredView(source, R.id.iv_delete_ChooseAddressActivity, "field 'deleteIv' and method 'deleteSearchText'");
    target.deleteIv = view;
    view2131624046 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteSearchText();
      }
    });
    target.historyLinearLayout = Utils.findRequiredViewAsType(source, R.id.history_linearLayout, "field 'historyLinearLayout'", LinearLayout.class);
    target.loadLayoutChooseAddressActivity = Utils.findRequiredViewAsType(source, R.id.loadLayout_ChooseAddressActivity, "field 'loadLayoutChooseAddressActivity'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws rather than clearing the views a second
    // time.
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.historyLl = null;
    target.rv = null;
    target.searchEt = null;
    target.searchResultLl = null;
    target.searchRv = null;
    target.deleteIv = null;
    target.historyLinearLayout = null;
    target.loadLayoutChooseAddressActivity = null;

    // The stored reference lets the listener be removed even though the activity's deleteIv field
    // has already been cleared.
    view2131624046.setOnClickListener(null);
    view2131624046 = null;
  }
}
