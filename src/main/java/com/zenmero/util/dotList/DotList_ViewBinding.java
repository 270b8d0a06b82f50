/*
 * Looks up the emptyLayout view in the activity's window and assigns it to DotList; unbind clears
 * the field and refuses a second call.
 */
package com.zenmero.util.dotList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class DotList_ViewBinding implements Unbinder {
  private DotList target;

  @UiThread
  public DotList_ViewBinding(DotList target) {
    // Without an explicit root view, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DotList_ViewBinding(DotList target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DotList target = this.target;
    // Target is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
  }
}
