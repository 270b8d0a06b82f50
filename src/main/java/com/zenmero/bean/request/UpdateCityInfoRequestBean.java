/*
 * City info update request; the constructor takes provId before version, so arguments must not
 * follow the field order.
 */
package com.zenmero.bean.request;

public class UpdateCityInfoRequestBean {
    public String version;
    public String provId;
    public String cityName;

    public UpdateCityInfoRequestBean( String provId,  String version, String cityName) {
        this.version = version;
        this.provId = provId;
        this.cityName = cityName;
    }
}
