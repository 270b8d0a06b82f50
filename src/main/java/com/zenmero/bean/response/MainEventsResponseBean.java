/*
 * Mirrors the JSON of one featured event: CODE, HEAD status strings, and a BODY with title,
 * images, type, start and end dates, relation type, id, coupon counts and a second caption. Every
 * value is a String, so the counts and dates need parsing before use.
 */
package com.zenmero.bean.response;

public class MainEventsResponseBean {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"title":"","imgId":"","type":"","startDate":"","endDate":"","relationType":"","id":"","mainImgId":"","totalConpon":"","freeCount":"","sndCaption":""}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"title":"","imgId":"","type":"","startDate":"","endDate":"","relationType":"","id":"","mainImgId":"","totalConpon":"","freeCount":"","sndCaption":""}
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
             * title :
             * imgId :
             * type :
             * startDate :
             * endDate :
             * relationType :
             * id :
             * mainImgId :
             * totalConpon :
             * freeCount :
             * sndCaption :
             */

            public String title;
            /**
             * imgId and mainImgId are two separate image ids.
             */
            public String imgId;
            public String type;
            /**
             * The keys here are startDate and endDate, whereas the event-list and event-detail
             * beans use start and end.
             */
            public String startDate;
            public String endDate;
            public String relationType;
            public String id;
            public String mainImgId;
            /**
             * The key is spelled totalConpon, so the field keeps that spelling to match the JSON.
             */
            public String totalConpon;
            /**
             * freeCount is text, and it is not checked against totalConpon here.
             */
            public String freeCount;
            public String sndCaption;
        }
    }
}
