/*
 * Connects the two views of a pay-method row to the holder's fields, then clears them again on
 * unbind. The constructor must run first, and unbind can succeed only once for each binding.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;

public class PayMethodAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PayMethodAdapter.ItemViewHolder target;

  @UiThread
  public PayMethodAdapter$ItemViewHolder_ViewBinding(PayMethodAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each id is looked up under source and cast to the given class. The quoted field name appears
    // in the error when the view is missing or has a different type.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.redMarkImg = Utils.findRequiredViewAsType(source, R.id.red_mark_img, "field 'redMarkImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodAdapter.ItemViewHolder target = this.target;
    // target also marks whether the binding is live, so a second unbind finds it null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.redMarkImg = null;
  }
}
