/*
 * Mirrors a small reply with CODE, HEAD status strings, and a BODY holding showFlag and
 * activityId.
 */
package com.zenmero.bean.response;

public class EventsDialogResponseBean {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"showFlag":"","activityId":""}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"showFlag":"","activityId":""}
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
             * showFlag :
             * activityId :
             */

            public String showFlag;
            public String activityId;
        }
    }
}
