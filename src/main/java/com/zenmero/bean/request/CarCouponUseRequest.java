/*
 * Names an order and the coupon IDs to apply; the set drops duplicate IDs.
 */
package com.zenmero.bean.request;

import java.util.HashSet;

public class CarCouponUseRequest {

    /**
     * orderId : 20160309375
     * couponId : ["support001","support002"]
     */

    public String orderId;
    public HashSet<String> couponId;
}
