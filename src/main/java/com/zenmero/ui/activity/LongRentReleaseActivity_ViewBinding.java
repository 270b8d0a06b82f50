/*
 * Binds LongRentReleaseActivity's status bar spacer and verification-code text, and sends taps on
 * the wanted-car row to wantCarMode through a debouncing listener. unbind clears the fields and
 * detaches the listener, and throws if called again.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;

public class LongRentReleaseActivity_ViewBinding implements Unbinder {
  private LongRentReleaseActivity target;

  /**
   * The wanted-car row is kept only so unbind can detach its listener.
   */
  private View view2131296724;

  @UiThread
  public LongRentReleaseActivity_ViewBinding(LongRentReleaseActivity target) {
    // Searches the window's decor view, so the layout must already be set when binding runs, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongRentReleaseActivity_ViewBinding(final LongRentReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_LongRentReleaseActivity, "field 'sbv'", StatusBarView.class);
    target.getVerifyTv = Utils.findRequiredViewAsType(source, R.id.tv_getVerify_LongRentReleaseActivity, "field 'getVerifyTv'", TextView.class);
    // The row is looked up only for its click and is not stored in any field of target.
    view = Utils.findRequiredView(source, R.id.ll_wantCarMode_LongRentReleaseActivity, "method 'wantCarMode'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wantCarMode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LongRentReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call fail the check above.
    this.target = null;

    target.sbv = null;
    target.getVerifyTv = null;

    view2131296724.setOnClickListener(null);
    view2131296724 = null;
  }
}
