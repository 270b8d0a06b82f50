/*
 * Assigns InvoiceInfoActivity's bound view fields from a view tree, wires the title-list row to
 * onViewClicked, and undoes all of it in unbind. The one-argument constructor searches the
 * activity's decor view. Each lookup throws if the id is missing or has the wrong type, and the
 * message names the field. unbind may run only once, because it clears target first and a second
 * call throws IllegalStateException.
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
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
  private InvoiceInfoActivity target;

  /**
   * Kept apart from target.goInvoiceTopList so that unbind can still remove the click listener
   * after that field is nulled.
   */
  private View goInvoiceTopListView;

  @UiThread
  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInfoActivity_ViewBinding(final InvoiceInfoActivity target, View source) {
    this.target = target;

    target.invoiceTop = Utils.findRequiredViewAsType(source, R.id.invoice_top, "field 'invoiceTop'", BaseEditText.class);
    target.invoiceBusinessTax = Utils.findRequiredViewAsType(source, R.id.invoice_business_tax, "field 'invoiceBusinessTax'", BaseEditText.class);
    target.invoiceAddressee = Utils.findRequiredViewAsType(source, R.id.invoice_addressee, "field 'invoiceAddressee'", BaseEditText.class);
    target.invoicePhone = Utils.findRequiredViewAsType(source, R.id.invoice_phone, "field 'invoicePhone'", BaseEditText.class);
    target.invoicePostalCode = Utils.findRequiredViewAsType(source, R.id.invoice_postal_code, "field 'invoicePostalCode'", BaseEditText.class);
    target.invoiceShippingAddress = Utils.findRequiredViewAsType(source, R.id.invoice_shipping_address, "field 'invoiceShippingAddress'", BaseEditText.class);
    target.buttonNo = Utils.findRequiredViewAsType(source, R.id.button_no, "field 'buttonNo'", Button.class);
    target.buttonYes = Utils.findRequiredViewAsType(source, R.id.button_yes, "field 'buttonYes'", Button.class);
    // Looked up once and then cast, because the same view serves both the field and the click
    // binding.
    View view = Utils.findRequiredView(source, R.id.go_invoiceTopList, "field 'goInvoiceTopList' and method 'onViewClicked'");
    target.goInvoiceTopList = Utils.castView(view, R.id.go_invoiceTopList, "field 'goInvoiceTopList'", LinearLayout.class);
    goInvoiceTopListView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so rapid repeat taps open
    // the invoice list only once.
    goInvoiceTopListView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_InvoiceInfoActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_InvoiceInfoActivity, "field 'tl'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoActivity target = this.target;
    // Clearing this.target before the fields makes a repeated unbind fail at once instead of
    // nulling everything twice.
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

    // Removing the listener drops the anonymous listener's hold on the activity, which it captured
    // as the final target.
    goInvoiceTopListView.setOnClickListener(null);
    goInvoiceTopListView = null;
  }
}
