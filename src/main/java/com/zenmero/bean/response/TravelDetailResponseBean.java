/*
 * Holds a travel-item detail reply that Gson fills from JSON. BODY wraps one travel object with
 * text fields, a tag list and an image list.
 */
package com.zenmero.bean.response;

import java.util.List;

public class TravelDetailResponseBean {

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

            public TravelBean travel;

            public static class TravelBean {
                public String title;
                public String desc;
                public String viewCount;
                /**
                 * The link fields run link1, then link3 to link6. A JSON key link2 has no field,
                 * so Gson drops it.
                 */
                public String link1;
                public String link3;
                public String link4;
                public String link5;
                public String link6;
                public String season;
                public String price;
                public String createTime;
                public String cityId;
                public String tel;
                /**
                 * Tags are objects with one text field, while imgList is a plain array of strings.
                 */
                public List<TagBean> tag;
                public List<String> imgList;

                public static class TagBean {
                    public String text;
                }
            }
        }
    }
}
