/*
 * Mirrors the filter-options JSON and also holds the selection state. FilterBean and TypeBean each
 * carry a boolean isSelected that is not in the sample JSON. FilterInfo reads that flag on the
 * price, brand and special lists to build its comma-joined id strings.
 */
package com.zenmero.bean.response;

import java.util.List;

public class FilterResponseBean {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"type":[{"id":"","name":"","imgUrl":""}],"price":[{"id":"","name":""}],"brand":[{"id":"","name":""}]}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"type":[{"id":"","name":"","imgUrl":""}],"price":[{"id":"","name":""}],"brand":[{"id":"","name":""}]}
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
             * The type list uses TypeBean, which FilterInfo does not read; the type value reaches
             * FilterInfo as a separate argument.
             */
            public List<TypeBean> type;
            public List<FilterBean> price;
            public List<FilterBean> brand;
            /**
             * special is not in the sample JSON, yet FilterInfo passes it to linkItem just as it
             * does price and brand.
             */
            public List<FilterBean> special;

            public static class TypeBean {
                /**
                 * id :
                 * name :
                 * imgUrl :
                 */

                public String id;
                /**
                 * A boolean field starts false, so every type begins unselected.
                 */
                public boolean isSelected;
                public String name;
                public String imgUrl;
            }

            public static class FilterBean {
                /**
                 * id :
                 * name :
                 */

                public String id;
                public String name;
                /**
                 * Starts false; only entries set to true have their id joined into FilterInfo's
                 * strings.
                 */
                public boolean isSelected;
            }
        }
    }
}
