/*
 * Mirrors the nested JSON of a payment-order reply. A top-level CODE sits beside RESPONSE, which
 * splits into HEAD status strings and a BODY with car, price and order text plus an orderParams
 * block. Field names equal the keys in the sample JSON in the comments, so keep them equal when
 * editing. Every value is held as a String.
 */
package com.zenmero.bean.response;

public class AlipayResponse {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"carId":"","notifyUrl":"","totalPrice":"","orderName":"","orderDetail":"","orderParams":{"sign":"","timestamp":"","method":"","app_id":"","sign_type":"","version":"","biz_content":"","notify_url":"","charset":""}}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"carId":"","notifyUrl":"","totalPrice":"","orderName":"","orderDetail":"","orderParams":{"sign":"","timestamp":"","method":"","app_id":"","sign_type":"","version":"","biz_content":"","notify_url":"","charset":""}}
         */

        public HEADBean HEAD;
        /**
         * Holds the order data; orderParams is a nested object, not a flat string.
         */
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
             * carId :
             * notifyUrl :
             * totalPrice :
             * orderName :
             * orderDetail :
             * orderParams : {"sign":"","timestamp":"","method":"","app_id":"","sign_type":"","version":"","biz_content":"","notify_url":"","charset":""}
             */

            public String carId;
            public String notifyUrl;
            /**
             * totalPrice is text, so any arithmetic on it needs parsing first.
             */
            public String totalPrice;
            public String orderName;
            public String orderDetail;
            public OrderParamsBean orderParams;

            /**
             * Groups the payment request parameters; the snake_case names such as sign_type and
             * biz_content copy the JSON keys rather than Java style.
             */
            public static class OrderParamsBean {
                /**
                 * sign :
                 * timestamp :
                 * method :
                 * app_id :
                 * sign_type :
                 * version :
                 * biz_content :
                 * notify_url :
                 * charset :
                 */

                public String sign;
                /**
                 * timestamp stays a String, so any date handling is left to the reader of this
                 * bean.
                 */
                public String timestamp;
                public String method;
                public String app_id;
                public String sign_type;
                public String version;
                public String biz_content;
                public String notify_url;
                public String charset;
            }
        }
    }
}
