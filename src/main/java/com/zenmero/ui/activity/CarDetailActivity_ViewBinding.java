/*
 * Binds the four row fields of a CarDetailActivity and wires two click targets: the rating row
 * calls score and the booking view calls bookingNow. The rating row is looked up once and serves
 * as both a field and a click target. The booking view is kept only so that its listener can be
 * removed later. unbind nulls the fields, detaches both listeners and throws if called a second
 * time.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.ITTILayout;

public class CarDetailActivity_ViewBinding implements Unbinder {
  private CarDetailActivity target;

  /**
   * Each private view field keeps a clicked view so that unbind can detach its listener.
   */
  private View view2131296584;

  private View view2131297393;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    target.couponsLatyou = Utils.findRequiredViewAsType(source, R.id.itti_coupons_CarDetailActivity, "field 'couponsLatyou'", ITTILayout.class);
    view = Utils.findRequiredView(source, R.id.ittl_rating_CarDetailActivity, "field 'ratingLayout' and method 'score'");
    target.ratingLayout = Utils.castView(view, R.id.ittl_rating_CarDetailActivity, "field 'ratingLayout'", ITTILayout.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.score();
      }
    });
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.itti_notice_CarDetailActivity, "field 'noticeLayout'", ITTILayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.itti_info_CarDetailActivity, "field 'infoLayout'", ITTILayout.class);
    // This view has no matching field on the activity, so it is found with findRequiredView and
    // never cast.
    view = Utils.findRequiredView(source, R.id.tv_bookingNow_CarDetailActivity, "method 'bookingNow'");
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookingNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponsLatyou = null;
    target.ratingLayout = null;
    target.noticeLayout = null;
    target.infoLayout = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous callbacks.
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
  }
}
