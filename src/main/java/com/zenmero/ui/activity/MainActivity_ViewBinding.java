/*
 * Connects MainActivity's annotated fields and click handlers to views in its window. The
 * constructor looks up each required view by ID, casts it to the field's type, and attaches a
 * debouncing listener that calls the matching MainActivity method. Each clickable view is also
 * kept in a field of its own so unbind can detach its listener. unbind clears the target's view
 * fields and all thirteen listeners and works only once; a second call throws
 * IllegalStateException. Views that only handle clicks, such as the order, avatar and settings
 * entries, get no field on the target.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.ITILayout;
import com.zenmero.ui.view.NavigationBarButton;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held so the listeners can call back and unbind can clear the fields. unbind sets it to null to
   * mark the binding as cleared.
   */
  private MainActivity target;

  /**
   * Clickable views kept for unbind, one for each of the thirteen click handlers bound in the
   * constructor.
   */
  private View view2131296776;

  private View view2131296777;

  private View view2131296774;

  private View view2131296775;

  private View view2131297460;

  private View view2131296578;

  private View view2131296579;

  private View view2131296374;

  private View view2131296567;

  private View view2131296568;

  private View view2131296626;

  private View view2131296580;

  private View view2131296577;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity's decor view as the search root, so every bound ID must exist somewhere in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.nb_homePage_mainActivity, "field 'homePageNb' and method 'showHomePage'");
    // castView throws when the found view is not a NavigationBarButton, so a layout mismatch fails
    // at bind time, not on first use.
    target.homePageNb = Utils.castView(view, R.id.nb_homePage_mainActivity, "field 'homePageNb'", NavigationBarButton.class);
    view2131296776 = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs, so a fast double
    // tap calls showHomePage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHomePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.nb_outletsSearch_mainActivity, "field 'outletsSearchNb' and method 'showStoreQuery'");
    target.outletsSearchNb = Utils.castView(view, R.id.nb_outletsSearch_mainActivity, "field 'outletsSearchNb'", NavigationBarButton.class);
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStoreQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.nb_customerService_mainActivity, "field 'customerServiceNb' and method 'showCustomerService'");
    target.customerServiceNb = Utils.castView(view, R.id.nb_customerService_mainActivity, "field 'customerServiceNb'", NavigationBarButton.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCustomerService();
      }
    });
    view = Utils.findRequiredView(source, R.id.nb_events_mainActivity, "field 'eventsNb' and method 'showMy'");
    target.eventsNb = Utils.castView(view, R.id.nb_events_mainActivity, "field 'eventsNb'", NavigationBarButton.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMy();
      }
    });
    // The drawer has no click handler, so it is assigned to its field and not kept for unbind.
    target.dl = Utils.findRequiredViewAsType(source, R.id.dl_MainActivity, "field 'dl'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_MainActivity, "field 'loginTv' and method 'toLogin'");
    target.loginTv = Utils.castView(view, R.id.tv_login_MainActivity, "field 'loginTv'", TextView.class);
    view2131297460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    // userInfoLl stays a plain View, so no cast is needed.
    target.userInfoLl = Utils.findRequiredView(source, R.id.ll_userInfo_MainActivity, "field 'userInfoLl'");
    view = Utils.findRequiredView(source, R.id.iti_myCoupons_MainActivity, "field 'myCouponsItem' and method 'toCoupons'");
    target.myCouponsItem = Utils.castView(view, R.id.iti_myCoupons_MainActivity, "field 'myCouponsItem'", ITILayout.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCoupons();
      }
    });
    // These display-only views are bound by type and have no listener to remove later.
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.tv_account_MainActivity, "field 'accountTv'", TextView.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_MainActivity, "field 'vipTv'", TextView.class);
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.iv_vip_MainActivity, "field 'vipIv'", ImageView.class);
    // Click-only view: its handler is attached, and no field is set on the target.
    view = Utils.findRequiredView(source, R.id.iti_myOrder_MainActivity, "method 'myOrder'");
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_MainActivity, "method 'userIcon'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // userIcon is the only handler here that receives the clicked view.
        target.userIcon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itb_setting_MainActivity, "method 'toSetting'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.itb_spitGroove_MainActivity, "method 'toSpitGroove'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSpitGroove();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_perfectUserInfo_MainActivity, "method 'toPerfectInfo'");
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPerfectInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iti_rentCarGuide_MainActivity, "method 'showRentCarGuide'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRentCarGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.iti_accountBalance_MainActivity, "method 'accountBalance'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountBalance();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Once target is null the binding has already been cleared, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target.homePageNb = null;
    target.outletsSearchNb = null;
    target.customerServiceNb = null;
    target.eventsNb = null;
    target.dl = null;
    target.loginTv = null;
    target.userInfoLl = null;
    target.myCouponsItem = null;
    target.accountTv = null;
    target.vipTv = null;
    target.vipIv = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // holding the activity.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131297460.setOnClickListener(null);
    view2131297460 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
  }
}
