/*
 * Connects a StoresInfoPw to its inflated layout: it looks up the four view fields by id and
 * attaches debounced click handlers that call toOrder and close. unbind reverses this by nulling
 * the fields and removing the click listeners, and a second unbind throws.
 */
package com.zenmero.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;

public class StoresInfoPw_ViewBinding implements Unbinder {
  private StoresInfoPw target;

  /**
   * Keeps the order button so unbind can detach its click listener.
   */
  private View view7f0802f2;

  /**
   * Keeps the close button so unbind can detach its click listener.
   */
  private View view7f080260;

  @UiThread
  public StoresInfoPw_ViewBinding(final StoresInfoPw target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has the wrong
    // type, so layout edits must keep these ids and types.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_StoresInfoPw, "field 'rv'", RecyclerView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_StoresInfoPw, "field 'nameTv'", BaseTextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_StoresInfoPw, "field 'priceTv'", BaseTextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice_StoresInfoPw, "field 'totalPriceTv'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toOrder_StoresInfoPw, "method 'toOrder'");
    view7f0802f2 = view;
    // The debouncing listener drops rapid repeat taps, which stops the order screen from being
    // opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_StoresInfoPw, "method 'close'");
    view7f080260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresInfoPw target = this.target;
    // Nulling target first makes unbind single-use; calling it again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.nameTv = null;
    target.priceTv = null;
    target.totalPriceTv = null;

    view7f0802f2.setOnClickListener(null);
    view7f0802f2 = null;
    view7f080260.setOnClickListener(null);
    view7f080260 = null;
  }
}
