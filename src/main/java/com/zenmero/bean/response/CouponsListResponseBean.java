/*
 * Mirrors the coupon-list JSON: CODE, HEAD status strings, and a BODY whose only field is
 * couponList. Each coupon carries type, captions, colour, validity strings, a comment, a value and
 * an id, all as text. Nothing in the bean filters or sorts the coupons, so the list order is the
 * reply's order.
 */
package com.zenmero.bean.response;

import java.util.List;

public class CouponsListResponseBean {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"couponList":[{"type":"","caption":"","color":"","sndCaption":"","startTime":"","expired":"","comment":"","value":"","id":""}]}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"couponList":[{"type":"","caption":"","color":"","sndCaption":"","startTime":"","expired":"","comment":"","value":"","id":""}]}
         */

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {
            /**
             * CODE :
             * DATE :
             * MSG :
             */

            public String CODE;
            public String DATE;
            public String MSG;
        }

        public static class BODYBean {
            /**
             * Each element is one coupon, in the order received.
             */
            public List<CouponListBean> couponList;

            /**
             * One coupon; value, startTime and expired are text, so arithmetic or date checks on
             * them need parsing first.
             */
            public static class CouponListBean {
                /**
                 * type :
                 * caption :
                 * color :
                 * sndCaption :
                 * startTime :
                 * expired :
                 * comment :
                 * value :
                 * id :
                 */

                public String type;
                public String caption;
                /**
                 * color is kept as sent, so any conversion to a display colour happens outside
                 * this bean.
                 */
                public String color;
                public String sndCaption;
                public String startTime;
                public String expired;
                public String comment;
                public String value;
                /**
                 * id is a string and is the only field that tells two coupons with the same
                 * caption apart.
                 */
                public String id;
            }
        }
    }
}
