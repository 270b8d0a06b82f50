/*
 * Binds OnSuccessActivity's message and button views and sends button clicks to onConfrim; unbind
 * nulls both fields and detaches that listener. The button view is kept here so its listener can
 * be removed after the activity's buttonTv field has been cleared.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;

public class OnSuccessActivity_ViewBinding implements Unbinder {
  private OnSuccessActivity target;

  /**
   * The button view, needed by unbind once the activity's own reference is gone.
   */
  private View view2131297397;

  @UiThread
  public OnSuccessActivity_ViewBinding(OnSuccessActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnSuccessActivity_ViewBinding(final OnSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content_OnSuccessActivity, "field 'contentTv'", TextView.class);
    // The button is fetched once and then cast to TextView for the field, so the field and the
    // listener share one view.
    view = Utils.findRequiredView(source, R.id.tv_button_OnSuccessActivity, "field 'buttonTv' and method 'onConfrim'");
    target.buttonTv = Utils.castView(view, R.id.tv_button_OnSuccessActivity, "field 'buttonTv'", TextView.class);
    view2131297397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfrim();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnSuccessActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.buttonTv = null;

    // Detaching the listener stops the view from keeping a reference to the activity.
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
  }
}
