/*
 * Mirrors the hot-car JSON: CODE, HEAD status strings, and a BODY with pageInfo and a carInfo
 * list. Each car carries its own id plus model, year and brand ids, a name, three sndcap strings,
 * an image id and an average price. Every value is a String, including the ids and avgPrice, so
 * numeric comparisons need parsing first.
 */
package com.zenmero.bean.response;

import java.util.List;

public class HotCarResponseBean {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"pageInfo":{"startIndex":"","pageSize":"","totalCount":""},"carInfo":[{"id":"","modelId":"","yearId":"","brandId":"","name":"","sndcap1":"","sndcap2":"","sndcap3":"","imgId":"","avgPrice":""}]}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"pageInfo":{"startIndex":"","pageSize":"","totalCount":""},"carInfo":[{"id":"","modelId":"","yearId":"","brandId":"","name":"","sndcap1":"","sndcap2":"","sndcap3":"","imgId":"","avgPrice":""}]}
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
             * carInfo : [{"id":"","modelId":"","yearId":"","brandId":"","name":"","sndcap1":"","sndcap2":"","sndcap3":"","imgId":"","avgPrice":""}]
             */

            public PageInfoBean pageInfo;
            /**
             * The key is carInfo, singular, but it holds a list of cars, so the field keeps the
             * JSON name.
             */
            public List<CarInfoBean> carInfo;

            /**
             * Paging values come as text, just as in the other list beans.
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
             * One car; id, modelId, yearId and brandId are four separate strings with no link to
             * each other enforced here.
             */
            public static class CarInfoBean {
                /**
                 * id :
                 * modelId :
                 * yearId :
                 * brandId :
                 * name :
                 * sndcap1 :
                 * sndcap2 :
                 * sndcap3 :
                 * imgId :
                 * avgPrice :
                 */

                public String id;
                public String modelId;
                public String yearId;
                public String brandId;
                public String name;
                /**
                 * sndcap1 to sndcap3 are three separate keys, kept as three fields.
                 */
                public String sndcap1;
                public String sndcap2;
                public String sndcap3;
                public String imgId;
                /**
                 * avgPrice is text and must be parsed before sorting or arithmetic.
                 */
                public String avgPrice;
            }
        }
    }
}
