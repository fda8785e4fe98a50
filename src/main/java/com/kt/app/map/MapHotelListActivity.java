/*
 * Shows hotels around the user's current position on a map and hands the chosen one back to the
 * calling screen as a javascript call string. Startup goes through a permission request, initMap,
 * and then onFocusChanged(true), which posts msgInit. msgInit makes sure location permission and
 * GPS are on, starts a LocationTracker and arms a 20-second GPS timeout. The first location fix or
 * that timeout calls loadHotelInfo, which sends one hotel-list request guarded by the
 * requesting/requested flags. Map work is funnelled as messages through messageSender into
 * handleMessage, where makePins3 builds one HotelMarker per hotel, selects the first and centres
 * the map. Marker taps move the selection, and processSelect packs the selected hotel into the
 * result Intent.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.app.common.BaseActivity;
import com.kt.app.common.LocationCallback2;
import com.kt.app.common.LocationTracker;
import com.kt.app.common.PermissionHelper;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.app.map.common.BalloonDragListener;
import com.kt.app.map.common.CPoint;
import com.kt.app.map.common.CoordConverter;
import com.kt.app.map.common.MarkerOverlayList;
import com.kt.app.map.common.OverlayGroup;
import com.kt.app.map.common.TextBalloonOverlay;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.net.bean.HotelListBean;
import com.kt.o100c.net.bean.RequestHotelAddrBean;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.handler.CallbackPoster;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;
import com.kt.support.wire.Wire;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import beldatro.android.map.KMap;

public class MapHotelListActivity extends BaseActivity implements Handler.Callback, LocationCallback2, BalloonDragListener,
        beldatro.android.map.overlay.OverlayListener, beldatro.android.map.MapEventListener {

    private static final String TAG = "MapHotelListActivity";
    private KMap map = null;
    /**
     * Both icons load the same drawable; msgShowLocation passes them as the pair of user-location
     * icons.
     */
    private Drawable locationIcon, locationIconAlt;
    private Drawable pointIcon;
    private boolean mapInitialized;
    View progressView;
    private PermissionHelper permissionChecker;
    LocationTracker locationHelper;
    beldatro.android.util.CoordinateConverter projection;
    private OverlayGroup markerOverlay;
    private MarkerOverlayList pinLayer;
    /**
     * The marker whose details are in the info panel. Only updateUI sets it, and processSelect
     * reads it to build the result.
     */
    private HotelMarker selectedInfo;
    private String title;
    private GnbMenuView gnbMenuView;
    /**
     * Raw list of HotelMarker objects in hotelList order. Index 0 is the marker selected when the
     * pins are first drawn, and onTap searches this list to find which marker owns a tapped
     * overlay.
     */
    private ArrayList pointInfos = new ArrayList();
    private TextView signNameView;
    private TextView chinaNameView;
    private TextView addrChinaView;
    private TextView addrEngView;
    /**
     * Screen coordinates of the last handled overlay tap. Starting at -1 means the first real tap
     * always passes the repeat check in onTap.
     */
    private float lastX = -1, lastY = -1;
    /**
     * Together these make loadHotelInfo send at most one request: both must be false for a request
     * to go out, and requesting is set as it leaves.
     */
    boolean requesting, requested;
    List<HotelListBean> hotelList;
    /**
     * Created in initMap and bound to this activity as the Handler.Callback, so every message sent
     * through it ends up in handleMessage.
     */
    CallbackPoster messageSender;

    /**
     * Message codes for handleMessage. Every map change in this class is posted as one of these
     * rather than done inline.
     */
    private final int msgInit = 0;
    private final int msgAnimateTo = 1;
    private final int msgShowMarker = 2;
    private final int msgUpdateInfo = 3;
    private final int msgShowLocation = 4;
    private final int msgGpsTimeout = 5;
    private final int msgMakePins = 6;

    // Also escapes backslashes and single quotes so the value stays inside its javascript string literal
    private String nullToEmpty(String str) {
        // For example O'Hare becomes O\'Hare. Backslashes are doubled first, so the backslash
        // added in front of a quote is not doubled again.
        return (TextUtils.isEmpty(str)) ? "" : str.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Shows the network error dialog for a failed Volley call, with a LocationPermitCallback bound
     * to this activity as its callback.
     */
    void showDialog(VolleyError error) {
        NetErrDialog.newInstance(new LocationPermitCallback(this), error).show(getSupportFragmentManager(), TAG);
    }

    /**
     * Fills the info panel from the marker's hotel and records it as the current selection. A null
     * marker, a marker without a hotel, or a missing list leaves the panel and selection
     * unchanged.
     */
    private void updateUI(HotelMarker touchInfo) {
        if (touchInfo != null) {
            AppLog.logInfo(TAG, "updateUI() touchInfo = " + touchInfo);
        }
        if (touchInfo == null || touchInfo.hotel == null) {
            AppLog.logWarn(TAG, "updateUI() touchInfo is null");
            return;
        } else if (pointInfos == null) {
            AppLog.logWarn(TAG, "updateUI() mPointInfoArray is null");
            return;
        }

        // Recorded only after the null checks, so processSelect only ever sees a marker that has
        // a hotel.
        selectedInfo = touchInfo;

        this.signNameView.setText(touchInfo.hotel.snbdNm);
        // Shown as the Chinese name with the English name in parentheses. A null field is appended
        // as the text "null" by Java string concatenation.
        this.chinaNameView.setText(touchInfo.hotel.dlvpNmZh + "(" + touchInfo.hotel.dlvpNmEn + ")");

        String zhAddr = touchInfo.hotel.addrNm1Zh;
        String enAddr = touchInfo.hotel.addrNm1En;

        this.addrChinaView.setText(zhAddr);
        this.addrEngView.setText(enAddr);
    }

    /**
     * Runs from onCreate when permission request 3 is already granted, or from
     * onRequestPermissionsResult once it is granted. Everything that converts coordinates or sends
     * messages depends on the fields set here.
     */
    private void initMap() {
        map = (KMap) this.findViewById(R.id.mMapView);
        locationIcon = android.support.v4.content.res.ResourcesCompat.getDrawable(currentActivity.getResources(), R.drawable.map_location, null);
        locationIconAlt = android.support.v4.content.res.ResourcesCompat.getDrawable(currentActivity.getResources(), R.drawable.map_location, null);
        progressView = findViewById(R.id.vg_progress);

        // Every CoordConverter call in this class uses this projection to move between native
        // latitude/longitude and the map's own coordinates.
        projection = map.getProjection();

        markerOverlay = new OverlayGroup();
        pinLayer = new MarkerOverlayList();

        // Starting zoom. After that only msgAnimateTo moves the view, and it pans without zooming.
        map.setZoomLevel(12);
        map.setListener(this);
        map.setSatellite(false);
        map.setMapResolution(1002);
        map.setHorizontalScrollBarEnabled(false);
        map.setVerticalScrollBarEnabled(false);
        messageSender = new CallbackPoster(currentActivity, this);

        title = getString(R.string.showhotelmap);

        gnbMenuView = (GnbMenuView) findViewById(R.id.webTitle);
        gnbMenuView.setTitle(title);

        signNameView = (TextView) findViewById(R.id.tvHotelSignName);
        chinaNameView = (TextView) findViewById(R.id.tvHotelChinaName);
        addrChinaView = (TextView) findViewById(R.id.tvHotelAddrChina);
        addrEngView = (TextView) findViewById(R.id.tvHotelAddrEng);

        findViewById(R.id.map_menu_close).setOnClickListener(new BackButtonClickListener(this));
        findViewById(R.id.btnHotelSelect).setOnClickListener(new HotelRefreshClickListener(this));
    }

    /**
     * Turns hotelList into markers. The first hotel becomes the selected, centred pin, and every
     * other hotel with positive coordinates gets an unselected pin. Runs only from the msgMakePins
     * case of handleMessage.
     */
    private void makePins3() {
        // A null list is treated like an empty one.
        int nTotalPoiCnt = (hotelList == null) ? 0 : hotelList.size();
        AppLog.logInfo(TAG, "makePins() nTotalPoiCnt = " + nTotalPoiCnt);

        // With no hotels there is nothing to choose, so the user is told and the screen closes.
        if (nTotalPoiCnt <= 0) {
            ToastUtils.makeText(this, R.string.map_hotel_not_exist, Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }

        // A bad latitude, longitude or dlvpNo throws NumberFormatException and ends the whole
        // block. Markers added before the bad entry stay in pointInfos, but later pins are not
        // drawn.
        try {
            for (HotelListBean hotel : hotelList) {
                pointInfos.add(new HotelMarker(this, hotel, new CPoint(Double.parseDouble(hotel.dlvpLat), Double.parseDouble(hotel.dlvpLon))));
                AppLog.logInfo(TAG, "bean = " + hotel);
            }

            // The first hotel in the response decides where the map is centred.
            HotelListBean hotel = hotelList.get(0);
            float moveX = (float)Double.parseDouble(hotel.dlvpLat);
            float moveY = (float)Double.parseDouble(hotel.dlvpLon);
            CPoint cMoveXY = new CPoint(moveX, moveY);

            beldatro.android.map.GeoPoint point = new beldatro.android.map.GeoPoint((float)cMoveXY.longitude, (float)cMoveXY.latitude);
            point = CoordConverter.toKtCoord(projection, point);
            // Draws the ring around the user's own position, not around a hotel.
            drawCircle3();

            // The first marker is selected through msgShowMarker, which also queues msgUpdateInfo.
            // updateUI is also called directly here so the panel is filled without waiting for the
            // queue.
            Message msg = Message.obtain();
            msg.what = msgShowMarker;
            msg.obj = pointInfos.get(0);
            messageSender.send(msg);
            updateUI((HotelMarker)pointInfos.get(0));

            msg = Message.obtain();
            msg.what = msgAnimateTo;
            msg.obj = cMoveXY;
            messageSender.send(msg);
            // showMarker3 creates a marker's overlay item only once. So whether this loop or the
            // queued msgShowMarker reaches the first marker first, that marker ends up with one
            // pin, and the selected call adds its balloon.
            for (HotelMarker info : (ArrayList<HotelMarker>)pointInfos) {
                AppLog.logInfo(TAG, "makePins() info = " + info);
                // A latitude or longitude of zero or below is skipped. A hotel at latitude 0.0
                // gets no pin even though it is still in pointInfos.
                if (info.point == null || info.point.latitude <= 0 || info.point.longitude <= 0) {
                    AppLog.logDebugDetail(TAG, "Invalid info");
                    continue;
                }
                beldatro.android.map.GeoPoint poi = new beldatro.android.map.GeoPoint((float)info.point.longitude, (float)info.point.latitude);
                poi = CoordConverter.toKtCoord(projection, poi);
                // Each pin is titled with the hotel's snbdNm. dlvpNo must parse as an int or the
                // catch below ends the loop.
                showMarker3(info, poi, info.hotel.snbdNm, "", Integer.parseInt(info.hotel.dlvpNo), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties both overlay containers and then the map itself. onDestroy uses this so no overlay
     * keeps a reference to the map after the activity is gone.
     */
    private void clearOverlays() {
        markerOverlay.clearOverlays();
        pinLayer.clearMarkers();
        map.clearOverlays();
    }

    /**
     * Reads the map's user position, converts it back to native coordinates and stores it as the
     * app-wide current location. Nothing is stored when the map has no user position.
     */
    private void refreshLocation3() {
        beldatro.android.map.GeoPoint curLoc = map.getUserLocation();
        AppLog.logInfo(TAG, "refreshLocation()");

        if (curLoc != null) {
            AppLog.logInfo(TAG, "curLoc = " + curLoc.getX() + ", " + curLoc.getY());
            beldatro.android.map.GeoPoint nativePoint = CoordConverter.toNativeCoord(projection, curLoc);
            // Native X is longitude and Y is latitude, so Y is passed first here.
            CPoint temp = new CPoint(nativePoint.getY(), nativePoint.getX());
            APPlication.getInstance().getAppInitializer().setCurrentLocation(temp);
        }
    }

    /**
     * Asks the server for hotels around the tracker's current point. Repeated location fixes and
     * timeouts call this, and the flag check below makes only the first call send a request.
     */
    private void loadHotelInfo() {
        if (requesting || requested) {
            AppLog.logInfo(TAG, "loadHotelInfo() requesting or requested..");
            return;
        }

        LocationTracker tracker = locationHelper;
        // Read statically from LocationTracker, so the value does not depend on which tracker
        // instance is alive.
        CPoint point = LocationTracker.getCurrentPoint();
        AppLog.logInfo(TAG, "loadHotelInfo() point = " + point);

        // Without a position there is nothing to search around. The flags stay false, so a later
        // fix can still trigger the request.
        if (point == null) {
            AppLog.logWarn(TAG, "point is null");
            return;
        }

        // Set before sending, so a second call that arrives while the request is in flight returns
        // early.
        requesting = true;
        String myLat = String.valueOf(point.latitude);
        String myLon = String.valueOf(point.longitude);
        ApiEndpoint endPoint = ApiEndpoint.HOTELLIST_GET;
        // Sends the user's latitude and longitude with qryRng "1.0" and the app web view's
        // User-Agent. The reply is parsed as RequestHotelAddrBean and handed to the response or
        // error listener.
        Wire.getInstance().newRequest(endPoint.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .addParam("myLat",myLat)
                .addParam("myLon",myLon)
                .addParam("qryRng",String.valueOf(1.0f))
                .setResponseClass(RequestHotelAddrBean.class)
                .setListener(new HotelListResponseListener(this))
                .setErrorListener(new HotelListErrorListener(this))
                .send();
    }

    /**
     * Returns the selected hotel to the caller and closes the screen. With no selection the screen
     * still closes, but no result is set.
     */
    final void processSelect() {
        AppLog.logInfo(TAG, "processSelect() mSelectedInfo = " + selectedInfo);
        if (selectedInfo != null) {
            HotelListBean hotel = selectedInfo.hotel;
            // Calls setDlvpInfo with thirteen quoted arguments in a fixed order: number, sign
            // name, English and Chinese names, English and Chinese addresses, region, city,
            // district pairs, then zip code. Each value is escaped by nullToEmpty. With dlvpNo
            // "12" and every other field null, the text is javascript:setDlvpInfo('12', '', '',
            // '', '', '', '', '', '', '', '', '', '').
            String url = String.format("javascript:%s('%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s')",
                    "setDlvpInfo",
                    nullToEmpty(hotel.dlvpNo),
                    nullToEmpty(hotel.snbdNm),
                    nullToEmpty(hotel.dlvpNmEn),
                    nullToEmpty(hotel.dlvpNmZh),
                    nullToEmpty(hotel.addrNm1En),
                    nullToEmpty(hotel.addrNm1Zh),

                    nullToEmpty(hotel.regionEn),
                    nullToEmpty(hotel.regionZh),
                    nullToEmpty(hotel.cityEn),
                    nullToEmpty(hotel.cityZh),
                    nullToEmpty(hotel.districtEn),
                    nullToEmpty(hotel.districtZn),
                    nullToEmpty(hotel.zipCd)
            );
            AppLog.logInfo(TAG, "url = " + url);

            if (!TextUtils.isEmpty(url)) {
                APPlication.getInstance().sendTracker(url);
                Intent result = new Intent();
                // The whole call string goes back under the INTENT_EXTRA_HOTEL_ADDR key.
                result.putExtra("INTENT_EXTRA_HOTEL_ADDR", url);
                setResult(Activity.RESULT_OK, result);
            } else {
                AppLog.logWarn(TAG, "url is invalid : " + url);
            }
        }

        // setResult runs before this line, so the result is already attached when the activity
        // finishes.
        onBackPressed();

        // Stops location updates and drops the tracker so no further fixes reach onLocation.
        if (locationHelper != null) {
            locationHelper.stopTracking();
            locationHelper = null;
        }
    }

    /**
     * Draws an outline-only circle of radius 750.0 centred on the user's converted position.
     * Nothing is drawn when there is no current point or the conversion gives null.
     */
    private void drawCircle3() {
        LocationTracker tracker = locationHelper;
        CPoint point = LocationTracker.getCurrentPoint();
        AppLog.logInfo(TAG, "drawCircle() point = " + point);

        if (point == null) {
            AppLog.logWarn(TAG, "point is null");
            return;
        }

        beldatro.android.map.GeoPoint cPoint = new beldatro.android.map.GeoPoint((float)point.longitude, (float)point.latitude);
        beldatro.android.map.GeoPoint mMyPos = CoordConverter.toKtCoord(projection, cPoint);

        if (mMyPos == null) {
            AppLog.logDebugDetail(TAG, "drawCircle() mMyPos is null");
            return;
        }

        // The fill colour is fully transparent and fill alpha is set to 0, so only the stroke is
        // visible.
        beldatro.android.map.overlay.CircleOverlay circleOverlay = new beldatro.android.map.overlay.CircleOverlay(mMyPos, Color.parseColor("#00000000"), 750.0f);
        circleOverlay.setFillAlpha(0);
        circleOverlay.setStrokeColor(Color.parseColor("#ff2355"));
        circleOverlay.setStrokeWidth(2);
        map.getOverlays().add(circleOverlay);
        circleOverlay.setListener(this);
    }

    /**
     * Used when the location permission was refused without a rationale to show. A dialog with the
     * GPS permission description is posted to run on this activity.
     */
    private void goPermissionSetting() {
        String desc = getString(R.string.permission_gps_desc);
        AppLog.logInfo(TAG, "goPermissionSetting()");
        new TaskPoster(this).post(new ShowLocationDialogCallback(this, desc));
    }

    /**
     * Adds or updates one hotel's pin. The changeLayer argument is used both as the pin title and
     * as the balloon text. isSelect true adds the text balloon above the pin, and false removes
     * it.
     */
    public void showMarker3(HotelMarker bean, beldatro.android.map.GeoPoint pos, String changeLayer, String text, int resource, boolean isSelect) {
        AppLog.logInfo(TAG, "showMarker() " + bean + ", visible = " + isSelect + ", point = " + pos);
        // The group's enabled flag and listener are reset on every call, even when bean is null.
        markerOverlay.setEnabled(false);
        markerOverlay.setListener(this);

        if (bean == null) {
            AppLog.logDebugDetail(TAG, "showMarker() bean is null");
            return;
        }

        // Each marker gets its overlay item once and reuses it on later calls. This is what onTap
        // compares against to find the tapped marker.
        if (bean.mapOverlayItem == null) {
            bean.mapOverlayItem = new beldatro.android.map.overlay.MarkerOverlay(pos);
            bean.mapOverlayItem.setTitle(changeLayer);
            bean.mapOverlayItem.setIcon(pointIcon);

            markerOverlay.addOverlay(bean.mapOverlayItem);
            // Removing before adding keeps the group on the map exactly once, however many pins
            // are added.
            map.getOverlays().remove(markerOverlay);
            map.getOverlays().add(markerOverlay);
        }

        if (isSelect) {
            // The balloon is shifted up by the pin icon's height so it sits above the pin instead
            // of over it.
            int offset = bean.mapOverlayItem.getSize().getY().intValue();
            if (bean.overlay == null) {
                bean.overlay = new TextBalloonOverlay(bean, this, currentActivity, bean.mapOverlayItem.getPosition(), changeLayer);
            }

            bean.selected = true;
            bean.overlay.setYOffset(offset);
            // The balloon is added again each time the marker is selected. onTap only posts
            // msgShowMarker for markers that are not already selected, which keeps a tap from
            // stacking a second balloon.
            map.getOverlays().add(bean.overlay);
        } else {
            bean.selected = false;
            if (bean.overlay != null) {
                map.getOverlays().remove(bean.overlay);
            }
        }
    }

    @Override
    public void onLocation(CPoint point) {
        AppLog.logInfo(TAG, "onLocationUpdated() " + point);
        if (point == null || locationHelper == null) {
            return;
        }

        if (messageSender != null) {
            messageSender.removeMessages(msgGpsTimeout);
        }

        LocationTracker tracker = locationHelper;
        // The tracker still has no stored point even though a fix arrived, so the user is told and
        // the screen closes. loadHotelInfo then returns early because the point is null.
        if (LocationTracker.getCurrentPoint() == null) {
            progressView.setVisibility(View.GONE);
            ToastUtils.makeText(this, R.string.map_location_fail, Toast.LENGTH_LONG).show();
            onBackPressed();
        }
        loadHotelInfo();
        // Posted to run later, after the current location callback has finished.
        new TaskPoster(this).post(new DialogDismissCallback(this));
    }

    @Override
    public void onLocationAvailable(boolean flag) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case msgInit:
                AppLog.logInfo(TAG, "MSG_INIT_DETAIL_LOC");
                // requestPermission(0, false) returns true here once location permission is
                // already granted. Otherwise the else branch either asks again or sends the user
                // to settings.
                if (permissionChecker.requestPermission(0, false)) {
                    // With GPS off, a dialog asks the user to turn it on, and this message stops
                    // here. No tracker or timeout is started.
                    if (!LocationTracker.isLocationEnabled(this)) {
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                        builder.setTitle(R.string.gps_setting);
                        builder.setMessage(R.string.gps_on_required);
                        builder.setPositiveButton(R.string.ok, new LocationSettingsClickListener(this))
                                .setNegativeButton(R.string.cancel, new HotelBackClickListener(this))
                                .create().show();
                        return false;
                    }
                    // An existing tracker is kept, so running msgInit again after returning from
                    // settings does not start a second one.
                    if (locationHelper == null) {
                        locationHelper = new LocationTracker(this, this);
                    }
                    showLocation();
                    progressView.setVisibility(View.VISIBLE);
                    Message msg2 = Message.obtain();
                    msg2.what = msgGpsTimeout;
                    // With no point yet, the timeout fires after 20000 ms. If a point is already
                    // known, it is sent at once so the hotel request starts right away.
                    if (LocationTracker.getCurrentPoint() == null) {
                        messageSender.sendDelayed(msg2, 20000);
                    } else {
                        messageSender.send(msg2);
                    }
                } else {
                    // If either location permission still allows a rationale, the request is
                    // repeated with a rationale. Otherwise the user can only grant it in settings.
                    if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, PermissionHelper.LOCATION_PERMISSIONS[0])
                            || android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, PermissionHelper.LOCATION_PERMISSIONS[1])) {
                        permissionChecker.requestPermission(0, true);
                    } else {
                        goPermissionSetting();
                    }
                }
                break;
            case msgAnimateTo:
                AppLog.logInfo(TAG, "MSG_ANIMATE_TO");
                // msg.obj holds the CPoint to centre on. It is converted to map coordinates before
                // the map moves there.
                CPoint mMoveXY = (CPoint)msg.obj;
                beldatro.android.map.GeoPoint point = new beldatro.android.map.GeoPoint((float)mMoveXY.longitude, (float)mMoveXY.latitude);
                point = CoordConverter.toKtCoord(projection, point);
                map.moveCenterTo(point.getX(), point.getY());
                break;
            case msgShowMarker:
                AppLog.logInfo(TAG, "MSG_SHOW_MARKER");
                // Marks the marker as selected with its balloon, then queues msgUpdateInfo so the
                // panel follows the selection.
                HotelMarker info = (HotelMarker)msg.obj;
                beldatro.android.map.GeoPoint point2 = new beldatro.android.map.GeoPoint((float)info.point.longitude, (float)info.point.latitude);
                point2 = CoordConverter.toKtCoord(projection, point2);
                showMarker3(info, point2, info.hotel.snbdNm, null, 0, true);

                Message msg3 = Message.obtain();
                msg3.obj = info;
                msg3.what = msgUpdateInfo;
                messageSender.send(msg3);
                break;
            case msgUpdateInfo:
                HotelMarker updateInfo = (HotelMarker)msg.obj;
                updateUI(updateInfo);
                break;
            case msgShowLocation:
                AppLog.logInfo(TAG, "MSG_SHOW_LOCATION");
                map.setUserLocationIcons(locationIcon, locationIconAlt);
                map.setUserLocation(beldatro.android.map.TrackMode.TYPE_BASE);
                break;
            case msgGpsTimeout:
                AppLog.logInfo(TAG, "MSG_GPS_TIMEOUT");
                LocationTracker tracker2 = locationHelper;
                // After the timeout, no point means the app gave up waiting for a position. A
                // known point falls through to loadHotelInfo, whose flags stop a duplicate request
                // if onLocation already sent one.
                if (LocationTracker.getCurrentPoint() == null) {
                    progressView.setVisibility(View.GONE);
                    ToastUtils.makeText(this, R.string.map_location_fail, Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
                loadHotelInfo();
                break;
            case msgMakePins:
                makePins3();
                break;
        }

        return false;
    }

    /**
     * Posts msgShowLocation, so the user-location icons and tracking mode are applied from
     * handleMessage.
     */
    public void showLocation() {
        Message msg = Message.obtain();
        msg.what = msgShowLocation;
        messageSender.send(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logVerbose(TAG, "onActivityResult() resultCode=" + resultCode + ", requestCode=" + requestCode + ", data=" + data);
        switch (requestCode) {
            // Returning from the GPS settings screen. Once a hotel request has been sent or is in
            // flight, nothing is restarted; otherwise the same timeout setup as msgInit runs, or
            // the screen closes if GPS is still off.
            case 1007:
                AppLog.logInfo(TAG, "REQ_CODE_GPS_ON");
                if (!requesting && !requested) {
                    if (LocationTracker.isLocationEnabled(this)) {
                        showLocation();
                        progressView.setVisibility(View.VISIBLE);
                        Message msg2 = Message.obtain();
                        msg2.what = msgGpsTimeout;
                        if (LocationTracker.getCurrentPoint() == null) {
                            messageSender.sendDelayed(msg2, 20000);
                        } else {
                            messageSender.send(msg2);
                        }
                    } else {
                        onBackPressed();
                    }
                } else {
                    AppLog.logInfo(TAG, "Already requestiong or requested..");
                }
                break;
            // Returning from the app permission settings. If location permission is now granted,
            // msgInit runs again; if not, the screen closes.
            case 1008:
                AppLog.logInfo(TAG, "REQ_CODE_PERMISSION_SETTING");
                if (permissionChecker.requestPermission(0, false)) {
                    showLocation();
                    Message msg = Message.obtain();
                    msg.what = msgInit;
                    messageSender.send(msg);
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapInitialized = false;
        setContentView(R.layout.map_hotel);
        permissionChecker = new PermissionHelper(this);
        // Request code 3 is answered in onRequestPermissionsResult. Until it is granted, initMap
        // has not run and map, projection and messageSender are still null.
        if (permissionChecker.requestPermission(3, true)) {
            initMap();
        }
        // Loaded here rather than in initMap, but it is only read when showMarker3 creates a
        // marker's overlay item.
        pointIcon = android.support.v4.content.ContextCompat.getDrawable(currentActivity, R.drawable.map_point);
    }

    @Override
    public void onDrag(Object item, KMap mapView, float x, float y) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.logInfo(TAG, "onDestroy()");
        if (messageSender != null) {
            messageSender.removeMessages(msgGpsTimeout);
        }
        if (map != null) {
            map.removeUserLocation();
            clearOverlays();
        }
        if (locationHelper != null) {
            locationHelper.stopTracking();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (map == null) {
            return;
        }
        refreshLocation3();
        if (map.getUserLocation() != null) {
        }
    }

    @Override
    public boolean onTap(beldatro.android.map.overlay.Overlay mapObj, float screenX, float screenY) {
        if (lastX != screenX || lastY != screenY) {
            lastX = screenX;
            lastY = screenY;
            AppLog.logInfo(TAG, "Overlay onTouch() " + screenX + ", " + screenY);
            switch (mapObj.getType()) {
                // Only overlays of type 6 are treated as markers and cast to MarkerOverlay. Other
                // types are consumed without any effect.
                case 6:
                    beldatro.android.map.overlay.MarkerOverlay overlay = (beldatro.android.map.overlay.MarkerOverlay)mapObj;
                    if (pointInfos != null) {
                        Iterator iterator = pointInfos.iterator();

                        // Walks every marker. The tapped marker is selected through msgShowMarker
                        // if it is not already selected, and every other selected marker is
                        // deselected directly, so one balloon stays visible.
                        do {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            HotelMarker marker = (HotelMarker)iterator.next();
                            if (marker.mapOverlayItem == overlay) {
                                if (!marker.selected) {
                                    AppLog.logInfo(TAG, "touched marker = " + marker + ", selected = " + marker.selected);
                                    Message msg = Message.obtain();
                                    msg.what = msgShowMarker;
                                    msg.obj = marker;
                                    messageSender.send(msg);
                                }
                            } else if (marker.selected) {
                                // Deselecting removes this marker's balloon and leaves its pin.
                                showMarker3(marker, marker.mapPoint, marker.hotel.snbdNm, null, 0, false);
                            }
                        } while (true);
                    }
                    break;
            }

        }
        return true;
    }

    @Override
    public boolean onEvent(beldatro.android.map.BoundingBox bounds) {
        AppLog.logInfo(TAG, "onBoundsChange() " + bounds);
        return false;
    }

    @Override
    public boolean onSingleTap(beldatro.android.map.ScreenPoint point) {
        AppLog.logInfo(TAG, "Map onTouch() " + point.x + ", " + point.y);
        return false;
    }

    @Override
    public boolean onKey(boolean isZoomIn, int zoomLevel) {
        AppLog.logInfo(TAG, "onChangeZoomLevel() isZoomIn = " + isZoomIn + ", zoomlevel= " + zoomLevel);
        return false;
    }

    @Override
    public boolean onMultiTap(beldatro.android.map.ScreenPoint[] points) {
        AppLog.logInfo(TAG, "onMultiTouch() " + points);
        return false;
    }

    @Override
    public boolean onLongPress(beldatro.android.map.overlay.Overlay overlay, float screenX, float screenY) {
        AppLog.logInfo(TAG, "onDoubleTouch() " + screenX + ", " + screenY);
        return false;
    }

    @Override
    public boolean onLongPress(beldatro.android.map.ScreenPoint point) {
        AppLog.logInfo(TAG, "onDoubleTouch() " + point);
        return false;
    }

    @Override
    public boolean onFocusChanged(boolean flag) {
        AppLog.logInfo(TAG, "onMapInitializing() " + flag);
        if (flag) {
            mapInitialized = true;
            Message msg = Message.obtain();
            msg.what = msgInit;
            messageSender.send(msg);
        } else {
            ToastUtils.makeText(this, R.string.map_init_fail, Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(beldatro.android.map.overlay.Overlay overlay, float screenX, float screenY) {
        AppLog.logInfo(TAG, "onLongTouch() " + screenX + ", " + screenY);
        return false;
    }

    @Override
    public boolean onDoubleTap(beldatro.android.map.ScreenPoint point) {
        AppLog.logInfo(TAG, "onLongTouch() " + point);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.logInfo(TAG, "onRequestPermissionsResult() requestCode = " + requestCode);
        // Starts as true only if there is at least one result.
        boolean flag = grantResults.length > 0;
        // Any single denial fails the whole request. An empty grantResults array counts as denied.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                flag = false;
                break;
            }
        }

        switch (requestCode) {
            // Request 3 comes from onCreate. Granting it builds the map, and refusing it posts a
            // callback that leaves the screen.
            case 3:
                if (flag) {
                    initMap();
                } else {
                    new TaskPoster(this).post(new HotelListBackCallback(this));
                }
                break;

            // Request 0 is the location permission asked for in msgInit. Granting it re-runs
            // msgInit, which now passes its permission check.
            case 0:
                if (flag) {
                    showLocation();
                    Message msg = Message.obtain();
                    msg.what = msgInit;
                    messageSender.send(msg);
                } else {
                    new TaskPoster(this).post(new HotelListBackNavCallback(this));
                }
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
