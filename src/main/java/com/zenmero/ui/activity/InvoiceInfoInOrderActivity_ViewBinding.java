/*
 * Binds InvoiceInfoInOrderActivity's view fields, as BaseTextView for the six values, from a view
 * tree, hooks the title-list row to onViewClicked, and clears everything in unbind. The
 * single-argument constructor uses the activity's decor view as the tree. Every lookup throws when
 * the id is absent or of the wrong type, and the message names the field. unbind nulls target
 * first, so it can succeed only once.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class InvoiceInfoInOrderActivity_ViewBinding implements Unbinder {
  private InvoiceInfoInOrderActivity target;

  /**
   * Held separately so that unbind can detach the listener even though target.goInvoiceTopList is
   * cleared first.
   */
  private View goInvoiceTopListView;

  @UiThread
  public InvoiceInfoInOrderActivity_ViewBinding(InvoiceInfoInOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInfoInOrderActivity_ViewBinding(final InvoiceInfoInOrderActivity target, View source) {
    this.target = target;

    target.invoiceTop = Utils.findRequiredViewAsType(source, R.id.invoice_top, "field 'invoiceTop'", BaseTextView.class);
    target.invoiceBusinessTax = Utils.findRequiredViewAsType(source, R.id.invoice_business_tax, "field 'invoiceBusinessTax'", BaseTextView.class);
    target.invoiceAddressee = Utils.findRequiredViewAsType(source, R.id.invoice_addressee, "field 'invoiceAddressee'", BaseTextView.class);
    target.invoicePhone = Utils.findRequiredViewAsType(source, R.id.invoice_phone, "field 'invoicePhone'", BaseTextView.class);
    target.invoicePostalCode = Utils.findRequiredViewAsType(source, R.id.invoice_postal_code, "field 'invoicePostalCode'", BaseTextView.class);
    target.invoiceShippingAddress = Utils.findRequiredViewAsType(source, R.id.invoice_shipping_address, "field 'invoiceShippingAddress'", BaseTextView.class);
    target.buttonNo = Utils.findRequiredViewAsType(source, R.id.button_no, "field 'buttonNo'", Button.class);
    target.buttonYes = Utils.findRequiredViewAsType(source, R.id.button_yes, "field 'buttonYes'", Button.class);
    // A single lookup feeds both the cast field and the click binding.
    View view = Utils.findRequiredView(source, R.id.go_invoiceTopList, "field 'goInvoiceTopList' and method 'onViewClicked'");
    target.goInvoiceTopList = Utils.castView(view, R.id.go_invoiceTopList, "field 'goInvoiceTopList'", LinearLayout.class);
    goInvoiceTopListView = view;
    // The debouncing listener swallows taps that arrive too close together, so the invoice list is
    // not opened twice by a quick double tap.
    goInvoiceTopListView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_InvoiceInfoInOrderActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_InvoiceInfoInOrderActivity, "field 'tl'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoInOrderActivity target = this.target;
    // A second unbind finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceTop = null;
    target.invoiceBusinessTax = null;
    target.invoiceAddressee = null;
    target.invoicePhone = null;
    target.invoicePostalCode = null;
    target.invoiceShippingAddress = null;
    target.buttonNo = null;
    target.buttonYes = null;
    target.goInvoiceTopList = null;
    target.sbv = null;
    target.tl = null;

    // Detaching the listener releases its captured reference to the activity.
    goInvoiceTopListView.setOnClickListener(null);
    goInvoiceTopListView = null;
  }
}
