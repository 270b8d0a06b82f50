/*
 * Mirrors a user info reply as nested objects: a top-level CODE, then RESPONSE holding a HEAD with
 * code, message and date, and a BODY with the user's profile, auth flags, ID and driver data and
 * image strings.
 */
package com.zenmero.bean.request;

public class UserInfoResponseBean {


    /**
     * CODE : 0
     */

    public String CODE;

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * CODE : 0
         * MSG : success
         * DATE : 2016-02-18 15:21:33
         */

        public HEADBean HEAD;

        public BODYBean BODY;

        public static class HEADBean {
            public String CODE;
            public String MSG;
            public String DATE;
        }

        /**
         * Profile values, the isAuth1 and isAuth2 flags among them, arrive as strings, like every
         * value in this reply.
         */
        public static class BODYBean {
            public String level;
            public String utype;
            public String uName;
            public String phone;
            public String userid;
            public String mail;
            public String realname;
            public String isAuth1;
            public String idCard;
            public String img1;
            public String img2;
            public String isAuth2;
            public String driverID;
            public String IDExpired;
            public String driverExpired;
            public String img3;
            public String img4;
        }
    }
}
