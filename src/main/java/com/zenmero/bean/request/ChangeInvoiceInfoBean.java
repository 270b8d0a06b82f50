package com.zenmero.bean.request;

public class ChangeInvoiceInfoBean {
    /**
     * "invoiceId": "432139543524",
     * "type": "1", //1：个人 2：公司
     * "operateType": "0", //0:编辑 1：新增
     * "invoiceTitle": "抬头3", //抬头
     * "invoiceNo":""  //公司税号
     */
    public String invoiceId;
    public String type;
    public String operateType;
    public String invoiceTitle;
    /**
     * This is the company tax number. The sample sends it empty rather than null.
     */
    public String invoiceNo;
}
