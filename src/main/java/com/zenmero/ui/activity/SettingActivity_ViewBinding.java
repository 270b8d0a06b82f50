/*
 * Wires SettingActivity's views to its fields and click methods. The constructor looks up each
 * view by id inside a source view and stores it in the activity. For the six clickable rows it
 * also keeps the view in a private field and attaches a listener that calls an activity method.
 * unbind reverses this by clearing the activity's fields and detaching those listeners, and it may
 * run only once per binding.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.TTTCILayout;
import com.zenmero.ui.view.TitleLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SettingActivity target;

  /**
   * Each of these view fields keeps one clickable row, so unbind can remove its listener after the
   * activity's own field has been cleared.
   */
  private View view2131297349;

  private View view2131297353;

  private View view2131297355;

  private View view2131297354;

  private View view2131297358;

  private View view2131297350;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable row. findRequiredView fails on a missing
    // id, castView checks that the view is a TTTCILayout, and the descriptive strings name the
    // field and method in that failure message.
    View view;
    view = Utils.findRequiredView(source, R.id.tttci_bindPhone_SettingActivity, "field 'bindPhoneLayout' and method 'realNameCertified'");
    target.bindPhoneLayout = Utils.castView(view, R.id.tttci_bindPhone_SettingActivity, "field 'bindPhoneLayout'", TTTCILayout.class);
    view2131297349 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not call realNameCertified for each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realNameCertified();
      }
    });
    // The rows map to methods as the strings pair them: loginPasswordLayout calls invoiceTitle,
    // payPasswordLayout calls addressList, messsageLayout calls message, versionLayout calls
    // onViewClicked and exitLoginLayout calls exitLogin.
    view = Utils.findRequiredView(source, R.id.tttci_loginPassword_SettingActivity, "field 'loginPasswordLayout' and method 'invoiceTitle'");
    target.loginPasswordLayout = Utils.castView(view, R.id.tttci_loginPassword_SettingActivity, "field 'loginPasswordLayout'", TTTCILayout.class);
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tttci_payPassword_SettingActivity, "field 'payPasswordLayout' and method 'addressList'");
    target.payPasswordLayout = Utils.castView(view, R.id.tttci_payPassword_SettingActivity, "field 'payPasswordLayout'", TTTCILayout.class);
    view2131297355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tttci_messsage_SettingActivity, "field 'messsageLayout' and method 'message'");
    target.messsageLayout = Utils.castView(view, R.id.tttci_messsage_SettingActivity, "field 'messsageLayout'", TTTCILayout.class);
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.tttci_version_SettingActivity, "field 'versionLayout' and method 'onViewClicked'");
    target.versionLayout = Utils.castView(view, R.id.tttci_version_SettingActivity, "field 'versionLayout'", TTTCILayout.class);
    view2131297358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tttci_exitLogin_SettingActivity, "field 'exitLoginLayout' and method 'exitLogin'");
    target.exitLoginLayout = Utils.castView(view, R.id.tttci_exitLogin_SettingActivity, "field 'exitLoginLayout'", TTTCILayout.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLogin();
      }
    });
    // These two views have no click handling, so they are looked up and cast in one step and not
    // kept for unbind.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_SettingActivity, "field 'tl'", TitleLayout.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_appVersion_SettingActivity, "field 'versionTv'", BaseTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a repeated unbind throw
    // instead of clearing everything a second time.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means it no longer holds its views after unbinding.
    target.bindPhoneLayout = null;
    target.loginPasswordLayout = null;
    target.payPasswordLayout = null;
    target.messsageLayout = null;
    target.versionLayout = null;
    target.exitLoginLayout = null;
    target.tl = null;
    target.versionTv = null;

    // Detaching removes the anonymous listeners from the views, and those listeners hold the
    // activity through their captured target.
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131297355.setOnClickListener(null);
    view2131297355 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
  }
}
