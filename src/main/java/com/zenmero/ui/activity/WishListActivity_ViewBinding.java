/*
 * Looks up the wish-list form's views inside the activity, assigns them to the activity's fields
 * and routes clicks on five of them to activity methods. Each clickable view is also kept here, so
 * unbind can later detach its listener and clear the activity's view fields. unbind may run only
 * once: the first call clears target, and any later call throws.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.TitleLayout;

public class WishListActivity_ViewBinding implements Unbinder {
  private WishListActivity target;

  /**
   * Clickable views are held here only so that unbind can remove the listeners set in the
   * constructor.
   */
  private View view2131297406;

  private View view2131297372;

  private View view2131297557;

  private View view2131297387;

  private View view2131297416;

  @UiThread
  public WishListActivity_ViewBinding(WishListActivity target) {
    // The decor view is the search root, so this constructor works only after the activity's
    // content view is set; otherwise the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishListActivity_ViewBinding(final WishListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_city_WishListActivity, "field 'cityTv' and method 'changeCity'");
    target.cityTv = Utils.castView(view, R.id.tv_city_WishListActivity, "field 'cityTv'", TextView.class);
    view2131297406 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a fast double tap calls changeCity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_WishListActivity, "field 'addressTv' and method 'chooseAddress'");
    target.addressTv = Utils.castView(view, R.id.tv_address_WishListActivity, "field 'addressTv'", TextView.class);
    view2131297372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_takeTime_WishListActivity, "field 'takeTimeTv' and method 'chooseTakeCarTime'");
    target.takeTimeTv = Utils.castView(view, R.id.tv_takeTime_WishListActivity, "field 'takeTimeTv'", TextView.class);
    view2131297557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTakeCarTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backTime_WishListActivity, "field 'backTimeTv' and method 'chooseBackCarTime'");
    target.backTimeTv = Utils.castView(view, R.id.tv_backTime_WishListActivity, "field 'backTimeTv'", TextView.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBackCarTime();
      }
    });
    // These views get no click handler, so they are found and cast in one step and need no field
    // here.
    target.betweenDayTv = Utils.findRequiredViewAsType(source, R.id.tv_betweenDay_WishListActivity, "field 'betweenDayTv'", TextView.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.et_price_WishListActivity, "field 'priceEt'", EditText.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.tv_total_WishListActivity, "field 'totalTv'", TextView.class);
    target.carModel2Et = Utils.findRequiredViewAsType(source, R.id.et_carModel2_WishListActivity, "field 'carModel2Et'", EditText.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_WishListActivity, "field 'tl'", TitleLayout.class);
    // Only a click handler is bound for this id; no field on the activity receives the view.
    view = Utils.findRequiredView(source, R.id.tv_commit_WistListActivity, "method 'commit'");
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishListActivity target = this.target;
    // Nulling target right after this check makes every later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.cityTv = null;
    target.addressTv = null;
    target.takeTimeTv = null;
    target.backTimeTv = null;
    target.betweenDayTv = null;
    target.priceEt = null;
    target.totalTv = null;
    target.carModel2Et = null;
    target.tl = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297372.setOnClickListener(null);
    view2131297372 = null;
    view2131297557.setOnClickListener(null);
    view2131297557 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}
