/*
 * Mirrors the reply to applying a coupon to a car order: CODE, HEAD status strings, and a BODY
 * carrying a single amount.
 */
package com.zenmero.bean.response;

public class CarCouponUseResponse {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"amount":""}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"amount":""}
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

        /**
         * amount is text, so a caller that does arithmetic with it must parse it first.
         */
        public static class BODYBean {
            /**
             * amount :
             */

            public String amount;
        }
    }
}
