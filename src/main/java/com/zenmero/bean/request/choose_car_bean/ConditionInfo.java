/*
 * Holds the search conditions of a car-list query; takeInfo and backInfo start as fresh
 * TakeBackInfo objects, so callers can set their fields without first testing for null.
 */
package com.zenmero.bean.request.choose_car_bean;

import com.zenmero.bean.base.TakeBackInfo;

import java.io.Serializable;

public class ConditionInfo implements Serializable {

    //城市ID
    public String cityId;
    //租车方式
    public String zType;
    //车型筛选
    public String model;
    //车类型
    public String type;
    //门店ID
    public String storeId;
    //取车信息
    public TakeBackInfo takeInfo = new TakeBackInfo();
    //还车信息
    public TakeBackInfo backInfo = new TakeBackInfo();
    public String cityName;

}
