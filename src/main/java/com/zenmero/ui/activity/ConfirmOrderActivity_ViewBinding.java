/*
 * Connects a ConfirmOrderActivity to the views of its layout and attaches six click listeners that
 * call back into it. The constructor looks up each required view by resource id under a root view,
 * casts it, and stores it straight into the activity's fields, so the activity can use them only
 * after construction has finished. Views that trigger a handler are also kept in this object's
 * private View fields, because unbind needs them to detach their listeners later. unbind may run
 * at most once; it drops the target, nulls every field it filled and removes the listeners.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.OrderInfoItemLayout;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

/**
 * The binding counts as live while target is non-null; unbind sets it to null, which is how a
 * second unbind is detected.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Holds the view whose click calls storesService until unbind removes its listener; the five
   * View fields after it do the same for the other clickable views.
   */
  private View view7f0904fc;

  private View view7f090607;

  private View view7f090110;

  private View view7f090105;

  private View view7f0900b9;

  private View view7f0900be;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view, or every required lookup fails.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.carRentalsLayout = Utils.findRequiredViewAsType(source, R.id.oiil_carRentals_ConfirmOrderActivity, "field 'carRentalsLayout'", OrderInfoItemLayout.class);
    target.handlingFeeLayout = Utils.findRequiredViewAsType(source, R.id.oiil_handlingFee_ConfirmOrderActivity, "field 'handlingFeeLayout'", OrderInfoItemLayout.class);
    target.baseSeviceLayout = Utils.findRequiredViewAsType(source, R.id.oiil_baseService_ConfirmOrderActivity, "field 'baseSeviceLayout'", OrderInfoItemLayout.class);
    target.freeCompensation = Utils.findRequiredViewAsType(source, R.id.oiil_freeCompensation_ConfirmOrderActivity, "field 'freeCompensation'", OrderInfoItemLayout.class);
    target.outTimeLayout = Utils.findRequiredViewAsType(source, R.id.oiil_outTime_ConfirmOrderActivity, "field 'outTimeLayout'", OrderInfoItemLayout.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.oiil_coupon_ConfirmOrderActivity, "field 'couponLayout'", OrderInfoItemLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.oiil_total_ConfirmOrderActivity, "field 'totalLayout'", OrderInfoItemLayout.class);
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_ConfirmOrderActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ConfirmOrderActivity, "field 'tl'", TitleLayout.class);
    // A view that is both a field and a click target is fetched once as a plain View, cast for the
    // field, remembered for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_storesService_ConfirmOrderActivity, "field 'storesServiceIv' and method 'storesService'");
    target.storesServiceIv = Utils.castView(view, R.id.iv_storesService_ConfirmOrderActivity, "field 'storesServiceIv'", ImageView.class);
    view7f0904fc = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has handled;
    // the listener captures the final target, so the activity stays reachable from the view until
    // unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storesService();
      }
    });
    target.storesServiceGroup = Utils.findRequiredViewAsType(source, R.id.ll_storesServiceGroup_ConfirmOrderActivity, "field 'storesServiceGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.to_pay, "field 'toPay' and method 'toPay'");
    target.toPay = Utils.castView(view, R.id.to_pay, "field 'toPay'", BaseTextView.class);
    view7f090607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", ImageView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", BaseTextView.class);
    target.carSndcap = Utils.findRequiredViewAsType(source, R.id.car_sndcap, "field 'carSndcap'", BaseTextView.class);
    target.takeInfoDate = Utils.findRequiredViewAsType(source, R.id.takeInfo_date, "field 'takeInfoDate'", BaseTextView.class);
    target.intervalDate = Utils.findRequiredViewAsType(source, R.id.interval_date, "field 'intervalDate'", BaseTextView.class);
    target.backInfoDate = Utils.findRequiredViewAsType(source, R.id.backInfo_date, "field 'backInfoDate'", BaseTextView.class);
    target.takeAddress = Utils.findRequiredViewAsType(source, R.id.take_address, "field 'takeAddress'", BaseTextView.class);
    target.backAddress = Utils.findRequiredViewAsType(source, R.id.back_address, "field 'backAddress'", BaseTextView.class);
    target.rentCarPriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.rentCar_priceRecyclerView_confirm, "field 'rentCarPriceRecyclerView'", RecyclerView.class);
    target.payPriceBottom = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPriceBottom'", BaseTextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", BaseTextView.class);
    target.urgentUserEditText = Utils.findRequiredViewAsType(source, R.id.urgent_user_editText, "field 'urgentUserEditText'", BaseEditText.class);
    target.urgentPhoneEditText = Utils.findRequiredViewAsType(source, R.id.urgent_phone_editText, "field 'urgentPhoneEditText'", BaseEditText.class);
    target.invoiceInfoTitle = Utils.findRequiredViewAsType(source, R.id.invoice_info_title, "field 'invoiceInfoTitle'", BaseTextView.class);
    target.paymentMethodInfoTitle = Utils.findRequiredViewAsType(source, R.id.payment_method_info_title, "field 'paymentMethodInfoTitle'", TextView.class);
    // The payment-method and selection-period layouts both call the same onViewClicked and pass
    // the clicked view, which is the only way that shared handler can tell the two apart.
    view = Utils.findRequiredView(source, R.id.payment_method_linearLayout, "field 'paymentMethodLinearLayout' and method 'onViewClicked'");
    target.paymentMethodLinearLayout = Utils.castView(view, R.id.payment_method_linearLayout, "field 'paymentMethodLinearLayout'", LinearLayout.class);
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectionPeriodInfoTitle = Utils.findRequiredViewAsType(source, R.id.selection_period_info_title, "field 'selectionPeriodInfoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selection_period_linearLayout, "field 'selectionPeriodLinearLayout' and method 'onViewClicked'");
    target.selectionPeriodLinearLayout = Utils.castView(view, R.id.selection_period_linearLayout, "field 'selectionPeriodLinearLayout'", LinearLayout.class);
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paymentMethodLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.payment_method_linearLayout2, "field 'paymentMethodLinearLayout2'", LinearLayout.class);
    target.selectionPeriodLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.selection_period_linearLayout2, "field 'selectionPeriodLinearLayout2'", LinearLayout.class);
    target.periodInfoTitle = Utils.findRequiredViewAsType(source, R.id.period_info_title, "field 'periodInfoTitle'", TextView.class);
    // These last two views are bound only for their clicks: no activity field receives them, and
    // the private fields exist solely so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.total_cost_img, "method 'detailsOfCharges'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailsOfCharges();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_invoiceInfo, "method 'toinvoiceInfo'");
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toinvoiceInfo();
      }
    });
  }

  /**
   * CallSuper requires any override to still call this method, or the listeners and fields stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // target is cleared before anything else, so a second call throws here instead of failing with
    // a NullPointerException on the listener views nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity object lives
    // on; any activity code that reads them afterwards sees null.
    target.carRentalsLayout = null;
    target.handlingFeeLayout = null;
    target.baseSeviceLayout = null;
    target.freeCompensation = null;
    target.outTimeLayout = null;
    target.couponLayout = null;
    target.totalLayout = null;
    target.sbv = null;
    target.tl = null;
    target.storesServiceIv = null;
    target.storesServiceGroup = null;
    target.toPay = null;
    target.carImg = null;
    target.carName = null;
    target.carSndcap = null;
    target.takeInfoDate = null;
    target.intervalDate = null;
    target.backInfoDate = null;
    target.takeAddress = null;
    target.backAddress = null;
    target.rentCarPriceRecyclerView = null;
    target.payPriceBottom = null;
    target.storeName = null;
    target.urgentUserEditText = null;
    target.urgentPhoneEditText = null;
    target.invoiceInfoTitle = null;
    target.paymentMethodInfoTitle = null;
    target.paymentMethodLinearLayout = null;
    target.selectionPeriodInfoTitle = null;
    target.selectionPeriodLinearLayout = null;
    target.paymentMethodLinearLayout2 = null;
    target.selectionPeriodLinearLayout2 = null;
    target.periodInfoTitle = null;

    // Each listener is removed before its view reference is dropped, because every anonymous
    // listener holds the activity and would keep it reachable from the view tree.
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;
    view7f090607.setOnClickListener(null);
    view7f090607 = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
  }
}
