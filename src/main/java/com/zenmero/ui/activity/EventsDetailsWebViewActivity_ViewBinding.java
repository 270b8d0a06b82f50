/*
 * Connects EventsDetailsWebViewActivity's annotated fields to views found by id under a root view,
 * and routes clicks on submit to onViewClicked. The constructor fills every field and sets the
 * listener, and unbind later clears them. The submit view is also kept in view2131297251 so that
 * unbind can remove its listener.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class EventsDetailsWebViewActivity_ViewBinding implements Unbinder {
  private EventsDetailsWebViewActivity target;

  private View view2131297251;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this runs.
   */
  @UiThread
  public EventsDetailsWebViewActivity_ViewBinding(EventsDetailsWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsDetailsWebViewActivity_ViewBinding(EventsDetailsWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_EventsDetailsWebViewActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_EventsDetailsWebViewActivity, "field 'tl'", TitleLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.button_text, "field 'buttonText'", TextView.class);
    // submit is looked up as a plain View first, so the same object can both be cast into the
    // field and keep the click listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
    view2131297251 = view;
    // DebouncingOnClickListener is used so that rapid repeated taps do not each call
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_EventsDetailsWebViewActivity, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsDetailsWebViewActivity target = this.target;
    // Clearing target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.webView = null;
    target.buttonText = null;
    target.submit = null;
    target.loadLayout = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
  }
}
