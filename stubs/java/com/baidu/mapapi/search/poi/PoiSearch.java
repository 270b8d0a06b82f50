// Stand-in for the map SDK's PoiSearch: only created and destroyed by the app, never queried.
package com.baidu.mapapi.search.poi;

public class PoiSearch {

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    // holds nothing to release
    public void destroy() {
    }
}
