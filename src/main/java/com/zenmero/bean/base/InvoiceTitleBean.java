/*
 * Holds an invoice title for display, either as a plain heading or copied from a common or
 * personal invoice entry of the list response.
 */
package com.zenmero.bean.base;

import com.zenmero.bean.response.InvoiceListResponseBean;

public class InvoiceTitleBean {
    public String title;
    public String invoiceId;
    public String invoiceTitle;
    public String invoiceNo;
    public boolean isPersonal;

    /**
     * Heading-only form: the invoice fields stay null and isPersonal stays false.
     */
    public InvoiceTitleBean(String title){
        this.title = title;
    }

    /**
     * isPersonal records which response list the entry came from: false here and true in the
     * PersonalListBean constructor.
     */
    public InvoiceTitleBean(InvoiceListResponseBean.RESPONSEBean.BODYBean.CommonInvoiceListBean bean) {
        invoiceId = bean.invoiceId;
        invoiceTitle = bean.invoiceTitle;
        invoiceNo = bean.invoiceNo;
        isPersonal = false;
    }


    public InvoiceTitleBean(InvoiceListResponseBean.RESPONSEBean.BODYBean.PersonalListBean bean) {
        invoiceId = bean.invoiceId;
        invoiceTitle = bean.invoiceTitle;
        invoiceNo = bean.invoiceNo;
        isPersonal = true;
    }
}
