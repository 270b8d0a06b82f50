/*
 * Holds the order-progress reply that Gson fills from JSON: a top-level CODE, a RESPONSE with its
 * own CODE/MSG/DATE head, and a BODY listing process steps. Each step is a caption, time and
 * description string, kept in array order.
 */
package com.zenmero.bean.response;

import java.util.List;

public class OrderProcessInformationResponse {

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
            public List<ProcessListBean> processList;

            public static class ProcessListBean {

                public String caption;
                public String time;
                public String desc;
            }
        }
    }
}
