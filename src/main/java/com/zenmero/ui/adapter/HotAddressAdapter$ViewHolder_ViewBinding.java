/*
 * Copies the HotAddressAdapter holder's two halves and their labels out of the row view and into
 * its fields by resource id, and clears them on unbind. A required lookup fails if an id is
 * missing. A second unbind throws, because the target is cleared first.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;

public class HotAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotAddressAdapter.ViewHolder target;

  @UiThread
  public HotAddressAdapter$ViewHolder_ViewBinding(HotAddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", BaseTextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", BaseTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotAddressAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.right = null;
    target.leftText = null;
    target.rightText = null;
  }
}
