/*
 * Binds eight views of a price-info row into the holder's fields and sets all of them back to null
 * on unbind, so the holder no longer holds the row's views. Each lookup requires its view to exist
 * with the stated type. The quoted field names are what an error reports when that requirement
 * fails.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.zenmero.R;

public class PriceInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PriceInfoAdapter.ItemViewHolder target;

  @UiThread
  public PriceInfoAdapter$ItemViewHolder_ViewBinding(PriceInfoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType searches under source by id and casts the result to the given class.
    target.priceInfoLableText = Utils.findRequiredViewAsType(source, R.id.priceInfo_lable_text, "field 'priceInfoLableText'", TextView.class);
    target.priceInfoPriceText = Utils.findRequiredViewAsType(source, R.id.priceInfo_price_text, "field 'priceInfoPriceText'", TextView.class);
    target.sbCustomMiui = Utils.findRequiredViewAsType(source, R.id.sb_custom_miui, "field 'sbCustomMiui'", SwitchButton.class);
    target.price_desc_text = Utils.findRequiredViewAsType(source, R.id.price_desc_text, "field 'price_desc_text'", TextView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'labelName'", TextView.class);
    target.rentCarPrice = Utils.findRequiredViewAsType(source, R.id.rentCar_price, "field 'rentCarPrice'", TextView.class);
    target.labelLinearLayout = Utils.findRequiredViewAsType(source, R.id.label_LinearLayout, "field 'labelLinearLayout'", LinearLayout.class);
    target.priceLinearLayout = Utils.findRequiredViewAsType(source, R.id.price_LinearLayout, "field 'priceLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceInfoAdapter.ItemViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind sees null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceInfoLableText = null;
    target.priceInfoPriceText = null;
    target.sbCustomMiui = null;
    target.price_desc_text = null;
    target.labelName = null;
    target.rentCarPrice = null;
    target.labelLinearLayout = null;
    target.priceLinearLayout = null;
  }
}
