/*
 * Connects ChooseOnsiteActivity's status-bar View and TitleLayout to the layout with ButterKnife
 * and clears them on unbind; no listeners are attached.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.TitleLayout;

public class ChooseOnsiteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which throws if it is already null.
   */
  private ChooseOnsiteActivity target;

  @UiThread
  public ChooseOnsiteActivity_ViewBinding(ChooseOnsiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOnsiteActivity_ViewBinding(ChooseOnsiteActivity target, View source) {
    this.target = target;

    // statusBar gets no type check because the field is a plain View, while tl must be a
    // TitleLayout or binding throws.
    target.statusBar = Utils.findRequiredView(source, R.id.view_statusBar_ChooseOnsiteActivity, "field 'statusBar'");
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ChooseOnsiteActivity, "field 'tl'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseOnsiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are null from here on.
    target.statusBar = null;
    target.tl = null;
  }
}
