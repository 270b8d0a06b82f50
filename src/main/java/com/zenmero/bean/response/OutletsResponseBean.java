/*
 * Maps the outlet reply for Gson as a two-level tree: BODY lists areas, and each area lists its
 * stores. Each store repeats an areaId and cityId as strings, so its parent area can also be read
 * from the store itself.
 */
package com.zenmero.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutletsResponseBean {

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
            public List<AreaListBean> areaList;

            public static class AreaListBean {

                public String id;
                public String name;
                /**
                 * The JSON key default is a Java keyword, so the field takes another name and
                 * SerializedName maps the key onto it. StoreListBean repeats the same mapping.
                 */
                @SerializedName("default")
                public String defaultX;
                public List<StoreListBean> storeList;

                public static class StoreListBean {

                    public String id;
                    public String dealerCode;
                    public String name;
                    public String address;
                    public String serviceTime;
                    public String serviceNum;
                    public String position;
                    @SerializedName("default")
                    public String defaultX;
                    public String officeTime;
                    public String areaId;
                    public String cityId;
                }
            }
        }
    }
}
