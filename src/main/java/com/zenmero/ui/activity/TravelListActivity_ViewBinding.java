/*
 * Wires the five view fields of TravelListActivity to their layout views by id and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view, so it only works
 * after setContentView. A missing id or a view of the wrong type makes the lookup throw. unbind
 * nulls the stored activity first, so a second call throws IllegalStateException.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class TravelListActivity_ViewBinding implements Unbinder {
  private TravelListActivity target;

  @UiThread
  public TravelListActivity_ViewBinding(TravelListActivity target) {
    // Uses the whole window as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelListActivity_ViewBinding(TravelListActivity target, View source) {
    this.target = target;

    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_TravelListActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_TravelListActivity, "field 'tl'", TitleLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_TravelListActivity, "field 'loadLayout'", LoadLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_TravelListActivity, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_TravelListActivity, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelListActivity target = this.target;
    // Fails when bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, any later use of these views from the activity gets a NullPointerException.
    target.sbv = null;
    target.tl = null;
    target.loadLayout = null;
    target.srl = null;
    target.rv = null;
  }
}
