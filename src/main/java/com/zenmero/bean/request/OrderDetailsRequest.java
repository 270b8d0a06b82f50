/*
 * Requests one order's details by its order ID string.
 */
package com.zenmero.bean.request;

public class OrderDetailsRequest {


    /**
     * orderId : 2016030375
     */

    public String orderId;
}
