/*
 * Binds the views of RealNameInfoActivity. The constructor finds each annotated view in the given
 * root, assigns the activity's fields and routes clicks on the upload view to toRealName; unbind
 * clears them. The one-argument form takes the window's decor view as its root, so setContentView
 * must be done first.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.ITTILayout;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class RealNameInfoActivity_ViewBinding implements Unbinder {
  private RealNameInfoActivity target;

  private View uploadView;

  @UiThread
  public RealNameInfoActivity_ViewBinding(RealNameInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameInfoActivity_ViewBinding(final RealNameInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_RealNameInfoActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_RealNameInfoActivity, "field 'tl'", TitleLayout.class);
    target.nameItem = Utils.findRequiredViewAsType(source, R.id.item_name_RealNameInfoActivity, "field 'nameItem'", ITTILayout.class);
    target.idNumberItem = Utils.findRequiredViewAsType(source, R.id.item_idNumber_RealNameInfoActivity, "field 'idNumberItem'", ITTILayout.class);
    target.validityItem = Utils.findRequiredViewAsType(source, R.id.item_validity_RealNameInfoActivity, "field 'validityItem'", ITTILayout.class);
    target.drivingNumberItem = Utils.findRequiredViewAsType(source, R.id.item_drivingNumber_RealNameInfoActivity, "field 'drivingNumberItem'", ITTILayout.class);
    target.drivingDateItem = Utils.findRequiredViewAsType(source, R.id.item_drivingDate_RealNameInfoActivity, "field 'drivingDateItem'", ITTILayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_RealNameInfoActivity, "field 'loadLayout'", LoadLayout.class);
    // The upload view has no field in the activity; it is kept here only so unbind can detach its
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_upload_RealNameInfoActivity, "method 'toRealName'");
    uploadView = view;
    // Debounced so that a tap arriving right after another is dropped instead of opening
    // RealNameActivity again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRealName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameInfoActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.nameItem = null;
    target.idNumberItem = null;
    target.validityItem = null;
    target.drivingNumberItem = null;
    target.drivingDateItem = null;
    target.loadLayout = null;

    // Detaching the listener drops its reference to the activity.
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
