/*
 * Pairs an order ID with a set of coupon IDs, duplicates collapsed.
 */
package com.zenmero.bean.request;

import java.util.HashSet;

public class ClipCouponsRequest {

    /**
     * orderId : 20160309375
     * couponId : ["100","101","102"]
     */

    public String orderId;
    public HashSet<String> couponId;
}
