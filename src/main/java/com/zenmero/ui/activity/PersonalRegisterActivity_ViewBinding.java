/*
 * Connects PersonalRegisterActivity to its layout. The constructor finds eight views and stores
 * them in the activity's fields. It also attaches click listeners to five views, which call
 * referrerList, getVerify, checked, register and terms. The register and terms views are held only
 * here, not in the activity, so that their listeners can still be removed. unbind reverses the
 * constructor once, clearing the activity's fields and each listener.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class PersonalRegisterActivity_ViewBinding implements Unbinder {
  private PersonalRegisterActivity target;

  /**
   * These five fields hold the views that have listeners, so unbind can detach them; nothing else
   * reads them.
   */
  private View referrerClickView;

  private View getVerifyClickView;

  private View termsIvClickView;

  private View registerClickView;

  private View termsClickView;

  @UiThread
  public PersonalRegisterActivity_ViewBinding(PersonalRegisterActivity target) {
    // The decor view is the search root, so all ids must be found within the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalRegisterActivity_ViewBinding(final PersonalRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_PersonalRegisterActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_PersonalRegisterActivity, "field 'tl'", TitleLayout.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_referrer_PersonalRegisterActivity, "field 'referrerTv' and method 'referrerList'");
    target.referrerTv = Utils.castView(view, R.id.tv_referrer_PersonalRegisterActivity, "field 'referrerTv'", TextView.class);
    referrerClickView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap calls the
    // activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.referrerList();
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_PersonalRegisterActivity, "field 'phoneEt'", BaseEditText.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verifyCode_PersonalRegisterActivity, "field 'verifyCodeEt'", BaseEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd_PersonalRegisterActivity, "field 'pwdEt'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerify_PersonalRegisterActivity, "field 'getVerifyTv' and method 'getVerify'");
    target.getVerifyTv = Utils.castView(view, R.id.tv_getVerify_PersonalRegisterActivity, "field 'getVerifyTv'", BaseTextView.class);
    getVerifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_terms_PersonalRegisterActivity, "field 'termsIv' and method 'checked'");
    target.termsIv = Utils.castView(view, R.id.iv_terms_PersonalRegisterActivity, "field 'termsIv'", ImageView.class);
    termsIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because checked toggles that view's selected state.
        target.checked(p0);
      }
    });
    // Looked up only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_register_PersonalRegisterActivity, "method 'register'");
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_PersonalRegisterActivity, "method 'terms'");
    termsClickView = view;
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
    PersonalRegisterActivity target = this.target;
    // target doubles as the bound flag; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.referrerTv = null;
    target.phoneEt = null;
    target.verifyCodeEt = null;
    target.pwdEt = null;
    target.getVerifyTv = null;
    target.termsIv = null;

    // Clearing the listeners stops these views from calling into the released activity on later
    // clicks.
    referrerClickView.setOnClickListener(null);
    referrerClickView = null;
    getVerifyClickView.setOnClickListener(null);
    getVerifyClickView = null;
    termsIvClickView.setOnClickListener(null);
    termsIvClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    termsClickView.setOnClickListener(null);
    termsClickView = null;
  }
}
