/*
 * Carries the order ID for a user contract request.
 */
package com.zenmero.bean.request;

public class UserOpenContractRequest {


    /**
     * orderId : 20171009309
     */

    public String orderId;
}
