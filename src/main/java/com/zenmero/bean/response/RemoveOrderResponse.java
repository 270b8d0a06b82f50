/*
 * Order-removal reply for Gson. Besides the top-level CODE and the head, BODY carries a single
 * string, orderStatus.
 */
package com.zenmero.bean.response;

public class RemoveOrderResponse {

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
            public String orderStatus;
        }
    }
}
