/*
 * Holds a reply whose BODY lists industries, each an id and industryName string pair, under the
 * usual top-level CODE and RESPONSE head. Gson fills the fields by name.
 */
package com.zenmero.bean.response;

import java.util.List;

public class ReferrerResponseBean {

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
            public List<IndustryListBean> industryList;

            public static class IndustryListBean {

                public String id;
                public String industryName;
            }
        }
    }
}
