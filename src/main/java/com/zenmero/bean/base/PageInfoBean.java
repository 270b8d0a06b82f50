/*
 * Paging fields sent as strings; the empty constructor leaves both null.
 */
package com.zenmero.bean.base;

public class PageInfoBean {
    public String startIndex;
    public String pageSize;

    public PageInfoBean(){

    }

    public PageInfoBean(String startIndex, String pageSize) {
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }
}
