// Stand-in for the map SDK's MyLocationConfiguration: how the user's own position is drawn.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL
    }
}
