/*
 * Request body for order operations: the constructor creates the parameter block and its take and
 * back info up front, so callers can fill in fields straight away.
 */
package com.zenmero.bean.request.create_order_bean;

import com.zenmero.bean.base.TakeBackInfo;

public class CreateOrderRequestBean {

    public ParamInfoBean paramInfo;
    public String carId;
    public String orderId;
    public String operate;
    public String respId;
    public String publishId;

    public CreateOrderRequestBean() {
        this.paramInfo = new ParamInfoBean();
        this.paramInfo.takeInfo = new TakeBackInfo();
        this.paramInfo.backInfo = new TakeBackInfo();
    }

    /**
     * Groups cityId, zType, price and the two TakeBackInfo objects under paramInfo.
     */
    public static class ParamInfoBean {

        public String cityId;
        public String zType;
        public String price;
        public TakeBackInfo takeInfo;
        public TakeBackInfo backInfo;

    }


}
