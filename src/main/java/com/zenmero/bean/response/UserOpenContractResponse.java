/*
 * Reply carrying one openUrl string in BODY under a CODE/MSG/DATE head, with no top-level CODE.
 * Gson fills the fields by name.
 */
package com.zenmero.bean.response;

public class UserOpenContractResponse {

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
            public String openUrl;


        }
    }
}
