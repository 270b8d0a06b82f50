/*
 * Binds LoginActivity's two underline views and its close button, and routes taps on the close
 * button and the two login tabs to close, personalLogin and enterpriseLogin. Each tapped view is
 * kept in a field, so unbind can detach its listener and clear every reference. unbind may run
 * only once.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Close button, kept so unbind can remove its listener.
   */
  private View view2131296604;

  private View view2131297491;

  private View view2131297437;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.personalBottomLineView = Utils.findRequiredView(source, R.id.view_personalLoginBottomLine_LoginActivity, "field 'personalBottomLineView'");
    target.enterpriseBottomLineView = Utils.findRequiredView(source, R.id.view_enterpriseLoginBottomLine_LoginActivity, "field 'enterpriseBottomLineView'");
    // A single lookup fills the closeView field and also receives the close click, as the
    // description string says.
    view = Utils.findRequiredView(source, R.id.iv_close_LoginActivity, "field 'closeView' and method 'close'");
    target.closeView = view;
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Taps on the personal tab call personalLogin; the debouncing listener ignores rapid repeats.
    view = Utils.findRequiredView(source, R.id.tv_personalLogin_LoginActivity, "method 'personalLogin'");
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalLogin();
      }
    });
    // Taps on the company tab call enterpriseLogin in the same way.
    view = Utils.findRequiredView(source, R.id.tv_enterpriseLogin_LoginActivity, "method 'enterpriseLogin'");
    view2131297437 = view;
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
    LoginActivity target = this.target;
    // A repeated unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalBottomLineView = null;
    target.enterpriseBottomLineView = null;
    target.closeView = null;

    // Each listener is removed so the anonymous classes stop holding target.
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
  }
}
