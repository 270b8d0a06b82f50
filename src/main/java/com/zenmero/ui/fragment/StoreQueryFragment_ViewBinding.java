/*
 * Connects a StoreQueryFragment to its layout. The constructor finds nine views by id and writes
 * them into the fragment's fields. Two of those views also get debouncing click listeners: the
 * city label calls changeCity and the delete icon calls clearText. Those two views are kept here
 * so that unbind can detach their listeners. unbind is allowed only once; it clears all nine
 * fields and both listeners, and a second call throws.
 */
package com.zenmero.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class StoreQueryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind nulls it first.
   */
  private StoreQueryFragment target;

  private View changeCityView;

  private View clearTextView;

  @UiThread
  public StoreQueryFragment_ViewBinding(final StoreQueryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id, so construction either fills every field
    // or throws.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_StoreQueryFragment, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_StoreQueryFragment, "field 'tl'", TitleLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_StoreQueryFragment, "field 'loadLayout'", LoadLayout.class);
    target.areaRv = Utils.findRequiredViewAsType(source, R.id.rv_area_StoreQueryFragment, "field 'areaRv'", RecyclerView.class);
    target.storeRv = Utils.findRequiredViewAsType(source, R.id.rv_storeList_StoreQueryFragment, "field 'storeRv'", RecyclerView.class);
    target.currentAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_currentArea_StoreQueryFragment, "field 'currentAreaTv'", TextView.class);
    // The city label is found once and used both for the currentCityTv field and for the
    // changeCity click listener.
    view = Utils.findRequiredView(source, R.id.tv_currentCity_StoreQueryFragment, "field 'currentCityTv' and method 'changeCity'");
    target.currentCityTv = Utils.castView(view, R.id.tv_currentCity_StoreQueryFragment, "field 'currentCityTv'", TextView.class);
    changeCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCity();
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_StoreQueryFragment, "field 'searchEt'", EditText.class);
    // The delete icon serves as deleteIv and as the clearText trigger, so taps reach the
    // fragment's clearText only while this binding is live.
    view = Utils.findRequiredView(source, R.id.iv_delete_StoreQueryFragment, "field 'deleteIv' and method 'clearText'");
    target.deleteIv = Utils.castView(view, R.id.iv_delete_StoreQueryFragment, "field 'deleteIv'", ImageView.class);
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreQueryFragment target = this.target;
    // Guards against a second unbind, since the views and listeners were already released by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.loadLayout = null;
    target.areaRv = null;
    target.storeRv = null;
    target.currentAreaTv = null;
    target.currentCityTv = null;
    target.searchEt = null;
    target.deleteIv = null;

    // Listeners are removed before the references are dropped because they capture the fragment;
    // otherwise the views would keep it reachable.
    changeCityView.setOnClickListener(null);
    changeCityView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
  }
}
