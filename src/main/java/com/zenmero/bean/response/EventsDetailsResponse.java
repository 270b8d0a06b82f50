/*
 * Mirrors the event-detail JSON: CODE, HEAD status strings, and a BODY with title, cityId, a link,
 * start and end strings, a description, a relation type, an active flag and a list of operations.
 * The sample shows CODE "0" at both the top level and in HEAD, and the two are separate fields
 * that are not linked to each other. All values are Strings.
 */
package com.zenmero.bean.response;

import java.util.List;

public class EventsDetailsResponse {


    /**
     * CODE : 0
     * RESPONSE : {"HEAD":{"CODE":"0","DATE":"","MSG":"正常"},"BODY":{"title":"","cityId":"","link1":"","start":"","end":"","desc":"","operationList":[{"name":"","type":""}],"relationType":"","isActive":""}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"0","DATE":"","MSG":"正常"}
         * BODY : {"title":"","cityId":"","link1":"","start":"","end":"","desc":"","operationList":[{"name":"","type":""}],"relationType":"","isActive":""}
         */

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {
            /**
             * CODE : 0
             * DATE :
             * MSG : 正常
             */

            public String CODE;
            public String DATE;
            public String MSG;
        }

        public static class BODYBean {
            /**
             * title :
             * cityId :
             * link1 :
             * start :
             * end :
             * desc :
             * operationList : [{"name":"","type":""}]
             * relationType :
             * isActive :
             */

            public String title;
            public String cityId;
            /**
             * link1 is a single link string; this bean has no link2.
             */
            public String link1;
            /**
             * start and end are text, so date comparisons need parsing first.
             */
            public String start;
            public String end;
            public String desc;
            public String relationType;
            /**
             * isActive is a text flag, not a boolean.
             */
            public String isActive;
            /**
             * The operations offered for this event, each a name with a type string.
             */
            public List<OperationListBean> operationList;

            public static class OperationListBean {
                /**
                 * name :
                 * type :
                 */

                public String name;
                public String type;
            }
        }
    }
}
