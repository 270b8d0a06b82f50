/*
 * Connects RoomCarActivity's bound fields and click handlers to views in its layout, and undoes
 * that. The constructor looks each field up by id; a missing view or one of the wrong type throws.
 * It sets debounced click listeners on the code image, which calls refreshVerify, and on the
 * commit button, which calls commit, and keeps both views so unbind can detach the listeners.
 * unbind nulls the activity's fields, and a second call throws.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class RoomCarActivity_ViewBinding implements Unbinder {
  private RoomCarActivity target;

  private View viewVerify;

  private View viewCommit;

  @UiThread
  public RoomCarActivity_ViewBinding(RoomCarActivity target) {
    // The one-argument form searches from the window's decor view, so any id in the activity's
    // content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomCarActivity_ViewBinding(final RoomCarActivity target, View source) {
    this.target = target;

    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_RoomCarActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_RoomCarActivity, "field 'tl'", TitleLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name_RoomCarActivity, "field 'nameEt'", BaseEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_RoomCarActivity, "field 'phoneEt'", BaseEditText.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.et_verifyCode_RoomCarActivity, "field 'verifyEt'", BaseEditText.class);
    // The image view is looked up once and serves both as the verifyIv field and as the
    // refreshVerify click source, so the description names both.
    view = Utils.findRequiredView(source, R.id.iv_verifyCode_RoomCarActivity, "field 'verifyIv' and method 'refreshVerify'");
    target.verifyIv = Utils.castView(view, R.id.iv_verifyCode_RoomCarActivity, "field 'verifyIv'", ImageView.class);
    viewVerify = view;
    // The debouncing listener swallows rapid repeat clicks, so a double tap does not reload the
    // image twice or post the application twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshVerify();
      }
    });
    target.loadPb = Utils.findRequiredViewAsType(source, R.id.pb_loadVerifyCode_RoomCarActivity, "field 'loadPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_RoomCarActivity, "method 'commit'");
    viewCommit = view;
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
    RoomCarActivity target = this.target;
    // The target is cleared right after this check, so a second unbind fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.verifyEt = null;
    target.verifyIv = null;
    target.loadPb = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
