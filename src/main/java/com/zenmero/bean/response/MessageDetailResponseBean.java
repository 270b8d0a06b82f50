/*
 * Models the message-detail reply as public fields that Gson reads from, or writes to, JSON shaped
 * as RESPONSE holding HEAD and BODY. The static newData method builds one such object with fixed
 * sample values and serializes it, so a caller gets a JSON string in the same shape a real reply
 * is parsed from. HEAD reuses the shared ResponseHeadBean type, while BODY is the nested BODYBean
 * holding one message's text fields.
 */
package com.zenmero.bean.response;

import com.google.gson.Gson;
import com.zenmero.bean.base.ResponseHeadBean;

/**
 * 消息详情
 */
public class MessageDetailResponseBean {


    /**
     * RESPONSE : {"HEAD":{"CODE":"1","MSG":"请求成功","DATE":"2015-01-22 10:10:10"},"BODY":{"date":"2015-01-22 10:10","title":"系统消息","content":"只要您满足以下条件，就可以轻松租车：1、年龄在十八周岁以上；2、持有本人有效国内驾驶证；3、持有本人有效身份证；4、持有本人有效信用卡；\r\n只要您满足以下条件，就可以轻松租车：1、年龄在十八周岁以上；2、持有本人有效国内驾驶证；3、持有本人有效身份证；4、持有本人有效信用卡；","isread":"1","relationType":"0","relationId":"3516514654"}}
     */

    public RESPONSEBean RESPONSE;

    /**
     * Returns JSON, not the bean. Each nested object must be created before its fields are set,
     * because every reference field starts as null and the assignments below would throw a
     * NullPointerException otherwise.
     */
    public static String newData() {
        MessageDetailResponseBean bean = new MessageDetailResponseBean();
        bean.RESPONSE = new RESPONSEBean();
        bean.RESPONSE.HEAD = new ResponseHeadBean();
        bean.RESPONSE.HEAD.MSG = "请求成功";
        bean.RESPONSE.HEAD.DATE = "2015-01-22 10:10:10";
        bean.RESPONSE.HEAD.CODE = "1";

        bean.RESPONSE.BODY = new RESPONSEBean.BODYBean();
        bean.RESPONSE.BODY.date = "2015-01-22 10:10";
        bean.RESPONSE.BODY.title = "系统消息";
        bean.RESPONSE.BODY.content = "只要您满足以下条件，就可以轻松租车：1、年龄在十八周岁以上；2、持有本人有效国内驾驶证；3、持有本人有效身份证；4、持有本人有效信用卡；\r\n" +
                "只要您满足以下条件，就可以轻松租车：1、年龄在十八周岁以上；2、持有本人有效国内驾驶证；3、持有本人有效身份证；4、持有本人有效信用卡；";
        bean.RESPONSE.BODY.isread = "1";
        bean.RESPONSE.BODY.relationType = "0";
        bean.RESPONSE.BODY.relationId = "3516514654";

        // Gson writes public field names as JSON keys unchanged, so the uppercase RESPONSE, HEAD
        // and BODY keys come straight from the field names.
        return new Gson().toJson(bean);
    }

    public static class RESPONSEBean {
        /**
         * HEAD : {"CODE":"1","MSG":"请求成功","DATE":"2015-01-22 10:10:10"}
         * BODY : {"date":"2015-01-22 10:10","title":"系统消息","content":"只要您满足以下条件，就可以轻松租车：1、年龄在十八周岁以上；2、持有本人有效国内驾驶证；3、持有本人有效身份证；4、持有本人有效信用卡；\r\n只要您满足以下条件，就可以轻松租车：1、年龄在十八周岁以上；2、持有本人有效国内驾驶证；3、持有本人有效身份证；4、持有本人有效信用卡；","isread":"1","relationType":"0","relationId":"3516514654"}
         */

        public ResponseHeadBean HEAD;
        public BODYBean BODY;

        public static class BODYBean {
            /**
             * date : 2015-01-22 10:10
             * title : 系统消息
             * content : 只要您满足以下条件，就可以轻松租车：1、年龄在十八周岁以上；2、持有本人有效国内驾驶证；3、持有本人有效身份证；4、持有本人有效信用卡；
             * 只要您满足以下条件，就可以轻松租车：1、年龄在十八周岁以上；2、持有本人有效国内驾驶证；3、持有本人有效身份证；4、持有本人有效信用卡；
             * isread : 1
             * relationType : 0
             * relationId : 3516514654
             */

            public String date;
            public String title;
            public String content;
            public String isread;
            public String relationType;
            public String relationId;

        }
    }
}
