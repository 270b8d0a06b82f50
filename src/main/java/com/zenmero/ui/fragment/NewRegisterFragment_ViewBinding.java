/*
 * Binds NewRegisterFragment's six view fields and five click handlers against the inflated root,
 * and undoes this in unbind. A view that is both a field and a click target is looked up once,
 * cast to the field's type, and kept for unbind. It also gets a debouncing listener that calls the
 * fragment method. The root must contain every id, or the lookup throws. unbind may run only once,
 * since a second call finds the target null and throws.
 */
package com.zenmero.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.BaseTextView;

public class NewRegisterFragment_ViewBinding implements Unbinder {
  private NewRegisterFragment target;

  /**
   * These views are kept only so unbind can detach the listeners set here.
   */
  private View selectorView;
  private View toLoginView;
  private View getVerifyView;
  private View termsView;
  private View registerView;

  @UiThread
  public NewRegisterFragment_ViewBinding(final NewRegisterFragment target, View source) {
    this.target = target;

    // The description names both the field and the method, so a missing view reports both members
    // in its error.
    View view = Utils.findRequiredView(source, R.id.iv_selector_NewRegisterFragment, "field 'selectorIv' and method 'selector'");
    // castView throws if the view found is not an ImageView, naming the field in the message.
    target.selectorIv = Utils.castView(view, R.id.iv_selector_NewRegisterFragment, "field 'selectorIv'", ImageView.class);
    selectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selector();
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.tv_toLogin_NewRegisterFragment, "field 'loginTv' and method 'toLogin'");
    target.loginTv = Utils.castView(view1, R.id.tv_toLogin_NewRegisterFragment, "field 'loginTv'", BaseTextView.class);
    toLoginView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin();
      }
    });
    // accountEt has no click handler, so the lookup and the cast happen in one call.
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.et_account_NewRegisterFragment, "field 'accountEt'", BaseEditText.class);
    View view2 = Utils.findRequiredView(source, R.id.tv_getVerify_NewRegisterFragment, "field 'getVerifyTv' and method 'getVerify'");
    target.getVerifyTv = Utils.castView(view2, R.id.tv_getVerify_NewRegisterFragment, "field 'getVerifyTv'", BaseTextView.class);
    getVerifyView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerify();
      }
    });
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_dynamicCode_NewRegisterFragment, "field 'verifyCodeEt'", BaseEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_password_NewRegisterFragment, "field 'pwdEt'", BaseEditText.class);

    // terms and register are click-only; their views go to this binding's fields, not onto the
    // fragment.
    View view3 = Utils.findRequiredView(source, R.id.tv_terms_NewRegisterFragment, "method 'terms'");
    this.termsView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms();
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.tv_register_NewRegisterFragment, "method 'register'");
    this.registerView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRegisterFragment target = this.target;
    // This guard turns a second unbind into an exception instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its view hierarchy is torn
    // down.
    target.selectorIv = null;
    target.loginTv = null;
    target.accountEt = null;
    target.getVerifyTv = null;
    target.verifyCodeEt = null;
    target.pwdEt = null;

    // Removing each listener drops the reference from the view back to the fragment that the
    // anonymous listener captured.
    selectorView.setOnClickListener(null);
    selectorView = null;
    toLoginView.setOnClickListener(null);
    toLoginView = null;
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
