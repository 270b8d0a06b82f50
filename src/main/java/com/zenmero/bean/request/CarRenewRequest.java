/*
 * Asks to extend an order's return time, giving the order, new time and reason.
 */
package com.zenmero.bean.request;

public class CarRenewRequest {

    /**
     * backTime : 2017-9-29 14:00:00
     * reason : 我电话费我偷偷
     * orderId : 2017092901
     */

    public String backTime;
    public String reason;
    public String orderId;

}
