/*
 * Binds the five view fields of an AddressListActivity to views found by id and clears them again
 * on unbind. None of these views gets a click listener here, so unbinding only nulls the target's
 * fields. Each binding instance allows one unbind, and a second call throws IllegalStateException.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.deleteitem.DeleteRecyclerView;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a layout missing
    // any of these five views fails at bind time.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_AddressListActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_AddressListActivity, "field 'tl'", TitleLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_AddressListActivity, "field 'loadLayout'", LoadLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_AddressListActivity, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_AddressListActivity, "field 'rv'", DeleteRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.loadLayout = null;
    target.srl = null;
    target.rv = null;
  }
}
