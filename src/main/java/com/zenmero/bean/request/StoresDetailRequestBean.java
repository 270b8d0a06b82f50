/*
 * Store detail request for a car, type and date range; constructor arguments run id, carId, type,
 * startDate, endDate in that order.
 */
package com.zenmero.bean.request;

public class StoresDetailRequestBean {
    public String id;
    public String carId;
    public String type;
    public String startDate;
    public String endDate;

    public StoresDetailRequestBean(String id, String carId, String type, String startDate, String endDate) {
        this.id = id;
        this.carId = carId;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
