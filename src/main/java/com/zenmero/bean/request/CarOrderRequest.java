/*
 * Filters for an order list query: type, status and a date range, plus a nested page window. Every
 * value, page numbers included, travels as a string.
 */
package com.zenmero.bean.request;

public class CarOrderRequest {

    /**
     * type : 1
     * orderStatus : 待付款
     * startDate : 2016-10-02 10:28:54
     * endDate : 2016-01-02 10:28:54
     * pageInfo : {"startIndex":"1","pageSize":"100"}
     */

    public String type;
    public String orderStatus;
    public String startDate;
    public String endDate;
    public PageInfoBean pageInfo;

    public static class PageInfoBean {
        /**
         * startIndex : 1
         * pageSize : 100
         */

        public String startIndex;
        public String pageSize;
    }
}
