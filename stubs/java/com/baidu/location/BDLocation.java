// Stand-in for the location SDK's BDLocation: one reported position. locType is 61 for a GPS fix,
// 161 for another fix, 62 when the device has no position and 167 when the app may not read it.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(int locType, double latitude, double longitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    // null when the place has no known city
    public String getCity() {
        return city;
    }
}
