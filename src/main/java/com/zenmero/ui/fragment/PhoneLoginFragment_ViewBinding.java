/*
 * Wires a PhoneLoginFragment to its inflated layout. The constructor looks up three views by id,
 * stores them in the fragment's fields, and attaches debouncing click listeners that forward to
 * four fragment methods. The views that carry listeners are kept in this object so that unbind can
 * detach them later. Construction must happen on the UI thread after the layout exists. unbind may
 * run only once; it nulls the fragment's view fields and the listeners so the fragment no longer
 * references those views.
 */
package com.zenmero.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.BaseTextView;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PhoneLoginFragment target;

  private View registerView;

  private View bottomChangeView;

  private View getVerifyView;

  private View termsView;

  @UiThread
  public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id and quotes the given description in the
    // message, so a layout without these ids fails here rather than later.
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.tv_account_PhoneLoginFragment, "field 'accountTv'", BaseTextView.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.et_account_PhoneLoginFragment, "field 'accountEt'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_toRegister_PhoneLoginFragment, "field 'registerTv' and method 'toRegister'");
    target.registerTv = Utils.castView(view, R.id.tv_toRegister_PhoneLoginFragment, "field 'registerTv'", BaseTextView.class);
    registerView = view;
    // The debouncing listener collapses rapid repeat taps into a single toRegister call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    // This uses the same id as accountTv, so tapping that view calls bottomClick. The view needs
    // no field of its own, only a reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_account_PhoneLoginFragment, "method 'bottomClick'");
    bottomChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode_PhoneLoginFragment, "method 'getVerifyCode'");
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_PhoneLoginFragment, "method 'terms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.terms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginFragment target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTv = null;
    target.accountEt = null;
    target.registerTv = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // anonymous listeners, which capture the fragment.
    registerView.setOnClickListener(null);
    registerView = null;
    bottomChangeView.setOnClickListener(null);
    bottomChangeView = null;
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    termsView.setOnClickListener(null);
    termsView = null;
  }
}
