/*
 * Outlet search by city; area, position and keywords stay null until assigned.
 */
package com.zenmero.bean.request;

public class OutletsRequestBean {

    public String cityId;
    public String areaId;
    public String position;
    public String keywords;

    public OutletsRequestBean(String cityId) {
        this.cityId = cityId;
    }
}
