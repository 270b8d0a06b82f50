/*
 * Payment request naming an order, an amount as text, a type and a balance flag.
 */
package com.zenmero.bean.request;

public class PayRequest {


    /**
     * orderId : 1000000294
     * amount : 100.00
     * type : 5
     * useBalance : 0
     */

    public String orderId;
    public String amount;
    public String type;
    public String useBalance;
}
