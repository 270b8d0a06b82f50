// Stand-in for the map SDK's OverlayOptions: describes an overlay; the map makes it from them.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
