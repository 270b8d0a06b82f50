/*
 * Connects SpitGrooveActivity's header and input views to its fields and routes clicks on the
 * submit view to commit. unbind clears these bindings and may run only once.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class SpitGrooveActivity_ViewBinding implements Unbinder {
  private SpitGrooveActivity target;

  private View view2131297415;

  @UiThread
  public SpitGrooveActivity_ViewBinding(SpitGrooveActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpitGrooveActivity_ViewBinding(final SpitGrooveActivity target, View source) {
    this.target = target;

    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_SpitGrooveActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_SpitGrooveActivity, "field 'tl'", TitleLayout.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content_SpitGrooveActivity, "field 'contentEt'", BaseEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_SpitGrooveActivity, "field 'phoneEt'", BaseEditText.class);
    // The submit view has no field in the activity; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_commit_SpitGrooveActivity, "method 'commit'");
    view2131297415 = view;
    // Debouncing drops clicks that arrive in rapid succession, which limits repeated commit calls
    // from fast taps.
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
    SpitGrooveActivity target = this.target;
    // Nulling target before clearing makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.contentEt = null;
    target.phoneEt = null;

    // Removing the listener releases the captured activity from the view.
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
  }
}
