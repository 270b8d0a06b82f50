// Stand-in for the map SDK's MapView: a plain FrameLayout holding one BaiduMap (no map is drawn).
// Its children are the info window views; a tap on it is the map's map click.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.performMapClick();
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.hideInfoWindow();
        map.clear();
    }
}
