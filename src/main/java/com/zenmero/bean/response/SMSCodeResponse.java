/*
 * SMS-code reply with only a top-level CODE and a CODE/MSG/DATE head. No BODY is declared, so Gson
 * ignores any body.
 */
package com.zenmero.bean.response;

public class SMSCodeResponse {

    public String CODE;

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public HEADBean HEAD;

        public static class HEADBean {
            public String CODE;
            public String MSG;
            public String DATE;
        }
    }
}
