/*
 * Shows a test map screen with one marker at the map's starting centre. onCreate sets up the map,
 * attaches demoOverlay as an overlay and puts the marker in it, while every map and overlay
 * callback only logs its arguments and returns false.
 */
package com.kt.app.map;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;

import beldatro.android.map.KMap;

/**
 * Listens to both map events and overlay events for the demo map.
 */
public class MapDemo extends AppCompatActivity implements beldatro.android.map.overlay.OverlayListener, beldatro.android.map.MapEventListener {

    private final String TAG = "DemoActivity1";

    KMap map;
    /**
     * Built at field initialization, before onCreate, with this activity passed to it.
     */
    DemoOverlayList demoOverlay = new DemoOverlayList(this);

    @Override
    public boolean onTap(beldatro.android.map.overlay.Overlay o, float x, float y) {
        AppLog.logInfo(TAG, "onTouch() " + x + ", " + y);
        return false;
    }

    @Override
    public boolean onEvent(beldatro.android.map.BoundingBox b) {
        AppLog.logInfo(TAG, "onBoundsChange() " + b);
        return false;
    }

    @Override
    public boolean onSingleTap(beldatro.android.map.ScreenPoint p) {
        AppLog.logInfo(TAG, "onTouch() " + p);
        return false;
    }

    @Override
    public boolean onKey(boolean isZoomIn, int zoomlevel) {
        AppLog.logInfo(TAG, "onChangeZoomLevel() isZoomIn = " + isZoomIn + ", zoomlevel= " + zoomlevel);
        return false;
    }

    @Override
    public boolean onMultiTap(beldatro.android.map.ScreenPoint[] p) {
        AppLog.logInfo(TAG, "onMultiTouch() " + p);
        return false;
    }

    @Override
    public boolean onLongPress(beldatro.android.map.overlay.Overlay o, float x, float y) {
        AppLog.logInfo(TAG, "onDoubleTouch() " + x + ", " + y);
        return false;
    }

    @Override
    public boolean onLongPress(beldatro.android.map.ScreenPoint p) {
        AppLog.logInfo(TAG, "onDoubleTouch() " + p);
        return false;
    }

    @Override
    public boolean onFocusChanged(boolean b) {
        AppLog.logInfo(TAG, "onMapInitializing() " + b);
        return false;
    }

    @Override
    public boolean onDoubleTap(beldatro.android.map.overlay.Overlay o, float x, float y) {
        AppLog.logInfo(TAG, "onLongTouch() " + x + ", " + y);
        return false;
    }

    @Override
    public boolean onDoubleTap(beldatro.android.map.ScreenPoint p) {
        AppLog.logInfo(TAG, "onLongTouch() " + p);
        return false;
    }

    /**
     * 화면 기본 로딩
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //layout
        setContentView(R.layout.map_demo);

        //지도 정보 셋팅
        map = (KMap) findViewById(R.id.mMapView);
        // Zoom level 13 and the resolution value match how this screen is set up; this activity
        // receives the map's events.
        map.setListener(this);
        map.setZoomLevel(13);
        map.setSatellite(false);
        map.setMapResolution(1002);

        map.getOverlays().add(demoOverlay);
        // Overlay events from demoOverlay come back to onTap, onLongPress and onDoubleTap here.
        demoOverlay.setListener(this);

        // The marker is placed wherever the map is centred right after setup and titled "test
        // Marker".
        beldatro.android.map.GeoPoint startPoint = map.getMapCenter();
        beldatro.android.map.overlay.MarkerOverlay marker = new beldatro.android.map.overlay.MarkerOverlay(startPoint);
        marker.setTitle("test Marker");
        demoOverlay.addOverlay(marker);

        // Redraws the map so the new overlay and marker appear.
        map.invalidate();
    }

}
