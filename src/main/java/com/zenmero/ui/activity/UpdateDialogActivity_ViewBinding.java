/*
 * Connects an UpdateDialogActivity to its layout. The constructor looks up four views from the
 * given root and assigns them to the activity's fields. It also gives two views debounced click
 * listeners that call the activity's back() and update(). unbind() reverses all of it and can
 * succeed only once.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;

public class UpdateDialogActivity_ViewBinding implements Unbinder {
  private UpdateDialogActivity target;

  /**
   * Holds the view wired to back(), so unbind() can remove its listener.
   */
  private View view2131297619;

  /**
   * Holds the view wired to update(), for the same reason.
   */
  private View view2131297599;

  @UiThread
  public UpdateDialogActivity_ViewBinding(UpdateDialogActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialogActivity_ViewBinding(final UpdateDialogActivity target, View source) {
    this.target = target;

    View view;
    target.updateInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_updateInfo_updateDialogActivity, "field 'updateInfoTv'", TextView.class);
    target.groupLl = Utils.findRequiredViewAsType(source, R.id.ll_group_updateDialog, "field 'groupLl'", LinearLayout.class);
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.tv_versionName_updateDialogActivity, "field 'versionNameTv'", TextView.class);
    target.appSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_appSize_updateDialogActivity, "field 'appSizeTv'", TextView.class);
    // A required lookup throws when the id is not found under source, so a layout without this
    // view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back_updateDialog, "method 'back'");
    view2131297619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_updateDialogActivity, "method 'update'");
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialogActivity target = this.target;
    // target is nulled below on the first call, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateInfoTv = null;
    target.groupLl = null;
    target.versionNameTv = null;
    target.appSizeTv = null;

    // The listeners are removed as well as the references dropped, so a later click cannot reach
    // the released activity.
    view2131297619.setOnClickListener(null);
    view2131297619 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
  }
}
