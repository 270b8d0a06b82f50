/*
 * Pairs an order ID with a stage value, both as strings.
 */
package com.zenmero.bean.request;

public class CarStageFirstRequest {


    /**
     * orderId : 55555
     * stage : 3
     */

    public String orderId;
    public String stage;
}
