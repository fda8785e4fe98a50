/*
 * Drives the area map screen and owns the map view, a horizontally snapping area carousel and a
 * Handler-backed message queue. When the map gains focus it loads areas through AreaLoadCallback,
 * whose response fills areas via parseKML and initData. selectArea redraws every polygon,
 * highlights the chosen one and centres the map on it. Carousel snaps and polygon balloon drags
 * funnel into selectArea and notifyAreaSelected, which reports the area number to the
 * AreaSelectListener. Delayed messages end location tracking after ten minutes and pull a panned
 * map back to the selected area. destroy must be the last call.
 */
package com.kt.app.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.app.common.LocationTracker;
import com.kt.app.common.PermissionHelper;
import com.kt.o100c.common.view.SnapListener;
import com.kt.o100c.common.view.SnappingRecyclerView;
import com.kt.app.map.common.AreaListAdapter;
import com.kt.app.map.common.BalloonDragListener;
import com.kt.app.map.common.CoordConverter;
import com.kt.app.map.common.CPoint;
import com.kt.app.map.common.PolygonArea;
import com.kt.o100c.net.bean.AreaBean;
import com.kt.o100c.util.handler.CallbackPoster;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import beldatro.android.map.BoundingBox;
import beldatro.android.map.GeoPoint;
import beldatro.android.map.KMap;
import beldatro.android.map.MapEventListener;
import beldatro.android.map.ScreenPoint;
import beldatro.android.map.TrackMode;
import beldatro.android.map.overlay.Overlay;
import beldatro.android.map.overlay.OverlayListener;
import beldatro.android.util.CoordinateConverter;

public class MapAreaController implements OverlayListener, MapEventListener, BalloonDragListener, Handler.Callback{

	/** 핸들러 메시지 */
	private static final int	msgKmlDone = 0,
								msgShowLocation = 5,
								msgStopLocation = 10,
								msgReturnToNowArea = 11;

	/**
	 * Stays true until firstShowZoomIn runs. While it is true, selections are not reported to the
	 * listener and a reloaded list does not send msgKmlDone.
	 */
	boolean firstShow = true;

	/** 지도상 현재 위치 표시 시간 : 10분 */
	private final int locationTimeout = 60 * 10000;

	/**
	 * Last drag coordinates seen by onDrag, used to drop repeated callbacks for the same point; -1
	 * means none yet.
	 */
	private float lastTouchX = -1, lastTouchY = -1;

	private KMap map;

	/** GPS 꺼짐 안내 텍스트뷰 */
	private TextView gpsOnText;

	private PermissionHelper accessChecker;
	private WeakReference<Context> contextRef;

	private AreaSelectListener areaSelectListener;
	/** 핸들러 */
	CallbackPoster messageHandler;
	/** 지역 다시 불러오기 버튼 */
	private ImageView   locationButton;

	/**
	 * Set once the map reports focus, and onResume starts location tracking only after that.
	 */
	private boolean mapReady;

	private Drawable locationIcon, locationIconAlt;

	private CoordinateConverter projection;

	/**
	 * Shared with AreaSnapListener, which reads and changes its position and selected index.
	 */
	AreaListAdapter areaAdapter;
	/** 지역 폴리곤 데이터 */
	ArrayList<PolygonArea> areas = new ArrayList<>();
	/**
	 * Replaced by the first area's number when the area list arrives.
	 */
	int defaultAreaNo = 101;

	private final String areaCode = "11";//지역구분코드

	/**
	 * The highlighted area, compared by reference in selectArea and onDrag.
	 */
	private PolygonArea selectedArea;

	private SnappingRecyclerView areaRecyclerView;
	ViewPager viewPager;

	private SnapListener snapListener;

	private final View.OnClickListener refreshClickListener = new RefreshClickListener(this);

	/**
	 * Views are looked up in root, but initViewPager looks the ViewPager up in the context, so the
	 * context must be an Activity. No areas exist until onFocusChanged triggers loadKML.
	 */
	public MapAreaController (PermissionHelper accessChecker, Context context, View root, AreaSelectListener listener) {
		AppLog.logInfo("MapAreaController", "MapAreaController constructor()");
		AppLog.logInfo("MapAreaController", "  - view : " + root);
		this.contextRef = new WeakReference<>(context);
		this.accessChecker = accessChecker;

		areaSelectListener = listener;

		map = null;
		mapReady = false;

		//snapping.
		snapListener = new AreaSnapListener(this);

		messageHandler = new CallbackPoster(context, this);

		map = (KMap) root.findViewById(R.id.mMapView);

		locationButton = (ImageView) root.findViewById(R.id.imgBtnInitView);

		gpsOnText = (TextView) root.findViewById(R.id.tv_gps_on);

		areaRecyclerView = (SnappingRecyclerView) root.findViewById(R.id.mapAreaRecyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(context);
		// 0 is LinearLayoutManager.HORIZONTAL, which makes the carousel scroll sideways.
		manager.setOrientation(0);
		areaRecyclerView.setLayoutManager(manager);
		//어댑터 설정.
		areaAdapter = new AreaListAdapter(context);
		areaRecyclerView.setAdapter(areaAdapter);
		//snapping.
        areaRecyclerView.setOnSnapScrollListener(snapListener);
        areaRecyclerView.setSnapEnabled(true);

		locationButton.setOnClickListener(refreshClickListener);

        locationIcon = ResourcesCompat
                .getDrawable(context.getResources(), R.drawable.map_location, null);
        locationIconAlt = ResourcesCompat
                .getDrawable(context.getResources(), R.drawable.map_location, null);

		// The projection is read once here and reused for every later coordinate conversion.
		projection = map.getProjection();
		// This must follow the view lookups above, because it attaches touch listeners to map and
		// areaRecyclerView.
		initViewPager(context);


		map.setZoomLevel(7);
        map.setListener(this);
		//지도 타입 기본값 일반 모드 설정

		map.setSatellite(false);
		map.setMapResolution(1002);
        //지도 갱신
		map.invalidate();
	}

    /**
     * Wraps any non-negative index onto the list (27 with 25 areas gives area 2) and returns null
     * when the list is empty.
     */
    PolygonArea getAreaAt(int i) {
        if (areas == null || areas.size() <= 0) return null;
        return areas.get( i % areas.size() );
    }

    private void initViewPager(Context context) {
		// 페이지 리스너는 생성만 되고 등록되지 않음
		new AreaPageChangeListener(this);
		viewPager = (ViewPager) ((Activity)context).findViewById(R.id.viewPager);

		// One listener serves both the map and the carousel, so a drag on either keeps the
		// ViewPager from taking the gesture.
		ParentTouchListener listener = new ParentTouchListener(this);
        map.setOnTouchListener(listener);
		areaRecyclerView.setOnTouchListener(listener);
	}
    /**
     * Selecting the current area again zooms in one step, while a new area resets zoom to 7. All
     * overlays are then cleared and each valid polygon is redrawn, highlighted only if it is the
     * selected one, before the map centres on the area's centre.
     */
    void selectArea(PolygonArea anArea) {

        if( anArea == null )
            return;
        Log.d("MapAreaController", String.format("selectArea. %d %s",anArea.getAreaNumber(), anArea.getName()));

        if( anArea != selectedArea ) {
            selectedArea = anArea;
            map.setZoomLevel(7);
        } else {
            //try zoom in
            map.zoomIn();
        }

        clearAreas();
        for (PolygonArea area : areas) {
            if( area.isInvalid() ) continue;
            area.drawPolygon(area == selectedArea);

        }

        // The centre is stored as latitude/longitude, so it is wrapped as x = longitude, y =
        // latitude and converted to map coordinates.
        GeoPoint geo = new GeoPoint((float)selectedArea.center.longitude, (float)selectedArea.center.latitude);
		GeoPoint nowAreaProjection = CoordConverter.toKtCoord(projection, geo);
        map.moveCenterTo(nowAreaProjection.getX(), nowAreaProjection.getY());
    }

    /**
     * Builds a PolygonArea for each entry that has coordinate text and keeps the valid ones.
     * Returns true only when at least one area was added. It returns false for an empty list, a
     * lost context, or any exception such as a non-numeric areaNo or stdLat.
     */
    @SuppressWarnings("UnnecessaryContinue")
	boolean parseKML (List<AreaBean> list) {
		AppLog.logInfo("MapAreaController", "parseKML()");
		
		if (list == null || list.size() <= 0 || contextRef.get() == null)
			return false;
		try {

			int i=0;

			for (AreaBean bean : list) {
				// stdPoint stays null unless both coordinates are present. An empty areaNo falls
				// back to the counter i, and i counts only entries with coordinate text because
				// the continue below skips its increment.
				CPoint stdPoint = null;

				// 지역번호가 없으면 순번을 사용
				int areaNo = TextUtils.isEmpty(bean.areaNo) ? i : Integer.parseInt(bean.areaNo);
				String areaName = bean.areaNm;
				if( TextUtils.isEmpty(bean.areaCord) )
				    continue;//invalid.
				if (!TextUtils.isEmpty(bean.stdLat) && !TextUtils.isEmpty(bean.stdLon)) {
					stdPoint = new CPoint(Double.parseDouble(bean.stdLat), Double.parseDouble(bean.stdLon));
				}

				PolygonArea anArea = new PolygonArea(this, contextRef.get(), map, bean.areaCord, areaNo, areaName, this, stdPoint);

				if (!anArea.isInvalid())
					areas.add(anArea);
				i++;
			}

			AppLog.logInfo("MapAreaController", "mAreaArray.length = " + areas.size());
			
			if (areas.size() > 0)
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reports only when pos differs from the adapter's selected index, so callers must call this
	 * before setSelectedIndex. Nothing is reported before firstShowZoomIn or while no area is
	 * selected.
	 */
	void notifyAreaSelected(int pos) {
        if (areaAdapter.getSelectedIndex() != pos) {
            if (areaSelectListener != null && !firstShow && selectedArea != null) {
                AppLog.logInfo("MapAreaController", "notifyAreaSelected getAreaName : " + selectedArea.getName());
                areaSelectListener.onAreaSelected(String.valueOf(selectedArea.getAreaNumber()));
            }
        }
    }

	final void loadKML(){
		AppLog.logInfo("MapAreaController", "loadKML()");
		// Only posts the request task. The areas arrive later through AreaResponseListener.
		new TaskPoster(contextRef.get()).post(new AreaLoadCallback(this));
	}

	/**
	 * Clears the map's overlays and each area's own overlays so that selectArea can redraw from
	 * scratch.
	 */
	private void clearAreas() {
		//모든 지역 오버레이 삭제
        map.clearOverlays();
		for( PolygonArea area : areas ) {
		    area.clearOverlays();
        }
	}

	/**
	 * Stores the map's user location as the app's current location, converted back to native
	 * coordinates with y as latitude. Does nothing when no location is shown.
	 */
	private void refreshLocation() {
	    GeoPoint curLoc = map.getUserLocation();
		AppLog.logInfo("MapAreaController", "refreshLocation()");
		if( curLoc != null ) {
			AppLog.logInfo("MapAreaController", "curLoc = " + curLoc.getX() + ", " + curLoc.getY());
			curLoc  = CoordConverter.toNativeCoord(projection, curLoc);
			CPoint cp = new CPoint(curLoc.getY(), curLoc.getX());
			APPlication.getInstance().getAppInitializer().setCurrentLocation(cp);
        }
	}

	/**
	 * Precondition: areas is non-empty (parseKML returned true); with an empty list the modulo
	 * below would divide by zero.
	 */
	final void initData() {
		AppLog.logInfo("MapAreaController" , "initData");
		
		if (contextRef.get() == null)
			return;
		
		for (PolygonArea area:areas)
			AppLog.logInfo("MapAreaController", String.format(" - (%d) %s", area.getAreaNumber(), area.getName()));

		//어댑터 areas 설정. idx 0설정.
		areaAdapter.setAreas(areas);
        areaAdapter.setSelectedIndex(0);

		areaAdapter.setPosition(0);
		areaAdapter.notifyDataSetChanged();

		//snap.
        int middlePosition = 0;
        // Starting near the middle of a huge position range lets the carousel scroll both ways.
        // With 25 areas, 1073741823 % 25 = 23, so the jump lands on 1073741800, which maps back to
        // area 0.
        int currentVisiblePosition = Integer.MAX_VALUE / 2;
        int widowJumpPosition = currentVisiblePosition - (currentVisiblePosition % areas.size());
        int smoothPosition = middlePosition + widowJumpPosition;
        areaRecyclerView.scrollToPosition(smoothPosition);

        // selectedArea is set directly, not through selectArea, so nothing is drawn until
        // msgKmlDone runs selectArea.
        selectedArea = getAreaAt(0);

		if (areaSelectListener != null)
			areaSelectListener.onAreaSelected(String.valueOf(selectedArea.getAreaNumber()));

	}

	/**
	 * 화면 복귀 시 초기화.
	 */
	public void onResume() {
		AppLog.logInfo("MapAreaController", "onResume()");
		// Tracking restarts only when the map is ready and the permission check passes.
		if (mapReady && accessChecker.requestPermission(0, false))
			requestLocation();

		updateGpsStatus();
	}
    /**
     * Finds the indexes of the dragged polygon and of the selected area in areas and scrolls the
     * carousel by the difference; for example, selected at 2 and dragged at 5 scrolls 3 items. It
     * then selects and reports the new area before updating the adapter highlight.
     */
    @Override
    public void onDrag(Object id, KMap map, float x, float y) {
        if( contextRef.get() == null ) return;
        // The same coordinates as the last call mean a repeated event, which is ignored.
        if( (lastTouchX != x) || (lastTouchY != y)) {
            lastTouchX = x;
            lastTouchY = y;

            AppLog.logInfo("MapAreaController", "onBalloonTouched()");
            int now = 0, cur = 0, idx = 0;
            if( id instanceof PolygonArea ) {
                PolygonArea pa = (PolygonArea)id;
                AppLog.logInfo("MapAreaController", " - getAreaName : " + pa.getName());

                for (PolygonArea area : areas) {

                    if (area == pa) {
                        now = idx;
                    }
                    if (area == selectedArea) {
                        cur = idx;
                    }
                    idx++;
                }
                areaRecyclerView.scrollByItems(now - cur);
                selectArea(pa);
                notifyAreaSelected(now);
                //FOR TEXT COLOR, BACKGROUND COLOR.
                areaAdapter.setPosition(now);
                areaAdapter.setSelectedIndex(now);
                areaAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onSingleTap(final ScreenPoint anPoint) {
        //싱글 탭
        return false;
    }

    @Override
    public boolean onDoubleTap(final ScreenPoint point) {
        AppLog.logInfo("MapAreaController", "onLongTouch() " + point);

        return false;
    }

    @Override
    public boolean onLongPress(final ScreenPoint anPoint) {
        AppLog.logInfo("MapAreaController", "onDoubleTouch() "+ anPoint);
        return false;
    }
    @Override
    public boolean onMultiTap(final ScreenPoint[] anPoints) {
        //멀티 터치
        AppLog.logInfo("MapAreaController", "onMultiTouch() " + anPoints);

        return false;
    }
    @Override
    public boolean onKey(boolean isZoomIn, int zoomlevel) {
        //지도 줌레벨 변경
        AppLog.logInfo("MapAreaController", "onChangeZoomLevel() isZoomIn = "+ isZoomIn +", zoomlevel= " + zoomlevel);

        // Zooming in is capped at level 11.
        if(  isZoomIn && zoomlevel >= 11 ) {
            map.setZoomLevel(11);
        }
        return false;
    }

    @Override
    public boolean onFocusChanged(boolean hasFocus) {
        //지도 초기화
        AppLog.logInfo("MapAreaController", "onMapInitializing() " + hasFocus);
        // Focus is taken as the map being ready, and every focus gain reloads the area list.
        if( hasFocus ) {
            mapReady = true;
            loadKML();
        }
        if( accessChecker.requestPermission(0, false) )
            requestLocation();

        return false;
    }

    @Override
    public boolean onEvent(BoundingBox anBoundsBox) {
        //Bounding box 변경 이벤트
        GeoPoint point = map.getMapCenter();

        // The 3-second return-to-area message is restarted on each bounds change, so the map is
        // pulled back only after panning has been idle for 3 seconds.
        messageHandler.removeMessages(msgReturnToNowArea);
        Message msg = Message.obtain();
        msg.what = msgReturnToNowArea;
        messageHandler.sendDelayed(msg, 3000L);

        AppLog.logInfo("MapAreaController", "onBoundsChange() " + point.getX() + ", " + point.getY());

        return false;
    }

    @Override
    public boolean onTap(final Overlay mkr, float x, float y) {
        return false;
    }

    @Override
    public boolean onLongPress(final Overlay aMarker, float arg1, float arg2) {
        AppLog.logInfo("MapAreaController", "onDoubleTouch() " + arg1 + ", " +arg2);
        return false;
    }

    @Override
    public boolean onDoubleTap(final Overlay mkr, float x, float y) {
        //마커 롱터치
        AppLog.logInfo("MapAreaController", "onLongTouch() " + x + ", " +y);

        return false;
    }

	/**
	 * 화면 이탈 시 실시간 위치 해제.
	 */
	public void onPause () {
		AppLog.logInfo("MapAreaController", "onPause()");

        // The location is saved before the marker is removed, because refreshLocation reads it
        // from the map.
        refreshLocation();

        if (map != null)
           map.removeUserLocation();

		updateGpsStatus();
	}

	public void updateGpsStatus() {
		// The GPS hint is shown while location services are off.
		if (!LocationTracker.isLocationEnabled(contextRef.get())){
			gpsOnText.setVisibility(View.VISIBLE);
		} else {
			gpsOnText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 영역 해제.
	 */
	public void destroy () {
		// Releases the map, the views and the handler, and cancels pending messages so that none
		// arrive afterwards. Must be the last call on the controller.
		AppLog.logInfo("MapAreaController", "destroy()");

        map.removeUserLocation();

		map.setListener((MapEventListener )null);
		clearAreas();
		areas.clear();
		map = null;
		contextRef = null;
		accessChecker = null;
		areaSelectListener = null;
		viewPager = null;

		locationButton = null;

		areaRecyclerView.setSnapEnabled(false);
		areaRecyclerView = null;

		messageHandler.cancelAll();
		messageHandler = null;
	}
	
	/**
	 * 현재 위치 트래킹 요청
	 */
	public void requestLocation () {
		// Tracking is started through the handler, in the msgShowLocation case, not directly.
		Message msg = Message.obtain();
		msg.what = msgShowLocation;
		messageHandler.send(msg);
	}

	public String getSelectedAreaNo(){
		// Returns null when there is no selection, the area is invalid or its number is negative.
		return (selectedArea == null || selectedArea.isInvalid() || selectedArea.getAreaNumber() < 0 )? null : String.valueOf(selectedArea.getAreaNumber());
	}

    public void firstShowZoomIn() {
        AppLog.logInfo("MapAreaController", "firstShowZoomin() mIsFirstShow = "+firstShow);
        // Runs only once. It clears firstShow so that later selections are reported, and sends
        // msgKmlDone to draw the selected area.
        if( firstShow ) {
            firstShow = false;
            Message msg = Message.obtain();
            msg.what = msgKmlDone;
            messageHandler.send(msg);
        }
    }

    @Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
            // Value 0, which AreaResponseListener also sends after a reload. It redraws and
            // centres on the selected area and stores the current location.
            case msgKmlDone:
                AppLog.logInfo("MapAreaController", "MSG_KML_PRASE_DONE");
                selectArea(selectedArea);
                refreshLocation();
                break;
			case msgShowLocation:
				AppLog.logInfo("MapAreaController", "MSG_SHOW_LOCATION");
				try {
					// Showing the user location re-arms msgStopLocation for 600,000 ms and
					// replaces any pending one, so tracking ends ten minutes after the last
					// request.
					map.setUserLocationIcons(locationIcon, locationIconAlt);
					//zoom사이즈와 위치
					map.setUserLocation(TrackMode.TYPE_BASE);

					messageHandler.removeMessages(msgStopLocation);

					Message msgDelay = Message.obtain();
					msgDelay.what = msgStopLocation;
					messageHandler.sendDelayed(msgDelay, locationTimeout);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case msgStopLocation:
				AppLog.logInfo("MapAreaController", "MSG_STOP_LOCATION");
				// The last tracked position is saved before the location marker is removed.
				refreshLocation();
				if (map.getUserLocation() != null)
					map.removeUserLocation();
				// 이어서 현재 지역으로 복귀 처리
            case msgReturnToNowArea: {
                AppLog.logInfo("MapAreaController", "MSG_RETURN_TO_NOW_AREA");
                GeoPoint localGeoPoint;

                GeoPoint mapcenter = map.getMapCenter();
				GeoPoint nowAreaProjection;
				if (selectedArea != null) {
					localGeoPoint = new GeoPoint((float) selectedArea.center.longitude, (float) selectedArea.center.latitude);
					nowAreaProjection = CoordConverter.toKtCoord(projection, localGeoPoint);
				} else {
					AppLog.logDebugDetail("MapAreaController", "mNowArea is null");
					nowAreaProjection = null;
				}
				// The allowed drift is 30000 at zoom 7 or higher, multiplied by the number of
				// levels below 7; for example, zoom 4 allows 3 × 30000 = 90000. Beyond that
				// distance the map recentres on the selected area.
				if (nowAreaProjection != null && mapcenter != null) {
                    ScreenPoint areaPoint = projection.convert(nowAreaProjection);
                    ScreenPoint mapPoint = projection.convert(mapcenter);
                    double distance = map.getDistance(areaPoint, mapPoint);
                    AppLog.logInfo("MapAreaController","distance = " + distance);
                    int nMaxDistance = 30000;
                    int nZoomGap = 7 - map.getZoomLevel();
                    if( nZoomGap > 0 ) {
                        nMaxDistance *= nZoomGap;
                    }

					if (distance > nMaxDistance)
						map.moveCenterTo(nowAreaProjection.getX(), nowAreaProjection.getY());
                }

            }
			break;
			default:
				break;
		}
		return false;
	}

}
