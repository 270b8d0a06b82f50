/*
 * Lists a city's travel items, filtered by hot flag and type; both constructors create a fresh
 * page bean.
 */
package com.zenmero.bean.request;

import com.zenmero.bean.base.PageInfoBean;

public class TravelListRequestBean {
    public String isHot;
    public String cityId;
    public String type;
    public PageInfoBean pageInfo;

    /**
     * Three-argument form: first page, five items. The parameter order is cityId, isHot, type,
     * which differs from the field order.
     */
    public TravelListRequestBean(String cityId, String isHot, String type) {
        this.cityId = cityId;
        this.isHot = isHot;
        this.type = type;
        pageInfo = new PageInfoBean();
        pageInfo.pageSize = "5";
        pageInfo.startIndex = "1";
    }

    public TravelListRequestBean(String cityId, String isHot, String type, String startIndex, String pageSize) {
        this.cityId = cityId;
        this.isHot = isHot;
        this.type = type;
        pageInfo = new PageInfoBean();
        pageInfo.pageSize = pageSize;
        pageInfo.startIndex = startIndex;
    }
}
