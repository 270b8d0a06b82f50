/*
 * Names an order to remove and the reason given.
 */
package com.zenmero.bean.request;

public class RemoveOrderRequest {

    /**
     * orderId : 20160309375
     * reason : 取消
     */

    public String orderId;
    public String reason;
}
