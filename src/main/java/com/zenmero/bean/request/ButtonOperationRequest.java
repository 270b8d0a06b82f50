package com.zenmero.bean.request;

/**
 * There is no constructor, so every field stays null until the caller sets it.
 */
public class ButtonOperationRequest {

    /**
     * orderId : 20171108442
     * type : 11
     * reason : 取消订单
     * detail : 无详细信息
     */

    public String orderId;
    public String type;
    public String reason;
    public String detail;

}
