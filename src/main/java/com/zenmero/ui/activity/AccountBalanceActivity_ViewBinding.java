/*
 * Binds AccountBalanceActivity's title bar, refresh layout and list by resource id, and routes
 * clicks on the recharge row to toRecharge. unbind clears those fields and removes the click
 * listener, after which the binding cannot be reused.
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
import com.zenmero.ui.view.TitleLayout;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
  private AccountBalanceActivity target;

  /**
   * Kept so that unbind can remove the listener it set on this row.
   */
  private View rechargeView;

  @UiThread
  public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target, View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_AccountBalanceActivity, "field 'tl'", TitleLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_AccountBalanceActivity, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_AccountBalanceActivity, "field 'rv'", RecyclerView.class);
    rechargeView = Utils.findRequiredView(source, R.id.ll_recharge_AccountBalanceActivity, "method 'toRecharge'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // opens the recharge screen once.
    rechargeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRecharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBalanceActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.srl = null;
    target.rv = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
