/*
 * Holds the message-list reply that Gson fills from JSON. RESPONSE wraps the shared head type and
 * a BODY whose message array becomes a list of MessageBean entries, each with an id plus the
 * single-message fields.
 */
package com.zenmero.bean.response;

import com.zenmero.bean.base.ResponseHeadBean;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListResponseBean {

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public ResponseHeadBean HEAD;
        public BODYBean BODY;


        public static class BODYBean {
            public List<MessageBean> message;


            public static class MessageBean {

                public String id;
                public String date;
                public String title;
                public String content;
                public String isread;
                public String relationType;
                public String relationId;
            }
        }
    }
}
