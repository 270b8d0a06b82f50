/*
 * Connects InvoiceListActivity's annotated fields to the views in its layout and wires the
 * add-invoice text to addInvoice. unbind undoes both. The one-argument constructor searches the
 * window's decor view; the two-argument one searches any given root.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.deleteitem.DeleteRecyclerView;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  /**
   * Holds the add-invoice view so unbind can remove its click listener.
   */
  private View view2131297366;

  @UiThread
  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_InvoiceListActivity, "field 'sbv'", StatusBarView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_InvoiceListActivity, "field 'loadLayout'", LoadLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_InvoiceListActivity, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_InvoiceListActivity, "field 'rv'", DeleteRecyclerView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_InvoiceListActivity, "field 'tl'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addNewInvoice_InvoiceListActivity, "method 'addInvoice'");
    view2131297366 = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a fast double tap opens the
    // add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInvoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.loadLayout = null;
    target.srl = null;
    target.rv = null;
    target.tl = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
  }
}
