/*
 * Connects ChooseCarInfoPw's annotated fields and click methods to views in its inflated layout.
 * The constructor looks up each required view by id, checks its type where the field needs one,
 * and attaches debouncing listeners that call order and close. unbind clears every field reference
 * and both listeners, and it may run only once.
 */
package com.zenmero.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;
import com.youth.banner.Banner;

public class ChooseCarInfoPw_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it and uses the null to detect a second
   * call.
   */
  private ChooseCarInfoPw target;

  /**
   * Kept only so unbind can detach the order view's click listener; view2131296602 does the same
   * for the close view.
   */
  private View view2131297488;

  private View view2131296602;

  /**
   * Each lookup fails with an exception naming the field or method when the id is absent from
   * source or, for typed lookups, when the view has another type.
   */
  @UiThread
  public ChooseCarInfoPw_ViewBinding(final ChooseCarInfoPw target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_ChooseCarInfoPw, "field 'banner'", Banner.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_ChooseCarInfoPw, "field 'priceTv'", BaseTextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_ChooseCarInfoPw, "field 'titleTv'", BaseTextView.class);
    target.sndcapTv = Utils.findRequiredViewAsType(source, R.id.tv_sndcap_ChooseCarInfoPw, "field 'sndcapTv'", BaseTextView.class);
    target.storesNameTv = Utils.findRequiredViewAsType(source, R.id.tv_storesName_ChooseCarInfoPw, "field 'storesNameTv'", BaseTextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.tv_score_ChooseCarInfoPw, "field 'scoreTv'", BaseTextView.class);
    target.rangeTv = Utils.findRequiredViewAsType(source, R.id.tv_range_ChooseCarInfoPw, "field 'rangeTv'", BaseTextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tv_tag_ChooseCarInfoPw, "field 'tagTv'", BaseTextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice_ChooseCarInfoPw, "field 'totalPriceTv'", BaseTextView.class);
    target.configGl = Utils.findRequiredViewAsType(source, R.id.gl_configGroup_ChooseCarInfoPw, "field 'configGl'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_ChooseCarInfoPw, "method 'order'");
    view2131297488 = view;
    // The debouncing listener ignores a click that lands before the main thread re-enables clicks,
    // so a fast double tap calls order only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_ChooseCarInfoPw, "method 'close'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarInfoPw target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.priceTv = null;
    target.titleTv = null;
    target.sndcapTv = null;
    target.storesNameTv = null;
    target.scoreTv = null;
    target.rangeTv = null;
    target.tagTv = null;
    target.totalPriceTv = null;
    target.configGl = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the popup.
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
