/*
 * Connects a ChangePhoneActivity to its layout. The constructor finds the status bar, the title
 * layout, the phone and verification-code inputs and the get-code text view. It also wires click
 * handlers on the get-code and commit views to the activity's getVerifyCode and commit methods.
 * unbind undoes this by clearing those fields and both listeners, and it can succeed only once per
 * binding.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View view2131624130;

  private View view2131624134;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_ChangePhoneActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ChangePhoneActivity, "field 'tl'", TitleLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_ChangePhoneActivity, "field 'phoneEt'", EditText.class);
    // This view is both the vierfyTv field and the click target for getVerifyCode, so it is looked
    // up once, kept, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_getVerify_ChangePhoneActivity, "field 'vierfyTv' and method 'getVerifyCode'");
    target.vierfyTv = Utils.castView(view, R.id.tv_getVerify_ChangePhoneActivity, "field 'vierfyTv'", TextView.class);
    view2131624130 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.et_verifyCode_ChangePhoneActivity, "field 'verifyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_ChangePhoneActivity, "method 'commit'");
    // Stored only so that unbind can detach the commit listener, because the activity keeps no
    // field for this view.
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the views makes any later unbind call throw instead of running twice.
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.phoneEt = null;
    target.vierfyTv = null;
    target.verifyEt = null;

    view2131624130.setOnClickListener(null);
    view2131624130 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
  }
}
