/*
 * Flattens an invoice-list response body into one list of row beans: every common invoice first,
 * then every personal one. Each row gets a type from its subclass constructor, and firstString
 * marks the first row of its group.
 */
package com.zenmero.bean.InvoiceListBean;

import com.zenmero.bean.response.InvoiceListResponseBean;

import java.util.ArrayList;
import java.util.List;

public class ParentInvoiceListBean {
    /**
     * 0 for CommonInvoiceListBean and 1 for PersonalListBean, set only by those constructors.
     */
    public int type;

    public static List<ParentInvoiceListBean> parseData(InvoiceListResponseBean.RESPONSEBean.BODYBean body) {
        List<ParentInvoiceListBean> list = new ArrayList<>();

        List<InvoiceListResponseBean.RESPONSEBean.BODYBean.CommonInvoiceListBean> commonInvoiceList = body.commonInvoiceList;
        InvoiceListResponseBean.RESPONSEBean.BODYBean.CommonInvoiceListBean bean;
        CommonInvoiceListBean commonInvoiceListBean;
        // commonInvoiceList must be non-null here, while personalList below may be null or empty.
        for (int i = 0;i < commonInvoiceList.size();i++) {
            bean = commonInvoiceList.get(i);
            commonInvoiceListBean = new CommonInvoiceListBean();
            commonInvoiceListBean.invoiceId = bean.invoiceId;
            commonInvoiceListBean.invoiceTitle = bean.invoiceTitle;
            commonInvoiceListBean.invoiceNo = bean.invoiceNo;
            // "0" marks the first entry of the group and "1" all others, so three common invoices
            // give "0", "1", "1".
            if (i == 0){
                commonInvoiceListBean.firstString = "0";
            } else {
                commonInvoiceListBean.firstString = "1";
            }
            list.add(commonInvoiceListBean);
        }

        List<InvoiceListResponseBean.RESPONSEBean.BODYBean.PersonalListBean> personalList = body.personalList;
        InvoiceListResponseBean.RESPONSEBean.BODYBean.PersonalListBean bean1;
        PersonalListBean personalListBean;
        // A null or empty personal list adds no rows, and the result then holds only common
        // invoices.
        if (personalList != null && personalList.size() > 0){
            for (int i = 0; i < personalList.size(); i++) {
                bean1 = personalList.get(i);
                personalListBean = new PersonalListBean();
                personalListBean.invoiceId = bean1.invoiceId;
                personalListBean.invoiceTitle = bean1.invoiceTitle;
                personalListBean.invoiceNo = bean1.invoiceNo;
                // Numbering restarts for this group, so the first personal row is also "0" even
                // after common rows.
                if (i == 0){
                    personalListBean.firstString = "0";
                } else {
                    personalListBean.firstString = "1";
                }
                list.add(personalListBean);
            }
        }

        return list;
    }
}
