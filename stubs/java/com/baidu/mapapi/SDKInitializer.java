// Stand-in for the map SDK's SDKInitializer: keeps the application context and the coordinate
// type; there is no map engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setCoordType(CoordType coordType) {
        SDKInitializer.coordType = coordType;
    }

    // the context the search stand-ins use; null before initialize
    public static Context getContext() {
        return context;
    }
}
