/*
 * Mirrors the event-list JSON: CODE, HEAD status strings, and a BODY with pageInfo and an activity
 * list. Each activity carries id, title, start and end, a description, relation type, active and
 * expired flags, and a main image id. Every value is a String, so paging numbers need parsing and
 * flags need string comparison.
 */
package com.zenmero.bean.response;

import java.util.List;

public class EventsListResponse {


    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"pageInfo":{"startIndex":"","pageSize":"","totalCount":""},"activity":[{"id":"","isActive":"","title":"","start":"","end":"","desc":"","relationType":"","isExpired":"","mainImgId":""}]}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"pageInfo":{"startIndex":"","pageSize":"","totalCount":""},"activity":[{"id":"","isActive":"","title":"","start":"","end":"","desc":"","relationType":"","isExpired":"","mainImgId":""}]}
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
             * pageInfo : {"startIndex":"","pageSize":"","totalCount":""}
             * activity : [{"id":"","isActive":"","title":"","start":"","end":"","desc":"","relationType":"","isExpired":"","mainImgId":""}]
             */

            public PageInfoBean pageInfo;
            /**
             * The key is activity, singular, but it holds a list of entries, so the field keeps
             * the JSON name.
             */
            public List<ActivityListBean> activity;

            /**
             * startIndex, pageSize and totalCount come as text; compare them only after parsing.
             */
            public static class PageInfoBean {
                /**
                 * startIndex :
                 * pageSize :
                 * totalCount :
                 */

                public String startIndex;
                public String pageSize;
                public String totalCount;
            }

            /**
             * One event entry; isActive and isExpired are two independent flags, and this bean
             * does not derive either one from start or end.
             */
            public static class ActivityListBean {
                /**
                 * id :
                 * isActive :
                 * title :
                 * start :
                 * end :
                 * desc :
                 * relationType :
                 * isExpired :
                 * mainImgId :
                 */

                public String id;
                public String isActive;
                public String title;
                public String start;
                public String end;
                public String desc;
                public String relationType;
                public String isExpired;
                /**
                 * mainImgId is an image id string rather than a URL.
                 */
                public String mainImgId;
            }
        }
    }
}
