/*
 * Binds the views of a ChooseCarListActivity layout to the activity's fields with ButterKnife and
 * routes clicks on three image views to activity methods. The constructor looks up each view by
 * resource id, and it throws if a required view is missing or has the wrong type. The three
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind may be called only once, and a second call throws.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class ChooseCarListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private ChooseCarListActivity target;

  /**
   * These three fields exist only so unbind can remove the click listeners. The screen image has
   * no activity field, so screenIvView is the only reference to it.
   */
  private View backIvView;
  private View changeStatusIvView;
  private View screenIvView;

  @UiThread
  public ChooseCarListActivity_ViewBinding(ChooseCarListActivity target) {
    // Uses the window's decor view as the search root, so every id below must be present in the
    // activity's current content; call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarListActivity_ViewBinding(final ChooseCarListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the cast fails. A layout change that drops or retypes a view therefore fails here, at bind
    // time.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_ChooseCarListActivity, "field 'sbv'", StatusBarView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_ChooseCarListActivity, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ChooseCarListActivity, "field 'rv'", RecyclerView.class);
    target.titltTv = Utils.findRequiredViewAsType(source, R.id.tv_titleText_ChooseCarListActivity, "field 'titltTv'", TextView.class);
    target.statusLayoutTitle = Utils.findRequiredView(source, R.id.ll_chooseCarStatusTitle_ChooseCarListActivity, "field 'statusLayoutTitle'");
    // The description names both the field and the click method, so a failure message points at
    // both uses of this view.
    view = Utils.findRequiredView(source, R.id.iv_back_ChooseCarActivity, "field 'backIv' and method 'back'");
    target.backIv = Utils.castView(view, R.id.iv_back_ChooseCarActivity, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores further clicks until its reset has run on the main thread,
    // so a quick double tap reaches back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.carTypeRv = Utils.findRequiredViewAsType(source, R.id.rv_carType_ChooseCarListActivity, "field 'carTypeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_chooseCarStatus_ChooseCarActivity, "field 'changeStatusIv' and method 'showStatusLayout'");
    target.changeStatusIv = Utils.castView(view, R.id.iv_chooseCarStatus_ChooseCarActivity, "field 'changeStatusIv'", ImageView.class);
    changeStatusIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStatusLayout();
      }
    });
    target.titleScreenGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_titleScreenLayout_ChooseCarListActivity, "field 'titleScreenGroupLl'", LinearLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_ChooseCarListActivity, "field 'loadLayout'", LoadLayout.class);
    target.contentView = Utils.findRequiredView(source, R.id.ll_ChooseCarListActivity, "field 'contentView'");
    target.takeTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_takeTime_ChooseCarListActivity, "field 'takeTimeTv'", BaseTextView.class);
    target.takeAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_takeAddress_ChooseCarListActivity, "field 'takeAddressTv'", BaseTextView.class);
    target.backTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_backTime_ChooseCarListActivity, "field 'backTimeTv'", BaseTextView.class);
    target.backAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_backAddress_ChooseCarListActivity, "field 'backAddressTv'", BaseTextView.class);
    target.betweenDayTv = Utils.findRequiredViewAsType(source, R.id.tv_betweenDay_ChooseCarListActivity, "field 'betweenDayTv'", BaseTextView.class);
    target.filterLoadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_filter_ChooseCarListActivity, "field 'filterLoadLayout'", LoadLayout.class);
    target.paramsGroupLayout = Utils.findRequiredView(source, R.id.fl_paramsGroup_ChooseCarListActivity, "field 'paramsGroupLayout'");
    // Bound only for its click handler, so no activity field is assigned here.
    view = Utils.findRequiredView(source, R.id.iv_screen_ChooseCarActivity, "method 'showScreenPopupWindow'");
    screenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showScreenPopupWindow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarListActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any later activity code that reads them
    // gets null.
    target.sbv = null;
    target.srl = null;
    target.rv = null;
    target.titltTv = null;
    target.statusLayoutTitle = null;
    target.backIv = null;
    target.carTypeRv = null;
    target.changeStatusIv = null;
    target.titleScreenGroupLl = null;
    target.loadLayout = null;
    target.contentView = null;
    target.takeTimeTv = null;
    target.takeAddressTv = null;
    target.backTimeTv = null;
    target.backAddressTv = null;
    target.betweenDayTv = null;
    target.filterLoadLayout = null;
    target.paramsGroupLayout = null;

    // Removing the listeners drops their captured reference to the activity, so these views can no
    // longer call back into it.
    backIvView.setOnClickListener(null);
    backIvView = null;
    changeStatusIvView.setOnClickListener(null);
    changeStatusIvView = null;
    screenIvView.setOnClickListener(null);
    screenIvView = null;
  }
}
