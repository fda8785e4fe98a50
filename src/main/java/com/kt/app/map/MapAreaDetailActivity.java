/*
 * Shows one store on a map with a 750-radius circle around it and marks nearby stores. onCreate
 * reads the store's coordinates, name, link and number from the launching Intent into centerInfo,
 * then asks for permission request 3; initMap runs only once that is granted, either at once or in
 * onRequestPermissionsResult. When the map reports its initialization through onFocusChanged, a
 * MSG_INIT_DETAIL_LOC message makes handleMessage request nearby stores for storeNo. makePins2
 * turns storeList into MapMarkerItem entries and draws them. Taps, balloons and location display
 * all pass through messageHandler into handleMessage.
 */
package com.kt.app.map;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.app.common.BaseActivity;
import com.kt.app.common.PermissionHelper;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.app.map.common.BalloonDragListener;
import com.kt.app.map.common.CPoint;
import com.kt.app.map.common.CoordConverter;
import com.kt.app.map.common.MarkerOverlayList;
import com.kt.app.map.common.OverlayGroup;
import com.kt.app.map.common.TextBalloonOverlay;
import com.kt.o100c.menu.ButtonTheme;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.menu.MenuButtonFactory;
import com.kt.o100c.net.bean.RequestStoreNearBean;
import com.kt.o100c.net.bean.StoreNearBean;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.handler.CallbackPoster;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;
import com.kt.support.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import beldatro.android.map.KMap;

/**
 * Acts as its own map event listener, overlay listener and balloon drag listener, and as the
 * Handler.Callback behind messageHandler, so every map callback and every posted message lands in
 * this one object.
 */
public class MapAreaDetailActivity extends BaseActivity implements Handler.Callback, BalloonDragListener, beldatro.android.map.overlay.OverlayListener, beldatro.android.map.MapEventListener {

    private KMap map = null;

    /**
     * Last tap or drag position, shared by onTap and onDrag; -1 is the starting value, so the
     * first event always passes their repeat check unless it lands exactly at -1.
     */
    private float lastX = -1;
    private float lastY = -1;

    beldatro.android.util.CoordinateConverter projection;

    private OverlayGroup markerOverlay;
    private MarkerOverlayList circleOverlay;
    /**
     * Raw list of MapMarkerItem objects; onCreate puts centerInfo in first, and makePins2 appends
     * one item per nearby store, so loops over it also visit the center store.
     */
    private ArrayList markers = new ArrayList(); // 마커 인포들
    private MapMarkerItem centerInfo; // 매장표시 좌표에 대한 마커

    private String storeName;
    private String linkUrl;
    private String storeNo;

    private boolean mapInitialized = false;

    /**
     * Nearby stores read by makePins2; null is treated the same as an empty list.
     */
    List<StoreNearBean> storeList;

    /**
     * Both user-location icons are loaded from the same drawable and passed as a pair to
     * setUserLocationIcons.
     */
    private Drawable locationIcon;
    private Drawable locationIconAlt;

    private GnbMenuView titleBar;

    private PermissionHelper permissionHelper;

    View progressView;

    private String title;

    /**
     * Wraps this activity as the callback, so messages sent through it are handled by
     * handleMessage; it is created in initMap and must exist before any send.
     */
    CallbackPoster messageHandler;

    private final int MSG_INIT_DETAIL_LOC = 0;
    private final int MSG_ANIMATE_TO = 1;
    private final int MSG_SHOW_MARKER = 2;
    private final int MSG_BALLOON_TOUCHED = 3;
    private final int MSG_SHOW_LOCATION = 4;

    /**
     * Shows a NetErrDialog for a Volley error, with a DetailLocationDialogListener bound to this
     * activity receiving the dialog's result.
     */
    void showDialog(VolleyError dialogMsg) {

        FragmentManager fm = getSupportFragmentManager();
        NetErrDialog dialog = NetErrDialog.newInstance(new DetailLocationDialogListener(this), dialogMsg);
        dialog.show(fm, "MapAreaDetailActivity");
    }

    /**
     * Must run after setContentView, since it looks up the map, progress and title views; it also
     * builds the projection and both overlay containers that every later drawing method uses.
     */
    private void initMap() {
        map = (KMap) findViewById(R.id.mMapView);
        locationIcon = ResourcesCompat.getDrawable(currentActivity.getResources(), R.drawable.map_location, null);
        locationIconAlt = ResourcesCompat.getDrawable(currentActivity.getResources(), R.drawable.map_location, null);
        progressView = findViewById(R.id.vg_progress);

        //프로젝션
        projection = map.getProjection();
        markerOverlay = new OverlayGroup();
        circleOverlay = new MarkerOverlayList();

        map.setZoomLevel(8);
        map.setListener(this);
        map.setSatellite(false);
        map.setMapResolution(1002);
        map.setHorizontalScrollBarEnabled(false);
        map.setVerticalScrollBarEnabled(false);
        // Created here rather than in onCreate, so no message can be sent until the map view and
        // projection are ready.
        messageHandler = new CallbackPoster(currentActivity, this);

        // The progress view is shown here and only hidden in onFocusChanged when map
        // initialization fails.
        progressView.setVisibility(View.VISIBLE);

        title = getString(R.string.map);
        titleBar = (GnbMenuView) findViewById(R.id.webTitle);
        titleBar.setTitle(title);
        titleBar.addMenuView("close", MenuButtonFactory.createButtonWithListener(this, "close", ButtonTheme.BLACK, new DetailBackClickListener(this)), GnbAlignment.LEFT);
        titleBar.setCenterInParentTitle(true);
    }

    /**
     * 지역검색의 주변매장검색에 대하여 마커그리는 함수
     */
    final void makePins2() {

        // Store count, with a null storeList counted as zero so the pin loop below is skipped and
        // only the center marker and circle are drawn.
        int nTotalPoiCnt = 0;

        if (storeList == null) {
            nTotalPoiCnt = 0;
        } else {
            nTotalPoiCnt = storeList.size();
        }


        CPoint mpoint = null;
        AppLog.logInfo("MapAreaDetailActivity", "makePins() nTotalPoiCnt = " + nTotalPoiCnt);

        beldatro.android.map.GeoPoint point = new beldatro.android.map.GeoPoint((float) centerInfo.point.longitude, (float) centerInfo.point.latitude);
        CoordConverter.toKtCoord(projection, point);
        //서클 그리기
        drawCircle2();
        // The center store gets its balloon opened (visible = true) and the map recentred on it
        // through messageHandler instead of by direct calls.
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_MARKER;
        msg.obj = centerInfo;
        messageHandler.send(msg);
        msg = Message.obtain();
        msg.what = MSG_ANIMATE_TO;
        msg.obj = centerInfo.point;
        messageHandler.send(msg);

        // Each bean's storeLat and storeLon strings are parsed with Double.parseDouble, so a null
        // or non-numeric value throws and stops the rest of the pins.
        if (nTotalPoiCnt > 0) {
            for (StoreNearBean bean : storeList) {
                mpoint = new CPoint(Double.parseDouble(bean.storeLat), Double.parseDouble(bean.storeLon));
                markers.add(new MapMarkerItem(this, mpoint, bean.storeNm, bean.linkUrl, bean.storeNo));
            }

            // Every item in markers is drawn here, centerInfo included, with its balloon hidden; i
            // counts only the items that pass the coordinate check.
            int i = 0;
            for (Object obj : markers) {
                MapMarkerItem info = (MapMarkerItem) obj;
                AppLog.logInfo("MapAreaDetailActivity", "makePins() info = " + info);
                // Items whose latitude or longitude is zero or negative are skipped; for example a
                // store at latitude 0.0 gets no pin.
                if (info.point == null || info.point.latitude <= 0 || info.point.longitude <= 0) {
                    AppLog.logDebugDetail("MapAreaDetailActivity", "Invalid info");
                    continue;
                }

                // GeoPoint takes longitude first and latitude second, the reverse of CPoint's
                // constructor, before conversion into the map's coordinates.
                beldatro.android.map.GeoPoint npoint = new beldatro.android.map.GeoPoint((float) info.point.longitude, (float) info.point.latitude);
                showMarker2(info, CoordConverter.toKtCoord(projection, npoint), info.title, "", i++, false);
            }
        }
    }

    /**
     * 지도 오버레이 제거
     */
    private void clearOverlays() {
        // Empties both overlay containers and then the map's own overlay list, which also drops
        // the circle and any balloons added straight onto the map; called from onDestroy.
        markerOverlay.clearOverlays();
        circleOverlay.clearMarkers();

        map.clearOverlays();
    }

    /**
     * GPS 위치정보를 업데이트한다.
     */
    private void refreshLocation2() {
        // Returns null when the map has no user position, in which case the stored current
        // location is left unchanged.
        beldatro.android.map.GeoPoint point = map.getUserLocation();
        AppLog.logInfo("MapAreaDetailActivity", "refreshLocation()");
        if (point != null) {
            AppLog.logInfo("MapAreaDetailActivity", "curLoc = " + point.getX() + ", " + point.getY());
            beldatro.android.map.GeoPoint endPoist = CoordConverter.toNativeCoord(projection, point);
            // The converted point's Y becomes latitude and its X becomes longitude, matching
            // CPoint's (latitude, longitude) order.
            CPoint curPoint = new CPoint(endPoist.getY(), endPoist.getX());

            APPlication.getInstance().getAppInitializer().setCurrentLocation(curPoint);
        }
    }

    /**
     * 반경 750 서클 그리기
     */
    private void drawCircle2() {


        // Returns early without drawing if the center point is null or cannot be converted into
        // map coordinates.
        AppLog.logInfo("MapAreaDetailActivity", "drawCircle() mCenterInfo.mPoint = " + centerInfo.point);

        if (centerInfo.point == null) {
            AppLog.logWarn("MapAreaDetailActivity", "mCenterInfo.mPoint is null");
            return;
        }

        beldatro.android.map.GeoPoint point = new beldatro.android.map.GeoPoint((float) centerInfo.point.longitude, (float) centerInfo.point.latitude);
        beldatro.android.map.GeoPoint mMyPos = CoordConverter.toKtCoord(projection, point);

        if (mMyPos == null) {
            AppLog.logDebugDetail("MapAreaDetailActivity", "drawCircle() mMyPos is null");
            return;
        }

        // Fill color and fill alpha are both fully transparent, so only the 2-pixel outline of the
        // 750-radius circle is visible.
        beldatro.android.map.overlay.CircleOverlay circle = new beldatro.android.map.overlay.CircleOverlay(mMyPos, Color.parseColor("#00000000"), 750);
        circle.setFillAlpha(0);
        circle.setStrokeColor(Color.parseColor("#ff2355"));
        circle.setStrokeWidth(2);
        map.getOverlays().add(circle);

        // Taps on the circle reach onTap, which reacts only to overlays of type 6, so they have no
        // effect there.
        circle.setListener(this);
    }

    /**
     * 마커 붙이기
     */
    public void showMarker2(MapMarkerItem info, beldatro.android.map.GeoPoint point, String title, String address, int position, boolean visible) {
        AppLog.logInfo("MapAreaDetailActivity", "showMarker() " + info + ", visible = " + visible + ", point = " + point);

        // Runs on every call, even when info is null, so the marker group stays disabled and keeps
        // this activity as its listener.
        markerOverlay.setEnabled(false);
        markerOverlay.setListener(this);

        if (info == null) {
            AppLog.logDebugDetail("MapAreaDetailActivity", "showMarker() info is null");
            return;
        }

        if (info.overlay == null) {
            info.overlay = new beldatro.android.map.overlay.MarkerOverlay(point);
            info.overlay.setTitle(title);

            info.overlay.setIcon(ContextCompat.getDrawable(currentActivity, R.drawable.map_point));

            markerOverlay.addOverlay(info.overlay);
            // Removing and re-adding keeps the marker group in the map's overlay list once while
            // placing it at the end of that list.
            map.getOverlays().remove(markerOverlay);
            map.getOverlays().add(markerOverlay);
        }

        if (visible) {
            // The marker's Y size is used as the balloon's Y offset so the balloon sits above the
            // pin rather than over it.
            int markerWidth = info.overlay.getSize().getY().intValue();

            if (info.balloon == null) {
                info.balloon = new TextBalloonOverlay(info, this, currentActivity, info.overlay.getPosition(), title);
            }

            info.selected = true;
            info.balloon.setYOffset(markerWidth);
            map.getOverlays().add(info.balloon);

        } else {
            // Hiding an item that never had a balloon only clears its selected flag.
            info.selected = false;
            if (info.balloon != null) {
                map.getOverlays().remove(info.balloon);
            }
        }
    }

    /**
     * 드래그 터치 이벤트 콜백
     */
    @Override
    public void onDrag(final Object info, KMap map, final float x, final float y) {
        // A drag reported again at the same position as the last tap or drag is ignored; otherwise
        // a MarkerPostTask for that marker runs on the UI thread.
        if (lastX != x || lastY != y) {
            lastX = x;
            lastY = y;

            final MapMarkerItem markerInfo = (MapMarkerItem) info;
            Runnable task = new MarkerPostTask(this, markerInfo);

            ((Activity) currentActivity).runOnUiThread(task);
        }
    }

    /**
     * 가까운 매장검색후 마커 붙이기
     */
    public void loadNearStore(String storeNumber) {
        // Returns without a request when storeNumber is null or empty.
        AppLog.logInfo("MapAreaDetailActivity", "loadNearStore() storeNumber = " + storeNumber);

        if (TextUtils.isEmpty(storeNumber)) {
            AppLog.logWarn("MapAreaDetailActivity", "loadNearStore() storeNumber is null");
            return;
        }
        ApiEndpoint storeNearGet = ApiEndpoint.STORENEAR_GET;

        // Sends the store number as the storeNo parameter and the default WebView's user agent as
        // a header; the response is parsed into RequestStoreNearBean and handed to
        // StoreNearListener, errors go to DetailVolleyErrorListener.
        Wire.getInstance().newRequest(storeNearGet.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .addParam("storeNo", storeNumber)
                .setResponseClass(RequestStoreNearBean.class)
                .setListener(new StoreNearListener(this))
                .setErrorListener(new DetailVolleyErrorListener(this))
                .send();
    }

    @Override
    public boolean onTap(final beldatro.android.map.overlay.Overlay overlay, float x, float y) {
        // Repeated events at the last recorded position are dropped; for example a second tap at
        // (120.0, 340.0) right after one there does nothing.
        if (lastX != x || lastY != y) {
            lastX = x;
            lastY = y;

            AppLog.logInfo("MapAreaDetailActivity", "Overlay onTouch() " + x + ", " + y);
            // Only overlays whose getType() is 6 are handled, and they are cast to MarkerOverlay.
            switch (overlay.getType()) {
                case 6: {
                    beldatro.android.map.overlay.MarkerOverlay markerOverlay = (beldatro.android.map.overlay.MarkerOverlay) overlay;

                    if (markers != null) {
                        for (Object obj : markers) {
                            MapMarkerItem info = (MapMarkerItem) obj;
                            // Tapping an unselected marker queues its balloon to open, while every
                            // other selected marker has its balloon closed, so at most one balloon
                            // stays open after a tap.
                            if (info.overlay == markerOverlay) {
                                if (!info.selected) {
                                    AppLog.logInfo("MapAreaDetailActivity", "touched marker = " + info + ", selected = " + info.selected);

                                    Message msg = Message.obtain();
                                    msg.what = MSG_SHOW_MARKER;
                                    msg.obj = info;
                                    messageHandler.send(msg);
                                }
                            } else {
                                if (info.selected) {
                                    showMarker2(info, info.coord, info.title, null, 0, false);
                                }
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // Returns true for every tap, including repeats and other overlay types.
        return true;
    }

    @Override
    public boolean onEvent(beldatro.android.map.BoundingBox box) {
        AppLog.logInfo("MapAreaDetailActivity", "onBoundsChange() " + box);
        return false;
    }

    @Override
    public boolean onSingleTap(beldatro.android.map.ScreenPoint p) {
        AppLog.logInfo("MapAreaDetailActivity", "Map onTouch() " + p.x + ", " + p.y);

        return false;
    }

    @Override
    public boolean onKey(boolean flag, int i) {
        AppLog.logInfo("MapAreaDetailActivity", "onChangeZoomLevel() isZoomIn = " + flag + ", zoomlevel= " + i);
        return false;
    }

    @Override
    public boolean onMultiTap(beldatro.android.map.ScreenPoint[] p) {
        AppLog.logInfo("MapAreaDetailActivity", "onMultiTouch() " + p);
        // After a multi-touch gesture the zoom level is raised back to 8 if it dropped below it.
        if (map.getZoomLevel() < 8) {
            map.setZoomLevel(8);
        }
        return false;
    }

    @Override
    public boolean onLongPress(beldatro.android.map.overlay.Overlay overlay, float x, float y) {
        AppLog.logInfo("MapAreaDetailActivity", "onDoubleTouch() " + x + ", " + y);
        return false;
    }

    @Override
    public boolean onLongPress(beldatro.android.map.ScreenPoint p) {
        AppLog.logInfo("MapAreaDetailActivity", "onDoubleTouch() " + p);
        return false;
    }

    @Override
    public boolean onFocusChanged(boolean mapInitialized) {
        AppLog.logInfo("MapAreaDetailActivity", "onMapInitializing() " + mapInitialized);
        // On success the nearby-store request is started through MSG_INIT_DETAIL_LOC; on failure
        // the progress view is hidden, a toast is shown and the screen is left.
        if (mapInitialized) {
            this.mapInitialized = true;

            Message msg = Message.obtain();
            msg.what = MSG_INIT_DETAIL_LOC;
            messageHandler.send(msg);
        } else {
            progressView.setVisibility(View.GONE);
            ToastUtils.makeText(this, R.string.map_init_fail, Toast.LENGTH_SHORT).show();
            onBackPressed();
        }

        // Runs after either branch: when permission request 0 is already granted, the user's
        // location is shown on the map.
        if (permissionHelper.requestPermission(0, false)) {
            showLocation();
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(beldatro.android.map.overlay.Overlay overlay, float x, float y) {
        AppLog.logInfo("MapAreaDetailActivity", "onLongTouch() " + x + ", " + y);
        return false;
    }

    @Override
    public boolean onDoubleTap(beldatro.android.map.ScreenPoint p) {
        AppLog.logInfo("MapAreaDetailActivity", "onLongTouch() " + p);
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT_DETAIL_LOC:
                AppLog.logInfo("MapAreaDetailActivity", "MSG_INIT_DETAIL_LOC");
                // storeNo was read from the Intent in onCreate.
                loadNearStore(storeNo);
                break;
            case MSG_ANIMATE_TO: {
                AppLog.logInfo("MapAreaDetailActivity", "MSG_ANIMATE_TO");
                CPoint point = (CPoint) msg.obj;
                // The CPoint carried in msg.obj is converted to map coordinates and the map centre
                // is moved there.
                beldatro.android.map.GeoPoint mPos = new beldatro.android.map.GeoPoint((float) point.longitude, (float) point.latitude);
                mPos = CoordConverter.toKtCoord(projection, mPos);
                map.moveCenterTo(mPos.getX(), mPos.getY());
                break;
            }
            case MSG_SHOW_MARKER: {
                AppLog.logInfo("MapAreaDetailActivity", "MSG_SHOW_MARKER");
                MapMarkerItem info = (MapMarkerItem) msg.obj;
                beldatro.android.map.GeoPoint point = new beldatro.android.map.GeoPoint((float) info.point.longitude, (float) info.point.latitude);
                beldatro.android.map.GeoPoint mPos = CoordConverter.toKtCoord(projection, point);
                // Opens the balloon of the MapMarkerItem in msg.obj at its converted position.
                showMarker2(info, mPos, info.title, null, 0, true);
                break;
            }
            case MSG_BALLOON_TOUCHED:

                MapMarkerItem markerInfo = (MapMarkerItem) msg.obj;
                if (markerInfo != null) {
                    AppLog.logInfo("MapAreaDetailActivity", "MSG_BALLOON_TOUCHED info = " + markerInfo);
                }
                if (markerInfo != null && markers != null) {
                    // Markers are matched by exact coordinate equality; the center store is
                    // checked first, then the first item in markers with the same point wins, and
                    // a page opens only if that item's address is not empty.
                    if (centerInfo.point.latitude == markerInfo.point.latitude &&
                            centerInfo.point.longitude == markerInfo.point.longitude) {
                        AppLog.logInfo("MapAreaDetailActivity", "touched marker = " + centerInfo.title);
                        if (!TextUtils.isEmpty(centerInfo.address)) {
                            DetailActivity.startWeb(currentActivity, "store", centerInfo.address);
                        }
                    } else {
                        for (Object obj : markers) {
                            MapMarkerItem info = (MapMarkerItem) obj;

                            if (info.point.latitude == markerInfo.point.latitude &&
                                    info.point.longitude == markerInfo.point.longitude) {
                                AppLog.logInfo("MapAreaDetailActivity", "touched marker = " + info.title);
                                if (!TextUtils.isEmpty(info.address)) {
                                    DetailActivity.startWeb(currentActivity, "store", info.address);
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            case MSG_SHOW_LOCATION:
                AppLog.logInfo("MapAreaDetailActivity", "MSG_SHOW_LOCATION");
                try {
                    // Any exception from setting the icons or switching on location tracking is
                    // printed and swallowed, so the map keeps running without the location
                    // display.
                    map.setUserLocationIcons(locationIcon, locationIconAlt);
                    map.setUserLocation(beldatro.android.map.TrackMode.TYPE_BASE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Called from onFocusChanged once permission request 0 is granted; the location display itself
     * happens in handleMessage.
     */
    public void showLocation() {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_LOCATION;
        messageHandler.send(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mapInitialized = false;
        Intent intent = getIntent();
        if (intent != null) {
            // Extras are read as strings; a missing or non-numeric latitude or longitude makes
            // Double.parseDouble throw below.
            String latitude = intent.getStringExtra("latitude");
            String longitude = intent.getStringExtra("longitude");
            storeName = intent.getStringExtra("storename");
            linkUrl = intent.getStringExtra("linkUrl");
            storeNo = intent.getStringExtra("storeno");

            // Without a linkUrl extra, a store-detail URL is built from storeNo, for example
            // storeNo 1234 gives the STORE_DETAIL URL followed by ?storeNo=1234.
            if (TextUtils.isEmpty(linkUrl) && !TextUtils.isEmpty(storeNo)) {
                WebPage storeDetail = WebPage.STORE_DETAIL;
                linkUrl = storeDetail.getFullUrl() + "?storeNo=" + storeNo;
            }
            AppLog.logInfo("MapAreaDetailActivity", "mCenterStoreUrl = " + linkUrl);

            centerInfo = new MapMarkerItem(this,
                    new CPoint(Double.parseDouble(latitude),
                            Double.parseDouble(longitude)),
                    storeName, linkUrl, storeNo);
            markers.add(centerInfo);
        }

        // A zero coordinate or empty storeNo closes the screen; finish() only schedules that, so
        // the layout and permission steps below still run.
        if (centerInfo.point.latitude == 0 || centerInfo.point.longitude == 0 || TextUtils.isEmpty(storeNo)) {
            AppLog.logDebugDetail("MapAreaDetailActivity", "mCenter coordinate is 0");
            finish();
        }


        //layout
        setContentView(R.layout.map_detail);

        permissionHelper = new PermissionHelper(this);
        // Request code 3 matches the case handled in onRequestPermissionsResult; if it is granted
        // at once the map is set up here.
        if (permissionHelper.requestPermission(3, true)) {
            initMap();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is null when permission 3 was never granted, so nothing is released then.
        if (map != null) {
            map.removeUserLocation();
            clearOverlays();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (map == null) {
            return;
        }
        // Saves the user location each time the screen pauses once the map exists.
        refreshLocation2();
        if (map.getUserLocation() != null) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        AppLog.logInfo("MapAreaDetailActivity", "onRequestPermissionsResult() requestCode = " + requestCode);
        // Any denied result counts as refusal. An empty grantResults array counts as refusal too.
        boolean isRight = grantResults.length > 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                isRight = false;
                break;
            }
        }

        // Only request 3, from onCreate, is handled; results for other codes such as 0 are ignored
        // here.
        switch (requestCode) {
            case 3:
                if (isRight) {
                    initMap();
                } else {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
