// Stand-in for the map SDK's CoordType: the coordinate system of the positions the app passes.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
