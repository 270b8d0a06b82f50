/*
 * Carries the single price sort setting of a car-list query.
 */
package com.zenmero.bean.request.choose_car_bean;

public class SortInfo {

    /**
     * price :
     */

    public String price;
}
