/*
 * Mirrors a reply whose BODY holds only a price string, wrapped in the usual CODE and HEAD status
 * fields.
 */
package com.zenmero.bean.response;

public class CarStageFirstResponse {


    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"price":""}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"price":""}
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
         * price is text, so it must be parsed before any arithmetic.
         */
        public static class BODYBean {
            /**
             * price :
             */

            public String price;
        }
    }
}
