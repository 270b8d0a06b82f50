/*
 * Holds one page of store comments that Gson fills from JSON. BODY pairs a pageInfo block with
 * that page's comment list.
 */
package com.zenmero.bean.response;

import java.util.List;

public class StoresCommentResponseBean {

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

            public PageInfoBean pageInfo;

            public List<CommentListBean> commentList;

            /**
             * The paging values arrive as strings, so any arithmetic on totalCount, startIndex or
             * pageSize needs parsing first, plus a null check when a key is absent.
             */
            public static class PageInfoBean {
                public String totalCount;
                public String startIndex;
                public String pageSize;
            }

            public static class CommentListBean {
                public String id;
                public String username;
                public String datetime;
                public String score;
                public String comment;
            }
        }
    }
}
