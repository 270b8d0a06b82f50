/*
 * Copies the ItemViewHolder's views out of an inflated row and into the holder's fields, then
 * clears them on unbind. The constructor looks up each required id in the source view and stores
 * it in the matching field; the string passed with it names that field when the lookup fails.
 * unbind clears the stored target before it clears the fields, so a second call to unbind throws
 * IllegalStateException.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.zenmero.R;

public class ConfirmOrderPriceInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null on the first unbind, and that null is how a later
   * call knows the bindings are already cleared.
   */
  private ConfirmOrderPriceInfoAdapter.ItemViewHolder target;

  @UiThread
  public ConfirmOrderPriceInfoAdapter$ItemViewHolder_ViewBinding(ConfirmOrderPriceInfoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // onCreateViewHolder uses the same holder for both car_list_title_item and car_list_item, so
    // every id looked up here must exist in both layouts. If one is missing, the required lookup
    // fails when the row is created.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.optionServiceImg = Utils.findRequiredViewAsType(source, R.id.option_service_img, "field 'optionServiceImg'", ImageView.class);
    target.sbCustomMiui = Utils.findRequiredViewAsType(source, R.id.sb_custom_miui, "field 'sbCustomMiui'", SwitchButton.class);
    target.priceInfoLableText = Utils.findRequiredViewAsType(source, R.id.priceInfo_lable_text, "field 'priceInfoLableText'", TextView.class);
    target.priceDescText = Utils.findRequiredViewAsType(source, R.id.price_desc_text, "field 'priceDescText'", TextView.class);
    target.priceInfoPriceText = Utils.findRequiredViewAsType(source, R.id.priceInfo_price_text, "field 'priceInfoPriceText'", TextView.class);
    target.priceLinearLayout = Utils.findRequiredViewAsType(source, R.id.price_LinearLayout, "field 'priceLinearLayout'", LinearLayout.class);
    target.noDeductiblesLinearLayout = Utils.findRequiredViewAsType(source, R.id.no_deductibles_linearLayout, "field 'noDeductiblesLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderPriceInfoAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above and throws, whatever
    // state the fields are in.
    this.target = null;

    target.titleName = null;
    target.optionServiceImg = null;
    target.sbCustomMiui = null;
    target.priceInfoLableText = null;
    target.priceDescText = null;
    target.priceInfoPriceText = null;
    target.priceLinearLayout = null;
    target.noDeductiblesLinearLayout = null;
  }
}
