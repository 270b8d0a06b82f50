/*
 * Mirrors the login reply JSON: CODE, HEAD status strings, and a BODY with the user's id, phone,
 * names, level, TOKEN, an authentication flag, integral and a registration-coupon flag. Every
 * value is a String, including the flags and integral.
 */
package com.zenmero.bean.response;

@SuppressWarnings("unused")
public class LoginResponseBean {

    /**
     * CODE :
     * RESPONSE : {"HEAD":{"CODE":"","DATE":"","MSG":""},"BODY":{"userid":"","phone":"","uName":"","level":"","TOKEN":"","realName":"","isAuth1":"","integral":"","isRegisterCoupon":""}}
     */

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"","DATE":"","MSG":""}
         * BODY : {"userid":"","phone":"","uName":"","level":"","TOKEN":"","realName":"","isAuth1":"","integral":"","isRegisterCoupon":""}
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
             * userid :
             * phone :
             * uName :
             * level :
             * TOKEN :
             * realName :
             * isAuth1 :
             * integral :
             * isRegisterCoupon :
             */

            public String userid;
            public String phone;
            public String uName;
            public String level;
            /**
             * The key is TOKEN in upper case, so the field keeps that casing to match it.
             */
            public String TOKEN;
            public String realName;
            /**
             * isAuth1 is a text flag, so checks on it compare strings.
             */
            public String isAuth1;
            /**
             * integral is text and must be parsed before any arithmetic.
             */
            public String integral;
            /**
             * isRegisterCoupon is a text flag, like isAuth1.
             */
            public String isRegisterCoupon;
        }
    }
}
