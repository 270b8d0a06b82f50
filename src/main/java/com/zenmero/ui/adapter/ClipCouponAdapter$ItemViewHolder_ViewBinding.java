/*
 * Connects a coupon row to ClipCouponAdapter.ItemViewHolder. The constructor resolves nine child
 * views of the row by id, requires each to exist and have the stated type, and stores them on the
 * holder. unbind clears every one of them along with the holder reference.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;

public class ClipCouponAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ClipCouponAdapter.ItemViewHolder target;

  @UiThread
  public ClipCouponAdapter$ItemViewHolder_ViewBinding(ClipCouponAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the inflated row or the view
    // cannot be cast; the quoted field name is what that error reports.
    target.tvMoneyCouponsListItem = Utils.findRequiredViewAsType(source, R.id.tv_money_CouponsListItem, "field 'tvMoneyCouponsListItem'", BaseTextView.class);
    target.tvTitleCouponsListItem = Utils.findRequiredViewAsType(source, R.id.tv_title_CouponsListItem, "field 'tvTitleCouponsListItem'", BaseTextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.ll_title_CouponsListItem, "field 'titleLl'", LinearLayout.class);
    target.tvRangeCouponsListItem = Utils.findRequiredViewAsType(source, R.id.tv_range_CouponsListItem, "field 'tvRangeCouponsListItem'", BaseTextView.class);
    target.tvConditionsCouponsListItem = Utils.findRequiredViewAsType(source, R.id.tv_conditions_CouponsListItem, "field 'tvConditionsCouponsListItem'", BaseTextView.class);
    target.tvFailureTimeCouponsListItem = Utils.findRequiredViewAsType(source, R.id.tv_failureTime_CouponsListItem, "field 'tvFailureTimeCouponsListItem'", BaseTextView.class);
    target.llContentCouponsListItem = Utils.findRequiredViewAsType(source, R.id.ll_content_CouponsListItem, "field 'llContentCouponsListItem'", LinearLayout.class);
    // The selection marker is bound as a plain ImageView, and ClipCouponAdapter shows it as chosen
    // through setSelected rather than any checked state.
    target.useCouponCheckBox = Utils.findRequiredViewAsType(source, R.id.use_coupon_checkBox, "field 'useCouponCheckBox'", ImageView.class);
    // This is the image ClipCouponAdapter switches between the red and blue coupon icons.
    target.betweenIv = Utils.findRequiredViewAsType(source, R.id.iv_between_UseCouponItem, "field 'betweenIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipCouponAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already nulled and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view stored by the constructor is released here, so the holder keeps no view references
    // after unbinding.
    target.tvMoneyCouponsListItem = null;
    target.tvTitleCouponsListItem = null;
    target.titleLl = null;
    target.tvRangeCouponsListItem = null;
    target.tvConditionsCouponsListItem = null;
    target.tvFailureTimeCouponsListItem = null;
    target.llContentCouponsListItem = null;
    target.useCouponCheckBox = null;
    target.betweenIv = null;
  }
}
