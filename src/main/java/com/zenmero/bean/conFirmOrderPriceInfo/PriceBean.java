/*
 * Price-detail row whose constructor sets type 1, listed after its label.
 */
package com.zenmero.bean.conFirmOrderPriceInfo;

public class PriceBean extends ParentPriceInfoBean {
    public PriceBean(){
        type = 1;
    }
    public String caption;
    public String price;
    public String priceDesc;
}
