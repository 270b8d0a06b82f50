/*
 * Finds each of EventsFragment's five view fields in the inflated layout by id and assigns it,
 * then clears them all again in unbind. A binding is made once per inflated view and may be
 * released only once.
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
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class EventsFragment_ViewBinding implements Unbinder {
  private EventsFragment target;

  @UiThread
  public EventsFragment_ViewBinding(EventsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has a different type.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_EventsFragment, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_EventsFragment, "field 'tl'", TitleLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_EventsFragment, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_EventsFragment, "field 'srl'", SwipeRefreshLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_EventsFragment, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.rv = null;
    target.srl = null;
    target.loadLayout = null;
  }
}
