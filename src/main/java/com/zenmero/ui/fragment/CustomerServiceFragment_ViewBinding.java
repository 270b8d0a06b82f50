/*
 * Paired with the unbinder that CustomerServiceFragment keeps. Each lookup is required, so a
 * missing id or a view of the wrong type throws at bind time. unbind nulls the fields and clears
 * the target, so a second call throws.
 */
package com.zenmero.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;

/**
 * Looks up the fragment's four views by id (fragment_customer_service).
 */
public class CustomerServiceFragment_ViewBinding implements Unbinder {
  private CustomerServiceFragment target;

  /**
   * The root is the fragment's own inflated view, which ButterKnife.bind(this, view) passes in
   * from onCreateView.
   */
  @UiThread
  public CustomerServiceFragment_ViewBinding(CustomerServiceFragment target, View source) {
    this.target = target;

    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_CustomerServiceFragment, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_CustomerServiceFragment, "field 'tl'", TitleLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_CustomerServiceFragment, "field 'loadLayout'", LoadLayout.class);
    target.questionGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_questionGroup_CustomerServiceFragment, "field 'questionGroupLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceFragment target = this.target;
    // The target is cleared straight after this check, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.loadLayout = null;
    target.questionGroupLl = null;
  }
}
