/*
 * Holds one page of travel entries that Gson fills from JSON. BODY pairs pageInfo with the list,
 * and each entry carries summary strings and its own tag list.
 */
package com.zenmero.bean.response;

import java.util.List;

public class TravelListResponseBean {

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {
            public String CODE;
            public String MSG;
            public String DATE;
        }

        public static class BODYBean {

            public PageInfoBean pageInfo;

            public List<TravelListBean> travelList;

            public static class PageInfoBean {
                public String totalCount;
                public String startIndex;
                public String pageSize;
            }

            public static class TravelListBean {
                public String id;
                public String title;
                public String level;
                public String desc;
                public String mainImg;
                /**
                 * isHot is a string, so callers compare its text rather than a boolean.
                 */
                public String isHot;

                public List<TagBean> tag;

                /**
                 * A separate TagBean from the one in TravelDetailResponseBean, with the same
                 * single text field. The two types cannot be mixed without copying.
                 */
                public static class TagBean {
                    public String text;
                }
            }
        }
    }
}
