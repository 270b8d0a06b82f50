/*
 * Connects FirmsRegisterActivity's annotated fields and click methods to views in its layout, and
 * undoes that on unbind. Each view is found by id with a required lookup that fails when the id is
 * missing or the type is wrong. Clickable views get debouncing listeners that call the activity's
 * handler, and those views are kept in fields so unbind can remove the listeners. unbind may run
 * only once.
 */
package com.zenmero.ui.activity;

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
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class FirmsRegisterActivity_ViewBinding implements Unbinder {
  private FirmsRegisterActivity target;

  /**
   * Each of these five fields keeps a view whose click listener the constructor set, so unbind can
   * clear it.
   */
  private View view2131297444;

  private View view2131296693;

  private View view2131297560;

  private View view2131296632;

  private View view2131297516;

  /**
   * Uses the window's decor view as the search root, so every id must be found somewhere in the
   * activity's content.
   */
  @UiThread
  public FirmsRegisterActivity_ViewBinding(FirmsRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The verify button and the terms checkbox are looked up once and serve both as field and as
   * click source. The licence row and the terms and register texts are only clicked, so no
   * activity field refers to them.
   */
  @UiThread
  public FirmsRegisterActivity_ViewBinding(final FirmsRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_FirmsRegisterActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_FirmsRegisterActivity, "field 'tl'", TitleLayout.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.et_username_FirmsRegisterActivity, "field 'userNameEt'", BaseEditText.class);
    target.firmsNameEt = Utils.findRequiredViewAsType(source, R.id.et_firmsName_FirmsRegisterActivity, "field 'firmsNameEt'", BaseEditText.class);
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.et_contact_FirmsRegisterActivity, "field 'contactEt'", BaseEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_FirmsRegisterActivity, "field 'phoneEt'", BaseEditText.class);
    // The description names both the field and the method, so a missing view reports both in its
    // error.
    view = Utils.findRequiredView(source, R.id.tv_getVerify_FirmsRegisterActivity, "field 'vierfyTv' and method 'getVerify'");
    target.vierfyTv = Utils.castView(view, R.id.tv_getVerify_FirmsRegisterActivity, "field 'vierfyTv'", BaseTextView.class);
    view2131297444 = view;
    // The debouncing wrapper suppresses repeated clicks in quick succession, so a double tap does
    // not call getVerify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerify();
      }
    });
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verifyCode_FirmsRegisterActivity, "field 'verifyCodeEt'", BaseEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd_FirmsRegisterActivity, "field 'pwdEt'", BaseEditText.class);
    target.licenseIv = Utils.findRequiredViewAsType(source, R.id.iv_license_FirmsRegisterActivity, "field 'licenseIv'", ImageView.class);
    target.chooseImageLl = Utils.findRequiredView(source, R.id.ll_chooseImage_FirmsRegisterActivity, "field 'chooseImageLl'");
    view = Utils.findRequiredView(source, R.id.iv_terms_FirmsRegisterActivity, "field 'checkedTermsIv' and method 'checked'");
    target.checkedTermsIv = view;
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so checked toggles the same view that register later reads as
        // checkedTermsIv.
        target.checked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_license_FirmsRegisterActivity, "method 'chooseImage'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_FirmsRegisterActivity, "method 'terms'");
    view2131297560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.terms();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_FirmsRegisterActivity, "method 'register'");
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  /**
   * Nulls this.target before clearing, so a second call finds null and throws. Nulling the view
   * fields and removing each kept view's listener drops the references between the views and the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    FirmsRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.userNameEt = null;
    target.firmsNameEt = null;
    target.contactEt = null;
    target.phoneEt = null;
    target.vierfyTv = null;
    target.verifyCodeEt = null;
    target.pwdEt = null;
    target.licenseIv = null;
    target.chooseImageLl = null;
    target.checkedTermsIv = null;

    view2131297444.setOnClickListener(null);
    view2131297444 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131297560.setOnClickListener(null);
    view2131297560 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
  }
}
