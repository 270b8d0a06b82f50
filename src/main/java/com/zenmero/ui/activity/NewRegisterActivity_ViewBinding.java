/*
 * Binds NewRegisterActivity's two underline views and its close view, and wires three click
 * targets. The close view goes to close, and the personal and enterprise tab labels go to
 * personalLogin and enterpriseLogin. Each clickable view is kept in a field here so unbind can
 * detach its listener after the activity's fields are nulled; the two tab labels have no field on
 * the activity at all.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;

public class NewRegisterActivity_ViewBinding implements Unbinder {
  private NewRegisterActivity target;

  /**
   * Personal tab label, held only so its listener can be removed.
   */
  private View view2131297492;

  /**
   * Enterprise tab label, held for the same reason.
   */
  private View view2131297438;

  /**
   * Close view; the activity also holds it, but that field is nulled before listeners are
   * detached.
   */
  private View view2131296606;

  @UiThread
  public NewRegisterActivity_ViewBinding(NewRegisterActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRegisterActivity_ViewBinding(final NewRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.personalBottomLineView = Utils.findRequiredView(source, R.id.view_personalLoginBottomLine_NewRegisterActivity, "field 'personalBottomLineView'");
    target.enterpriseBottomLineView = Utils.findRequiredView(source, R.id.view_enterpriseLoginBottomLine_NewRegisterActivity, "field 'enterpriseBottomLineView'");
    // The close view is looked up once and serves as both the activity's closeView field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_close_NewRegisterActivity, "field 'closeView' and method 'close'");
    target.closeView = view;
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personalRegister_NewRegisterActivity, "method 'personalLogin'");
    view2131297492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enterpriseRegister_NewRegisterActivity, "method 'enterpriseLogin'");
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterpriseLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRegisterActivity target = this.target;
    // A second unbind throws here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalBottomLineView = null;
    target.enterpriseBottomLineView = null;
    target.closeView = null;

    // Detaching all three listeners drops their references to the activity.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131297492.setOnClickListener(null);
    view2131297492 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
  }
}
