/*
 * Reads only the common envelope of a reply, the top-level CODE and RESPONSE.HEAD, through private
 * fields with getters and setters. Gson sets private fields by reflection, so the accessors serve
 * callers, not parsing. Because no BODY is declared, Gson skips any body in the JSON, which lets
 * this one type read the status of replies whose bodies differ.
 */
package com.zenmero.bean.response;

public class ResponseHead {

    private String CODE;

    private RESPONSEBean RESPONSE;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public RESPONSEBean getRESPONSE() {
        return RESPONSE;
    }

    public void setRESPONSE(RESPONSEBean RESPONSE) {
        this.RESPONSE = RESPONSE;
    }

    public static class RESPONSEBean {

        private HEADBean HEAD;

        public HEADBean getHEAD() {
            return HEAD;
        }

        public void setHEAD(HEADBean HEAD) {
            this.HEAD = HEAD;
        }

        public static class HEADBean {
            private String CODE;
            private String MSG;
            private String DATE;

            public String getCODE() {
                return CODE;
            }

            public void setCODE(String CODE) {
                this.CODE = CODE;
            }

            public String getMSG() {
                return MSG;
            }

            public void setMSG(String MSG) {
                this.MSG = MSG;
            }

            public String getDATE() {
                return DATE;
            }

            public void setDATE(String DATE) {
                this.DATE = DATE;
            }
        }
    }
}
