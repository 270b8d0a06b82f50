/*
 * Connects the order-detail screen's views to fields of the activity, wires two click handlers,
 * and undoes all of it in unbind. The constructor looks up each view by resource id under a source
 * root and assigns it to a field on the target. Two of the looked-up views also get click
 * listeners that call back into the activity. This object keeps its own references to those two
 * views so that unbind can later detach their listeners. unbind may be called once per instance;
 * the target field doubles as the marker that bindings are still live.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.OrderInfoItemLayout;
import com.zenmero.ui.view.StarBar;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's view fields; once unbind sets it to null, a second
   * unbind is rejected.
   */
  private OrderDetailActivity target;

  /**
   * Held here, apart from target.invoiceInfoItem, so unbind can remove the click listener even
   * though the activity's field is cleared first.
   */
  private View invoiceInfoView;

  /**
   * The activity has no field for this view, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View processTrackingView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs; otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class. The quoted string names the field in that error message. The first missing
    // view therefore stops binding, and no later fields or listeners are set.
    target.sbView = Utils.findRequiredViewAsType(source, R.id.view_statusBar_OrderDetailActivity, "field 'sbView'", StatusBarView.class);
    target.carRentalsLayout = Utils.findRequiredViewAsType(source, R.id.oiil_carRentals_OrderDetailActivity, "field 'carRentalsLayout'", OrderInfoItemLayout.class);
    target.handlingFeeLayout = Utils.findRequiredViewAsType(source, R.id.oiil_handlingFee_OrderDetailActivity, "field 'handlingFeeLayout'", OrderInfoItemLayout.class);
    target.baseSeviceLayout = Utils.findRequiredViewAsType(source, R.id.oiil_baseService_OrderDetailActivity, "field 'baseSeviceLayout'", OrderInfoItemLayout.class);
    target.outTimeLayout = Utils.findRequiredViewAsType(source, R.id.oiil_outTime_OrderDetailActivity, "field 'outTimeLayout'", OrderInfoItemLayout.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.oiil_coupon_OrderDetailActivity, "field 'couponLayout'", OrderInfoItemLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.oiil_total_OrderDetailActivity, "field 'totalLayout'", OrderInfoItemLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_OrderDetailActivity, "field 'tl'", TitleLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_OrderDetailActivity, "field 'loadLayout'", LoadLayout.class);
    target.tvOrderStatusOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus_OrderDetailActivity, "field 'tvOrderStatusOrderDetailActivity'", BaseTextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", BaseTextView.class);
    target.orderCarImg = Utils.findRequiredViewAsType(source, R.id.order_car_img, "field 'orderCarImg'", ImageView.class);
    target.orderCarName = Utils.findRequiredViewAsType(source, R.id.order_car_name, "field 'orderCarName'", BaseTextView.class);
    target.orderCarSndcap = Utils.findRequiredViewAsType(source, R.id.order_car_sndcap, "field 'orderCarSndcap'", BaseTextView.class);
    target.orderCarPrice = Utils.findRequiredViewAsType(source, R.id.order_car_price, "field 'orderCarPrice'", BaseTextView.class);
    target.takeDate = Utils.findRequiredViewAsType(source, R.id.take_date, "field 'takeDate'", BaseTextView.class);
    target.takeTime = Utils.findRequiredViewAsType(source, R.id.take_time, "field 'takeTime'", BaseTextView.class);
    target.intervalDate = Utils.findRequiredViewAsType(source, R.id.interval_date, "field 'intervalDate'", BaseTextView.class);
    target.backDate = Utils.findRequiredViewAsType(source, R.id.backInfo_date, "field 'backDate'", BaseTextView.class);
    target.backTime = Utils.findRequiredViewAsType(source, R.id.backInfo_time, "field 'backTime'", BaseTextView.class);
    target.takeAddress = Utils.findRequiredViewAsType(source, R.id.take_address, "field 'takeAddress'", BaseTextView.class);
    target.backAddress = Utils.findRequiredViewAsType(source, R.id.back_address, "field 'backAddress'", BaseTextView.class);
    target.rentCarPriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.rentCar_priceRecyclerView, "field 'rentCarPriceRecyclerView'", RecyclerView.class);
    target.buttonLeft = Utils.findRequiredViewAsType(source, R.id.button_left, "field 'buttonLeft'", BaseTextView.class);
    target.buttonCenter = Utils.findRequiredViewAsType(source, R.id.button_center, "field 'buttonCenter'", BaseTextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", BaseTextView.class);
    target.buttonLinearLayout = Utils.findRequiredViewAsType(source, R.id.button_linearLayout, "field 'buttonLinearLayout'", HorizontalScrollView.class);
    target.evaluationOrderControl = Utils.findRequiredViewAsType(source, R.id.evaluation_order_control, "field 'evaluationOrderControl'", LinearLayout.class);
    target.ratingBarService = Utils.findRequiredViewAsType(source, R.id.ratingBar_service, "field 'ratingBarService'", StarBar.class);
    target.ratingBarClean = Utils.findRequiredViewAsType(source, R.id.ratingBar_clean, "field 'ratingBarClean'", StarBar.class);
    target.ratingBarCarStatus = Utils.findRequiredViewAsType(source, R.id.ratingBar_car_status, "field 'ratingBarCarStatus'", StarBar.class);
    target.evaluateLinearLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_LinearLayout, "field 'evaluateLinearLayout'", LinearLayout.class);
    target.evaluateText = Utils.findRequiredViewAsType(source, R.id.evaluate_text, "field 'evaluateText'", BaseTextView.class);
    target.evaluateContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_content_LinearLayout, "field 'evaluateContentLinearLayout'", LinearLayout.class);
    target.evaluateContainer = Utils.findRequiredViewAsType(source, R.id.evaluate_container, "field 'evaluateContainer'", LinearLayout.class);
    // Looked up once as a plain View so that the same instance is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.oiil_invoiceInfo_OrderDetailActivity, "field 'invoiceInfoItem' and method 'invoiceInfo'");
    target.invoiceInfoItem = Utils.castView(view, R.id.oiil_invoiceInfo_OrderDetailActivity, "field 'invoiceInfoItem'", OrderInfoItemLayout.class);
    invoiceInfoView = view;
    // A debouncing listener drops clicks that arrive before it re-enables itself. For example, a
    // fast double tap calls invoiceInfo once rather than twice. The anonymous class captures
    // target, so the view holds a path back to the activity until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invoiceInfo();
      }
    });
    // Only a click handler is bound here; the error text mentions just the method because no
    // activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_process_tracking, "method 'onViewClicked'");
    processTrackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls onViewClicked with no argument, so the activity cannot tell from the call which
        // view was tapped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind a second time finds target null and throws, so each instance can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any failure partway through still leaves this
    // binding marked as cleared.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy. After this
    // point, any activity code that touches these fields sees null.
    target.sbView = null;
    target.carRentalsLayout = null;
    target.handlingFeeLayout = null;
    target.baseSeviceLayout = null;
    target.outTimeLayout = null;
    target.couponLayout = null;
    target.totalLayout = null;
    target.tl = null;
    target.loadLayout = null;
    target.tvOrderStatusOrderDetailActivity = null;
    target.orderId = null;
    target.orderCarImg = null;
    target.orderCarName = null;
    target.orderCarSndcap = null;
    target.orderCarPrice = null;
    target.takeDate = null;
    target.takeTime = null;
    target.intervalDate = null;
    target.backDate = null;
    target.backTime = null;
    target.takeAddress = null;
    target.backAddress = null;
    target.rentCarPriceRecyclerView = null;
    target.buttonLeft = null;
    target.buttonCenter = null;
    target.buttonRight = null;
    target.buttonLinearLayout = null;
    target.evaluationOrderControl = null;
    target.ratingBarService = null;
    target.ratingBarClean = null;
    target.ratingBarCarStatus = null;
    target.evaluateLinearLayout = null;
    target.evaluateText = null;
    target.evaluateContentLinearLayout = null;
    target.evaluateContainer = null;
    target.invoiceInfoItem = null;

    // Removing the listeners breaks the view-to-activity link held by the anonymous listeners, so
    // clicks delivered after unbind no longer reach invoiceInfo or onViewClicked.
    invoiceInfoView.setOnClickListener(null);
    invoiceInfoView = null;
    processTrackingView.setOnClickListener(null);
    processTrackingView = null;
  }
}
