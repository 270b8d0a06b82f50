/*
 * Maps a single store's detail reply for Gson. BODY carries the store's scalar fields as strings,
 * a comment summary object and a list of images.
 */
package com.zenmero.bean.response;

import java.util.List;

public class StoresDetailResponseBean {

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
            public String id;
            public String name;
            public String serviceTime;
            public String serviceNumber;
            public String address;
            public String position;
            public CommentBean comment;
            public String totalPrice;
            public String price;
            public String commentCount;

            public List<ImgListBean> imgList;

            /**
             * Eight parallel strings: a total, four counts and three scores. Nothing here checks
             * the counts against the total, so any sum must be parsed and computed by the caller.
             */
            public static class CommentBean {

                public String total;
                public String count1;
                public String count2;
                public String count3;
                public String count4;
                public String score1;
                public String score2;
                public String score3;
            }

            /**
             * Each image carries two URL strings, thumbUrl and realUrl, side by side.
             */
            public static class ImgListBean {
                public String id;
                public String thumbUrl;
                public String realUrl;
            }
        }
    }
}
