/*
 * Requests one travel item's details by its ID.
 */
package com.zenmero.bean.request;

public class TravelDetailRequestBean {
    public String id;

    public TravelDetailRequestBean(String id) {
        this.id = id;
    }
}
