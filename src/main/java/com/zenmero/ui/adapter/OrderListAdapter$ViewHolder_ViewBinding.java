/*
 * Wires the order row's refund text view to OrderListAdapter.ViewHolder.requestRefund through a
 * debouncing click listener, and undoes that wiring in unbind. The holder's constructor creates it
 * through ButterKnife.bind, so it lasts as long as the row.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHolder target;

  private View tvRequestRefundView;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(final OrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_requestRefund_OrderListItem, "method 'requestRefund'");
    tvRequestRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestRefund(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvRequestRefundView.setOnClickListener(null);
    tvRequestRefundView = null;
  }
}
