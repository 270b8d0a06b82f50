/*
 * Connects a ModifyPasswordActivity's view fields and its submit click to views found under a root
 * view, then undoes that connection. The constructor looks up each required id and casts it to the
 * field's type, and a lookup fails at once if an id is missing. It also gives the submit view a
 * debounced listener that calls submitNewPassword. unbind nulls the activity's fields and detaches
 * that listener, so it must come after the constructor, and it works only once.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Keeps the submit view so unbind can still reach it and remove its listener after the
   * activity's own field has been nulled.
   */
  private View view2131297251;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Searches from the window's decor view, so every bound id must be somewhere in the activity's
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYanZheng = Utils.findRequiredViewAsType(source, R.id.et_yanZheng, "field 'etYanZheng'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    target.getVerificationCode = Utils.findRequiredViewAsType(source, R.id.get_verificationCode, "field 'getVerificationCode'", Button.class);
    // The submit view is fetched once as a plain View, so the same object is cast into the field
    // and also receives the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submitNewPassword'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitNewPassword();
      }
    });
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_ModifyPasswordActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ModifyPasswordActivity, "field 'tl'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etYanZheng = null;
    target.etPwd = null;
    target.etPwd2 = null;
    target.getVerificationCode = null;
    target.submit = null;
    target.sbv = null;
    target.tl = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
  }
}
