/*
 * Connects a car-type list row to ChooseCarTypeAdapter.ViewHolder: the constructor looks up the
 * title and remark text views by id in the row and stores them on the holder, and unbind later
 * nulls both fields and the holder reference.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;

public class ChooseCarTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCarTypeAdapter.ViewHolder target;

  @UiThread
  public ChooseCarTypeAdapter$ViewHolder_ViewBinding(ChooseCarTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_ChooseCarTypeListItem, "field 'titleTv'", BaseTextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark_ChooseCarTypeListItem, "field 'remarkTv'", BaseTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarTypeAdapter.ViewHolder target = this.target;
    // target is nulled just below, so a second unbind call lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.remarkTv = null;
  }
}
