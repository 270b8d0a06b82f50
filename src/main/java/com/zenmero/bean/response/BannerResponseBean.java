/*
 * Mirrors the banner-list JSON: CODE, then RESPONSE with a HEAD of status strings and a BODY
 * holding a count and a list of banner entries. The sample in the comments shows three items, but
 * the list itself has no fixed size. Every value, count included, is a String, so a caller must
 * parse it before any numeric use.
 */
package com.zenmero.bean.response;

import java.util.List;

@SuppressWarnings("unused")
public class BannerResponseBean {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"count":"","list":[{"imgurl":"","linkurl":"","relationType":"","title":"","id":"","opentype":"","appopentype":""},{"imgurl":"","linkurl":"","relationType":"","title":"","id":"","opentype":"","appopentype":""},{"imgurl":"","linkurl":"","relationType":"","title":"","id":"","opentype":"","appopentype":""}]}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"count":"","list":[{"imgurl":"","linkurl":"","relationType":"","title":"","id":"","opentype":"","appopentype":""},{"imgurl":"","linkurl":"","relationType":"","title":"","id":"","opentype":"","appopentype":""},{"imgurl":"","linkurl":"","relationType":"","title":"","id":"","opentype":"","appopentype":""}]}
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
             * count :
             * list : [{"imgurl":"","linkurl":"","relationType":"","title":"","id":"","opentype":"","appopentype":""},{"imgurl":"","linkurl":"","relationType":"","title":"","id":"","opentype":"","appopentype":""},{"imgurl":"","linkurl":"","relationType":"","title":"","id":"","opentype":"","appopentype":""}]
             */

            public String count;
            public List<ListBean> list;

            /**
             * One banner entry; opentype and appopentype are separate keys, and both are kept
             * exactly as given.
             */
            public static class ListBean {
                /**
                 * imgurl :
                 * linkurl :
                 * relationType :
                 * title :
                 * id :
                 * opentype :
                 * appopentype :
                 */

                public String imgurl;
                /**
                 * linkurl is stored as plain text; nothing in this bean checks that it is a URL.
                 */
                public String linkurl;
                public String relationType;
                public String title;
                public String id;
                public String opentype;
                /**
                 * Field names keep the JSON casing, such as imgurl and appopentype, so they must
                 * not be changed to camelCase.
                 */
                public String appopentype;
            }
        }
    }
}
