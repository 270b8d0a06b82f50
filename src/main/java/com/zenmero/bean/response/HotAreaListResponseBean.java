/*
 * Mirrors the hot-area JSON: CODE, HEAD status strings, and a BODY whose only field is areaList.
 * Each area has an id, name, isHot flag, address and position, all stored as Strings.
 */
package com.zenmero.bean.response;

import java.util.List;

@SuppressWarnings("unused")
public class HotAreaListResponseBean {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"areaList":[{"id":"","name":"","isHot":"","address":"","position":""}]}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"areaList":[{"id":"","name":"","isHot":"","address":"","position":""}]}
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
             * Each element is one area, in the order received.
             */
            public List<AreaListBean> areaList;

            public static class AreaListBean {
                /**
                 * id :
                 * name :
                 * isHot :
                 * address :
                 * position :
                 */

                public String id;
                public String name;
                /**
                 * isHot is a text flag, so checks compare strings.
                 */
                public String isHot;
                public String address;
                /**
                 * position is one string kept exactly as sent; splitting or parsing it is up to
                 * the caller.
                 */
                public String position;
            }
        }
    }
}
