/*
 * Lists a city's events one page at a time, using its own nested page bean rather than the shared
 * base one.
 */
package com.zenmero.bean.request;

public class EventsListRequest {


    /**
     * cityId : 1
     * pageInfo : {"startIndex":"1","pageSize":"10"}
     */

    public String cityId;
    public PageInfoBean pageInfo;

    public static class PageInfoBean {
        /**
         * startIndex : 1
         * pageSize : 10
         */

        public String startIndex;
        public String pageSize;
    }
}
