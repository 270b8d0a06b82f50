/*
 * Common-invoice row whose constructor sets type 0, versus 1 for PersonalListBean; parseData fills
 * its fields.
 */
package com.zenmero.bean.InvoiceListBean;

public class CommonInvoiceListBean extends ParentInvoiceListBean {
    public CommonInvoiceListBean(){
        type = 0;
    }

    public String invoiceId;
    public String invoiceTitle;
    public String invoiceNo;
    public String firstString;
}
