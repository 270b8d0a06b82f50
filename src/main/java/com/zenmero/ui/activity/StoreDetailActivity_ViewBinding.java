/*
 * Connects StoreDetailActivity's annotated fields and its booking click handler to views of the
 * inflated layout, and undoes that on unbind. The one-argument constructor searches the activity
 * window's decor view. The two-argument one looks up each required view by ID, and the quoted
 * description names the field in the error raised when a view is missing. The booking view
 * forwards clicks to toChooseCar through a debouncing listener and is kept so that unbind can
 * detach it.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  private StoreDetailActivity target;

  private View bookingCarView;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_StoreDetailActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_StoreDetailActivity, "field 'tl'", TitleLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_StoreDetailActivity, "field 'rv'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_StoreDetailActivity, "field 'loadLayout'", LoadLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_StoresDetailActivity, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bookingCar_StoreDetailActivity, "method 'toChooseCar'");
    bookingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.rv = null;
    target.loadLayout = null;
    target.srl = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    bookingCarView.setOnClickListener(null);
    bookingCarView = null;
  }
}
