/*
 * Binds MyLongRentActivity's sbv field and routes clicks on the release text view to
 * releaseLongRent, and unbind undoes both. The release view has no field on the activity, so this
 * class keeps it only so the listener can be removed later.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;

public class MyLongRentActivity_ViewBinding implements Unbinder {
  private MyLongRentActivity target;

  /**
   * The only holder of the release view reference, which unbind needs to detach its listener.
   */
  private View view2131297519;

  @UiThread
  public MyLongRentActivity_ViewBinding(MyLongRentActivity target) {
    // Uses the window's decor view as the search root for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLongRentActivity_ViewBinding(final MyLongRentActivity target, View source) {
    this.target = target;

    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_MyLongRentActivity, "field 'sbv'", StatusBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_releaseLongRent_MyLongRentActivity, "method 'releaseLongRent'");
    view2131297519 = view;
    // The debouncing listener filters quick repeat taps, so a double tap does not start the
    // release screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releaseLongRent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLongRentActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise dereference the already-cleared view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;

    view2131297519.setOnClickListener(null);
    view2131297519 = null;
  }
}
