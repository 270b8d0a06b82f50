/*
 * Mirrors the version-check JSON: HEAD status strings and a BODY with the version number, size,
 * download link, description and force flag. Unlike the sibling beans it has no top-level CODE,
 * and its HEAD has no DATE.
 */
package com.zenmero.bean.response;

public class CheckVersionUpdateResponse {


    /**
     * RESPONSE : {"HEAD":{"CODE":"0","MSG":"正常"},"BODY":{"versionCode":"","size":"","version":"","downUrl":"","desc":"","force":""}}
     */

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"0","MSG":"正常"}
         * BODY : {"versionCode":"","size":"","version":"","downUrl":"","desc":"","force":""}
         */

        public HEADBean HEAD;
        public BODYBean BODY;

        /**
         * The sample reply carries CODE "0" with its normal message; CODE is compared as a string.
         */
        public static class HEADBean {
            /**
             * CODE : 0
             * MSG : 正常
             */

            public String CODE;
            public String MSG;
        }

        /**
         * versionCode, size and force are all strings, so comparing versions or reading force as a
         * flag needs parsing by the caller.
         */
        public static class BODYBean {
            /**
             * versionCode :
             * size :
             * version :
             * downUrl :
             * desc :
             * force :
             */

            public String versionCode;
            public String size;
            public String version;
            /**
             * downUrl is stored as text; nothing here checks it.
             */
            public String downUrl;
            public String desc;
            public String force;
        }
    }
}
