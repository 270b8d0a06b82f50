/*
 * Mirrors the order-confirmation JSON: CODE, HEAD status strings, and a BODY with the order id,
 * balance, status, a price and a nested summary of the car with its store. The fields are only
 * read and written as values, with no logic; every value is a String, so balance and price need
 * parsing before use.
 */
package com.zenmero.bean.response;

public class ConfirmOrderResponse {


    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"orderId":"","balance":"","status":"","carInfo":{"id":"","imgId":"","name":"","storeId":"","storeName":"","sndcap1":"","sndcap2":"","sndcap3":""}}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"orderId":"","balance":"","status":"","carInfo":{"id":"","imgId":"","name":"","storeId":"","storeName":"","sndcap1":"","sndcap2":"","sndcap3":""}}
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
             * orderId :
             * balance :
             * status :
             * carInfo : {"id":"","imgId":"","name":"","storeId":"","storeName":"","sndcap1":"","sndcap2":"","sndcap3":""}
             */

            public String orderId;
            /**
             * balance and price are independent strings; this bean does not compare or combine
             * them.
             */
            public String balance;
            public String status;
            /**
             * price is not in the sample JSON above, so it is set only when a reply includes that
             * key.
             */
            public String price;
            public CarInfoBean carInfo;

            /**
             * Summary of the confirmed car, including storeId and storeName so the store can be
             * shown without another lookup in this bean.
             */
            public static class CarInfoBean {
                /**
                 * id :
                 * imgId :
                 * name :
                 * storeId :
                 * storeName :
                 * sndcap1 :
                 * sndcap2 :
                 * sndcap3 :
                 */

                public String id;
                public String imgId;
                public String name;
                public String storeId;
                public String storeName;
                /**
                 * sndcap1 to sndcap3 are three separate keys, kept as three fields rather than a
                 * list.
                 */
                public String sndcap1;
                public String sndcap2;
                public String sndcap3;
            }
        }
    }
}
