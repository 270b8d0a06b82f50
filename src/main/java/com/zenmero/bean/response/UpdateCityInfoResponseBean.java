/*
 * Holds the city-data reply that Gson fills from JSON. BODY gives a version string, one
 * recommended city and the full city list, where each city has a name, id, spell and isHot string.
 */
package com.zenmero.bean.response;

import java.util.List;

public class UpdateCityInfoResponseBean {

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
            /**
             * Kept as a string, so comparing it with another version is a text comparison unless
             * the caller parses it.
             */
            public String version;

            public RecommendBean recommend;

            public List<CityBean> city;

            public static class RecommendBean {
                public String id;
                public String cityName;
                public String spell;
            }

            public static class CityBean {
                public String cityName;
                public String id;
                public String spell;
                public String isHot;
            }
        }
    }
}
