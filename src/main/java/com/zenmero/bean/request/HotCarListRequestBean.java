/*
 * Requests a city's hot cars by page; each constructor builds a new page bean, so no two requests
 * made here share paging state.
 */
package com.zenmero.bean.request;

import com.zenmero.bean.base.PageInfoBean;

public class HotCarListRequestBean {
    public String cityId;
    public PageInfoBean pageInfo;

    /**
     * Short form: first page, four entries.
     */
    public HotCarListRequestBean(String cityId) {
        this.cityId = cityId;
        pageInfo = new PageInfoBean();
        pageInfo.startIndex = "1";
        pageInfo.pageSize = "4";
    }

    public HotCarListRequestBean(String cityId, String startIndex, String pageSize) {
        this.cityId = cityId;
        pageInfo = new PageInfoBean();
        pageInfo.startIndex = startIndex;
        pageInfo.pageSize = pageSize;
    }
}
