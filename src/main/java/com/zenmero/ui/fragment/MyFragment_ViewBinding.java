/*
 * Binds a MyFragment's status bar field and seven clickable views to the fragment's handler
 * methods, and later detaches them. The constructor looks up each view by id in the given root. It
 * installs a debouncing click listener that calls the matching fragment method, and keeps the view
 * in a field of its own. unbind clears the fragment's field, removes each listener and drops the
 * stored views. The constructor must run first, and unbind may run only once, because a second
 * call finds the target already null and throws.
 */
package com.zenmero.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings were already
   * cleared.
   */
  private MyFragment target;

  /**
   * These views are kept only so unbind can remove the click listeners it installed; the fragment
   * itself never sees them.
   */
  private View myOrderView;
  private View myLongRentView;
  private View settingView;
  private View signOutView;
  private View couponsView;
  private View accountBalanceView;
  private View toAboutLuyaView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // StatusBarView; the quoted text names the member in that error message.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_MyFragment, "field 'sbv'", StatusBarView.class);

    View view = Utils.findRequiredView(source, R.id.inl_myOrder_MyFragment, "method 'myOrder'");
    this.myOrderView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs myOrder once instead
    // of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOrder();
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.inl_myLongRent_MyFragment, "method 'myLongRent'");
    this.myLongRentView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myLongRent();
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.ll_setting_MyFragment, "method 'setting'");
    this.settingView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.btn_signOut_MyFragment, "method 'signOut'");
    this.signOutView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signOut();
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.ll_coupons_MyFragment, "method 'coupons'");
    this.couponsView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.coupons();
      }
    });
    View view5 = Utils.findRequiredView(source, R.id.ll_accountBalance_MyFragment, "method 'accountBalance'");
    this.accountBalanceView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accountBalance();
      }
    });
    View view6 = Utils.findRequiredView(source, R.id.ll_aboutLuya_MyFragment, "method 'toAboutLuya'");
    this.toAboutLuyaView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAboutLuya();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // This guard makes a second unbind fail loudly instead of calling methods on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;

    // Removing the listener breaks the link from the view to the fragment through the anonymous
    // class, which captured target.
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    myLongRentView.setOnClickListener(null);
    myLongRentView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    accountBalanceView.setOnClickListener(null);
    accountBalanceView = null;
    toAboutLuyaView.setOnClickListener(null);
    toAboutLuyaView = null;
  }
}
