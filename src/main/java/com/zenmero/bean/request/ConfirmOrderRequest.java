/*
 * Confirms an order by bundling its ID with renter and invoice details as nested objects, an
 * emergency contact, chosen coupons, points and payment options. The nested types are static, so
 * each is built on its own and then attached. Flags and counts are strings, so callers supply text
 * forms such as "1".
 */
package com.zenmero.bean.request;

import java.util.HashSet;

public class ConfirmOrderRequest {

    /**
     * orderId : 2016030375
     * couponId : []
     * integral : 100
     * payType : 2
     * payTimes : 1
     * checked : 1
     * checked2 : 1
     * driverChecked : 1
     * operate : 0
     */

    public String orderId;
    public UserInfoBean userInfo;
    public InvoiceInfoBean invoiceInfo;
    public String urgentUser;
    public String urgentPhone;
    /**
     * Coupon ID set; it may be empty, as the sample shows, and repeated IDs collapse.
     */
    public HashSet<String> couponId;
    public String integral;
    public String payType;
    public String payTimes;
    public String checked;
    public String checked2;
    public String driverChecked;
    public String operate;

    public static class UserInfoBean {
        public String name;
        public String phone;
        public String idcard;
        public String idcardImg1;
        public String idcardImg2;
        public String drivercardImg;
    }

    public static class InvoiceInfoBean {
        /**
         * need : 1
         * from : 0
         * no :
         */

        public String need;
        public String from;
        public String title;
        public String phone;
        public String postcode;
        public String address;
        public String no;
        public String receiver;
    }
}
