/*
 * Maps the order-submit reply for Gson. BODY holds order summary strings plus a nested orderParams
 * object whose fields are all strings.
 */
package com.zenmero.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 微信,支付宝提交订单返回参数
 */
public class WeChatResponse {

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
            public String carId;
            public String orderName;
            public String orderDetail;
            public String totalPrice;
            public String notifyUrl;

            public OrderParamsBean orderParams;

            public static class OrderParamsBean {
                public String appid;
                public String partnerid;
                public String prepayid;
                /**
                 * The JSON key package is a Java keyword, so SerializedName maps it onto a field
                 * with a different name.
                 */
                @SerializedName("package")
                public String packageX;
                public String noncestr;
                public String timestamp;
                public String sign;
            }
        }
    }
}
