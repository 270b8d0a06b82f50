/*
 * Price-label row whose constructor sets type 0, versus 1 for PriceBean rows.
 */
package com.zenmero.bean.conFirmOrderPriceInfo;

public class LabelBean extends ParentPriceInfoBean {
    public LabelBean(){
        type = 0;
    }

    public String name;
    public String desc;
    public String totalPrice;
    public String checked;
}
