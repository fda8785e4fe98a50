package com.kt.app.map;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;

import beldatro.android.map.KMap;

/**
 * Demo activity that logs every map and overlay callback and returns false from each of them.
 */
public class MapDemo extends AppCompatActivity implements beldatro.android.map.a.h, beldatro.android.map.v {

    private final String TAG = "DemoActivity1";

    KMap map;
    /**
     * Created when the field is initialised, which is before onCreate and before any map view
     * exists.
     */
    DemoOverlayList demoOverlay = new DemoOverlayList(this);

    @Override
    public boolean a(beldatro.android.map.a.g o, float x, float y) {
        AppLog.logInfo(TAG, "onTouch() " + x + ", " + y);
        return false;
    }

    @Override
    public boolean a(beldatro.android.map.a_2 b) {
        AppLog.logInfo(TAG, "onBoundsChange() " + b);
        return false;
    }

    @Override
    public boolean a(beldatro.android.map.w p) {
        AppLog.logInfo(TAG, "onTouch() " + p);
        return false;
    }

    @Override
    public boolean a(boolean isZoomIn, int zoomlevel) {
        AppLog.logInfo(TAG, "onChangeZoomLevel() isZoomIn = " + isZoomIn + ", zoomlevel= " + zoomlevel);
        return false;
    }

    @Override
    public boolean a(beldatro.android.map.w[] p) {
        AppLog.logInfo(TAG, "onMultiTouch() " + p);
        return false;
    }

    @Override
    public boolean b(beldatro.android.map.a.g o, float x, float y) {
        AppLog.logInfo(TAG, "onDoubleTouch() " + x + ", " + y);
        return false;
    }

    @Override
    public boolean b(beldatro.android.map.w p) {
        AppLog.logInfo(TAG, "onDoubleTouch() " + p);
        return false;
    }

    @Override
    public boolean b_(boolean b) {
        AppLog.logInfo(TAG, "onMapInitializing() " + b);
        return false;
    }

    @Override
    public boolean c(beldatro.android.map.a.g o, float x, float y) {
        AppLog.logInfo(TAG, "onLongTouch() " + x + ", " + y);
        return false;
    }

    @Override
    public boolean c(beldatro.android.map.w p) {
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
        map.a(this);
        // Starts at level 13, whereas the detail screen starts at 8.
        map.setZoomLevel(13);
        map.setSatellite(false);
        map.setMapResolution(1002);

        // The group is attached to the map first. The marker added below then shows through that
        // group.
        map.getOverlays().add(demoOverlay);
        demoOverlay.setOverlayListener(this);

        // The test marker is placed at whatever center the map reports right after setup.
        beldatro.android.map.b_2 startPoint = map.getMapCenter();
        beldatro.android.map.a.e marker = new beldatro.android.map.a.e(startPoint);
        marker.a("test Marker");
        demoOverlay.addOverlay(marker);

        // Requests a redraw so that the newly added marker is drawn.
        map.invalidate();
    }

}
