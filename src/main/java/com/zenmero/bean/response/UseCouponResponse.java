/*
 * Holds the coupon reply that Gson fills from JSON. Unlike most replies here, it has no top-level
 * CODE, only RESPONSE with a head and a coupon list.
 */
package com.zenmero.bean.response;

import java.util.List;

public class UseCouponResponse {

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

            public List<CouponListBean> couponList;


            /**
             * Every coupon attribute, including value, expired, selected and canUse, is a string,
             * so the caller must parse amounts or compare flag text.
             */
            public static class CouponListBean {
                public String id;
                public String caption;
                public String expired;
                public String value;
                public String color;
                public String type;
                public String sndCaption;
                public String startTime;
                public String comment;
                public String selected;
                public String canUse;
            }
        }
    }
}
