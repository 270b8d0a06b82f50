/*
 * Connects each view field of TravelDetailActivity to its view in the layout, and clears those
 * fields again. The one-argument constructor searches the window's decor view, so it only finds
 * the views after setContentView has run. Each Utils.findRequiredViewAsType lookup throws if the
 * id is missing or the view has a different type. unbind drops the stored activity and then nulls
 * every field, so calling it a second time throws IllegalStateException.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.youth.banner.Banner;

public class TravelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private TravelDetailActivity target;

  @UiThread
  public TravelDetailActivity_ViewBinding(TravelDetailActivity target) {
    // The decor view is the root of the whole window, so the lookups cover everything placed by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelDetailActivity_ViewBinding(TravelDetailActivity target, View source) {
    this.target = target;

    // The quoted text names the field so a failed lookup can report which binding broke.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_TravelDetailActivity, "field 'tl'", TitleLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_TravelDetailActivity, "field 'loadLayout'", LoadLayout.class);
    target.travelMessageWv = Utils.findRequiredViewAsType(source, R.id.wv_travelMessage_TravelDetailActivity, "field 'travelMessageWv'", WebView.class);
    target.routePlanningWv = Utils.findRequiredViewAsType(source, R.id.wv_routePlanning_TravelDetailActivity, "field 'routePlanningWv'", WebView.class);
    target.tipsWv = Utils.findRequiredViewAsType(source, R.id.wv_tips_TravelDetailActivity, "field 'tipsWv'", WebView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_TravelDetailActivity, "field 'rv'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_TravelDetailActivity, "field 'banner'", Banner.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_TravelDetailActivity, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_TravelDetailActivity, "field 'timeTv'", TextView.class);
    target.seasonTv = Utils.findRequiredViewAsType(source, R.id.tv_season_TravelDetailActivity, "field 'seasonTv'", TextView.class);
    target.dayCountTv = Utils.findRequiredViewAsType(source, R.id.tv_dayCount_TravelDetailActivity, "field 'dayCountTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_TravelDetailActivity, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelDetailActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer holds the
    // activity.
    this.target = null;

    // Once these are null, any later code in the activity that touches these views gets a
    // NullPointerException.
    target.tl = null;
    target.loadLayout = null;
    target.travelMessageWv = null;
    target.routePlanningWv = null;
    target.tipsWv = null;
    target.rv = null;
    target.banner = null;
    target.nameTv = null;
    target.timeTv = null;
    target.seasonTv = null;
    target.dayCountTv = null;
    target.priceTv = null;
  }
}
