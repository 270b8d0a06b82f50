/*
 * Asks for a city's hot areas along with a position marker string.
 */
package com.zenmero.bean.request;

public class HotAreaListRequestBean {
    public String cityId;
    public String position;//locating  located

}
