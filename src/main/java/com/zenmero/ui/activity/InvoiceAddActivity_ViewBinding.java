/*
 * Binds the seven view fields of InvoiceAddActivity and routes clicks on the personal button, the
 * company button and the save view to the single onViewClicked method. Each listener is a
 * DebouncingOnClickListener, which filters rapid repeated clicks before calling doClick. The three
 * clickable views are kept in fields so unbind can detach their listeners. The save view is bound
 * only for its click and has no field in the activity. unbind clears all fields and listeners, and
 * it throws if it is called a second time.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class InvoiceAddActivity_ViewBinding implements Unbinder {
  private InvoiceAddActivity target;

  /**
   * These are kept only so unbind can remove the click listeners.
   */
  private View btnPersonalView;
  private View btnCompanyView;
  private View addNewInvoiceView;

  @UiThread
  public InvoiceAddActivity_ViewBinding(InvoiceAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceAddActivity_ViewBinding(final InvoiceAddActivity target, View source) {
    this.target = target;

    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_AddInvoiceActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_AddInvoiceActivity, "field 'tl'", TitleLayout.class);
    target.taxPayerNumberEt = Utils.findRequiredViewAsType(source, R.id.et_taxPayerNumber_InvoiceInfoLayout, "field 'taxPayerNumberEt'", EditText.class);
    target.invoiceTitleEt = Utils.findRequiredViewAsType(source, R.id.et_invoiceTitle_InvoiceInfoLayout, "field 'invoiceTitleEt'", EditText.class);
    // The view is found once and then cast, because it serves both as the btnPersonal field and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.btn_personal, "field 'btnPersonal' and method 'onViewClicked'");
    target.btnPersonal = Utils.castView(view, R.id.btn_personal, "field 'btnPersonal'", RadioButton.class);
    btnPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners forward to the same method, which switches on the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_company, "field 'btnCompany' and method 'onViewClicked'");
    target.btnCompany = Utils.castView(view, R.id.btn_company, "field 'btnCompany'", RadioButton.class);
    btnCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTaxPayerNumber = Utils.findRequiredViewAsType(source, R.id.ll_taxPayerNumber, "field 'llTaxPayerNumber'", LinearLayout.class);
    // This is a click-only binding, so no field is set on the target.
    view = Utils.findRequiredView(source, R.id.tv_addNewInvoice, "method 'onViewClicked'");
    addNewInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceAddActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.taxPayerNumberEt = null;
    target.invoiceTitleEt = null;
    target.btnPersonal = null;
    target.btnCompany = null;
    target.llTaxPayerNumber = null;

    // Removing the listeners drops their captured reference to the activity.
    btnPersonalView.setOnClickListener(null);
    btnPersonalView = null;
    btnCompanyView.setOnClickListener(null);
    btnCompanyView = null;
    addNewInvoiceView.setOnClickListener(null);
    addNewInvoiceView = null;
  }
}
