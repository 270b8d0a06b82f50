/*
 * Names the invoice to delete by its constructor-supplied ID.
 */
package com.zenmero.bean.request;

public class DeleteInvoiceRequestBean {
    public String invoiceId;

    public DeleteInvoiceRequestBean(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
