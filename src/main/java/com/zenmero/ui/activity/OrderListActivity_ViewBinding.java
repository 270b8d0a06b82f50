/*
 * Connects OrderListActivity's annotated fields to views in its layout and sends taps on the three
 * tab TextViews to onViewClicked. The one-argument constructor searches from the window's decor
 * view, so the activity's content must already be set. unbind clears the fields and removes the
 * click listeners, and may run only once per binding.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * The three clicked views are kept here only so unbind can remove their listeners.
   */
  private View view2131297451;

  private View view2131297596;

  private View view2131297595;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Searches the whole window's view tree, so it finds the views that setContentView placed
    // there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when an ID is missing or has the wrong
    // type, so a layout that lacks any of these views fails here rather than later.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_OrderListActivity, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_inProgress_OrderListActivity, "field 'inProgressTv' and method 'onViewClicked'");
    target.inProgressTv = Utils.castView(view, R.id.tv_inProgress_OrderListActivity, "field 'inProgressTv'", TextView.class);
    view2131297451 = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled, so fast double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transactionCompletion_OrderListActivity, "field 'transactionCompletionTv' and method 'onViewClicked'");
    target.transactionCompletionTv = Utils.castView(view, R.id.tv_transactionCompletion_OrderListActivity, "field 'transactionCompletionTv'", TextView.class);
    view2131297596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transactionClosed_OrderListActivity, "field 'transactionClosedTv' and method 'onViewClicked'");
    target.transactionClosedTv = Utils.castView(view, R.id.tv_transactionClosed_OrderListActivity, "field 'transactionClosedTv'", TextView.class);
    view2131297595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLine = Utils.findRequiredView(source, R.id.view_titleLine_OrderListActivity, "field 'titleLine'");
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_OrderListActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_OrderListActivity, "field 'tl'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.inProgressTv = null;
    target.transactionCompletionTv = null;
    target.transactionClosedTv = null;
    target.titleLine = null;
    target.sbv = null;
    target.tl = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous classes.
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
  }
}
