/*
 * ButterKnife binding that fills EventsDetailActivity's status bar view and title layout from the
 * window's views, and clears them again on unbind.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class EventsDetailActivity_ViewBinding implements Unbinder {
  private EventsDetailActivity target;

  @UiThread
  public EventsDetailActivity_ViewBinding(EventsDetailActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsDetailActivity_ViewBinding(EventsDetailActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if either id is missing or holds the wrong
    // view type.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_EventsDetailActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_EventsDetailActivity, "field 'tl'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
  }
}
