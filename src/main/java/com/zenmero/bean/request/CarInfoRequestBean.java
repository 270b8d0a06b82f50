package com.zenmero.bean.request;

/**
 * CAR_INFO body. start and end are the take and return times of the search.
 */
public class CarInfoRequestBean {

    public String carId;
    public String zType;
    public String start;
    public String end;

    public CarInfoRequestBean(String carId, String zType, String start, String end) {
        this.carId = carId;
        this.zType = zType;
        this.start = start;
        this.end = end;
    }
}
