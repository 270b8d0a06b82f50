/*
 * Envelope for requests as REQUEST with HEAD and BODY; HEAD holds client, session and device
 * details as strings.
 */
package com.zenmero.bean.base;

public class RequestBaseBean {

    public RequestBean REQUEST;

    public static class RequestBean {

        public HeadBean HEAD;

        //请求的数据参数
        public Object BODY;

        /**
         * HEAD is created up front so callers can fill header fields at once. BODY and REQUEST
         * itself stay null until assigned.
         */
        public RequestBean(){
            HEAD = new HeadBean();
        }

        public static class HeadBean {
            public String SERVICEID;
            public String CHANNELID;
            public String DATE;
            public String TOKEN;
            public String TYPE;
            public String UUID;
            public String USERID;
            public String OSTYPE;
            public String OSVERSION;
            public String DEVICETYPE;
            public String APPVERSION;
            public String DEVICEPIXELS;
        }
    }

}
