// Stand-in for the map SDK's BaiduMap: no map is drawn; it keeps the overlays, the map status, the
// user's location data and configuration and the click listeners, and shows the info window's
// view inside its MapView. A tap on the MapView is reported as a map click at the map centre.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(null, 12);
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    // removes the overlays; an open info window stays
    public void clear() {
        overlays.clear();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /**
     * Shows the window's view in the middle of the MapView (where the last centred position is),
     * moved by its y offset; replaces an open window.
     */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (window.yOffset < 0) {
            params.bottomMargin = -window.yOffset;
        } else {
            params.topMargin = window.yOffset;
        }
        mapView.addView(window.view, params);
    }

    public void hideInfoWindow() {
        if (infoWindow != null && infoWindow.view.getParent() == mapView) {
            mapView.removeView(infoWindow.view);
        }
        infoWindow = null;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    void performMapClick() {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(mapStatus.target);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
