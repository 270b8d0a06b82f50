/*
 * Finds the views of a car list item within the item view and assigns them to the holder's fields.
 * A click on the car-info area is sent to the holder's carInfo with the clicked view, so carInfo
 * can read that view's tag. unbind clears the fields and the listener and may run only once.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;

public class ChooseCarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCarListAdapter.ViewHolder target;

  private View view2131296673;

  @UiThread
  public ChooseCarListAdapter$ViewHolder_ViewBinding(final ChooseCarListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.carImg = Utils.findRequiredViewAsType(source, R.id.iv_carImage_ChooseCarListAdapter, "field 'carImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_ChooseCarListItem, "field 'nameTv'", TextView.class);
    target.firstInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_firstOrderInfo_ChooseCarListItem, "field 'firstInfoTv'", TextView.class);
    target.sndcapTv = Utils.findRequiredViewAsType(source, R.id.tv_sndcap_ChooseCarListItem, "field 'sndcapTv'", TextView.class);
    target.hotIv = Utils.findRequiredViewAsType(source, R.id.iv_hot_ChooseCarListItem, "field 'hotIv'", ImageView.class);
    // This view is both stored in a field and bound to the click handler, and is kept here so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_carInfo_ChooseCarListItem, "field 'carInfoView' and method 'carInfo'");
    target.carInfoView = view;
    view2131296673 = view;
    // Clicks arriving before the debounce is re-enabled on the main thread are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carInfo(p0);
      }
    });
    target.storesGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_storesGroup_ChooseCarListItem, "field 'storesGroupLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarListAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carImg = null;
    target.nameTv = null;
    target.firstInfoTv = null;
    target.sndcapTv = null;
    target.hotIv = null;
    target.carInfoView = null;
    target.storesGroupLl = null;

    // Removing the listener drops its captured reference to the holder.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
  }
}
