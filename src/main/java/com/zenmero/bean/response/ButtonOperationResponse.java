/*
 * Mirrors the reply to an order button operation: CODE, a HEAD of status strings, and a BODY whose
 * only field is the resulting orderStatus.
 */
package com.zenmero.bean.response;

public class ButtonOperationResponse {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"orderStatus":""}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"orderStatus":""}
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
         * orderStatus is a String, so checks against status values must be string comparisons.
         */
        public static class BODYBean {
            /**
             * orderStatus :
             */
            public String orderStatus;
        }
    }
}
