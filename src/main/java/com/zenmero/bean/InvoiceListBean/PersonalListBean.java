/*
 * Personal-invoice row whose constructor sets type 1, versus 0 for CommonInvoiceListBean.
 */
package com.zenmero.bean.InvoiceListBean;

public class PersonalListBean extends ParentInvoiceListBean {
    public PersonalListBean(){
        type = 1;
    }

    public String invoiceId;
    public String invoiceTitle;
    public String invoiceNo;
    public String firstString;
}
