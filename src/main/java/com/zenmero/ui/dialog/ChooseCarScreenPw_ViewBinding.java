/*
 * Connects ChooseCarScreenPw's annotated fields and click handlers to the inflated layout. The
 * constructor looks up the first tab, the tab row and the flexbox, and attaches debouncing
 * listeners that call confirm and cancel. unbind nulls those fields, removes the two listeners,
 * and throws if called a second time.
 */
package com.zenmero.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.zenmero.R;

public class ChooseCarScreenPw_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check there detects a repeated call.
   */
  private ChooseCarScreenPw target;

  /**
   * Kept only so unbind can detach the confirm view's listener; view2131297399 does the same for
   * cancel.
   */
  private View view2131297418;

  private View view2131297399;

  @UiThread
  public ChooseCarScreenPw_ViewBinding(final ChooseCarScreenPw target, View source) {
    this.target = target;

    View view;
    // Found without a type check because the screenType1 field is declared as a plain View.
    target.screenType1 = Utils.findRequiredView(source, R.id.tv_screenType1_ChooseCarScreenPw, "field 'screenType1'");
    target.screenTypeGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_screenType_ChooseCarScreenPw, "field 'screenTypeGroupLl'", LinearLayout.class);
    target.fbl = Utils.findRequiredViewAsType(source, R.id.fbl_ChooseCarScreenPw, "field 'fbl'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_ChooseCarScreenPw, "method 'confirm'");
    view2131297418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_ChooseCarScreenPw, "method 'cancel'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarScreenPw target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenType1 = null;
    target.screenTypeGroupLl = null;
    target.fbl = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // popup.
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
  }
}
