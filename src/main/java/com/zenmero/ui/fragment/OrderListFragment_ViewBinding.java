/*
 * Looks up OrderListFragment's three view fields in the given root and assigns them, then nulls
 * them in unbind. There are no click listeners, so unbind only clears fields, and a second call
 * throws because target is already null.
 */
package com.zenmero.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has a different type.
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_OrderListFragment, "field 'loadLayout'", LoadLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_OrderListFragment, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_OrderListFragment, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.srl = null;
    target.rv = null;
  }
}
