// Stand-in for the map SDK's MapPoi: a point of interest tapped on the map (none are drawn here).
package com.baidu.mapapi.map;

public class MapPoi {
}
