/*
 * Parses a whitespace-separated list of "longitude,latitude" pairs into a closed polygon, finds
 * its centre, converts the vertices to map coordinates, and draws the filled polygon with a name
 * balloon. The constructor does all the parsing and conversion, so drawPolygon needs only the
 * stored overlayCoords and center. An area with fewer than three parsed vertices stays invalid,
 * and drawPolygon then does nothing. The balloon is given this area as its target, so balloon taps
 * report the area back through the BalloonDragListener.
 */
package com.kt.app.map.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.kt.o100c.util.log.AppLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import beldatro.android.map.KMap;

/**
 * Polygon 도형(색칠된 도형)을 실제 그리는 클래스.
 *
 */
public class PolygonArea {
	private final String tag = "CArea";

	private final int minVertices = 3;   // 최소 Vertex 개수
	
	private int areaNumber;    // 영역 고유 번호
	
	private beldatro.android.util.CoordinateConverter projection;
	
	private KMap map;
	
	private int vertexCount;   // 영역 Vertex 개수
	private ArrayList<Double> latitudeList;
	private ArrayList<Double> longitudeList;
	private double[] latitudes;
	private double[] longitudes;
	
	public CPoint center;
	public String name;
	private CPoint[] points;
	private beldatro.android.map.GeoPoint[] overlayCoords;

	private OverlayGroup balloonOverlays;
	private MarkerOverlayList markerOverlays;

	private beldatro.android.map.overlay.OverlayListener style;
	private TextBalloonOverlay balloon;

	private BalloonDragListener listener;

	private WeakReference<Context> contextRef;

	public PolygonArea(BalloonDragListener listener, Context context, KMap map, String coors, int number, String name, beldatro.android.map.overlay.OverlayListener style, CPoint sPoint) {
		AppLog.logInfo(tag, "new CArea() areaNumber = " + number + ", name = " + name);
		this.map = map;
		// The context is held weakly and is fetched again when addBalloon builds the balloon.
		this.contextRef = new WeakReference(context);
		this.listener = listener;
		areaNumber = number;
		this.name = name;
		vertexCount = 0;
		
		latitudeList = new ArrayList<Double>();
		longitudeList = new ArrayList<Double>();
		
		latitudes = null;
		longitudes = null;
		
		// The map's projection is taken once here and reused for every coordinate conversion in
		// this area.
		projection = this.map.getProjection();

		balloonOverlays = new OverlayGroup();
		markerOverlays = new MarkerOverlayList();
		this.style = style;

		if (!TextUtils.isEmpty(coors)) {
			// For example, "127.0,37.5 127.1,37.5 127.1,37.6" splits into three pairs, each split
			// on a comma with optional spaces around it; values past the second in a pair are
			// ignored, and a pair with only one value is skipped.
			final String[] tokens = coors.split("\\s+");
			
			if (tokens != null && tokens.length > 0) {
				for (int i = 0; i < tokens.length; i++) {
					String token = tokens[i].trim();
					final String[] nums = token.split("\\s*,\\s*");
					if (nums != null && nums.length > 1) {
						try {
							// Both values are parsed before either is added, so a malformed pair is
							// skipped whole and the lists stay the same size.
							double lon = Double.parseDouble(nums[0]);
							double lat = Double.parseDouble(nums[1]);
							longitudeList.add(lon);
							latitudeList.add(lat);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		// At least three good pairs are needed; the first vertex is then appended again so the
		// arrays describe a closed ring of vertexCount + 1 points.
		if (latitudeList.size() >= minVertices && latitudeList.size() == longitudeList.size()) {
			// vertexCount is taken before the closing point is added, so it counts only the
			// distinct parsed vertices.
			vertexCount = latitudeList.size();
			latitudeList.add(latitudeList.get(0));
			longitudeList.add(longitudeList.get(0));
			
			latitudes = new double[vertexCount + 1];
			int i = 0;
			for (Double value : latitudeList) {
			    latitudes[i++] = value.doubleValue();
			}
			if (latitudes == null || latitudes.length < minVertices) {
				AppLog.logDebugDetail(tag, "mDoubleArrLat is null");
				vertexCount = 0;
			}

			longitudes = new double[vertexCount + 1];
			i = 0;
			for (Double value : longitudeList) {
			    longitudes[i++] = value.doubleValue();
			}
			if (longitudes == null || longitudes.length < minVertices) {
				AppLog.logDebugDetail(tag, "mDoubleArrLong is null");
				vertexCount = 0;
			}

			// points has vertexCount + 1 entries, including the repeated first vertex, which adds
			// zero area in computeCentroid and so does not shift the result.
			points = new CPoint[latitudeList.size()];
			for (int p = 0; p < latitudeList.size(); p++) {
				points[p] = new CPoint(latitudes[p], longitudes[p]);
			}

			// A supplied point is used only when both of its coordinates are non-zero; otherwise
			// the centroid of the vertices is computed.
			if (sPoint == null || sPoint.latitude == 0 || sPoint.longitude == 0) {
				center = computeCentroid(points);
			} else {
				center = sPoint;
			}
			initOverlay();
		}
	}

	// 기하학적 무게중심 계산(무게중심에서 모든 면의 모멘트를 더하면 0이라는 원리)
	private CPoint computeCentroid(CPoint[] pointArr) {
		// Sums the signed area and weighted centre of each triangle formed with the first vertex
		// G, and the orientation cancels out in the final ratio. For example, points
		// (0,0),(0,2),(2,2),(2,0),(0,0) give a total area of 8 and weighted sums of 24 and 24, so
		// x = y = 24/24 = 1 and the result is (1,1).
		CPoint result = null;
		if (pointArr != null && pointArr.length > 0) {
			int nVertices = pointArr.length;
			double x, y, zArea, area;
			CPoint G, vs, vt;
			// coordinates of ghost vertex
			G = pointArr[0];
			x = 0.0;
			y = 0.0;
			area = 0.0;
			// compute centroid of a symplex
			// (a triangle pointArr of the polygon relative to the ghost vertex)
			// and add them up
			for (int i = 0, j = nVertices - 1; i < nVertices; j = i, i++) {
				vs = pointArr[i];
				vt = pointArr[j];
				// area of triangular facet:
				zArea = (vs.latitude - G.latitude) * (vt.longitude - G.longitude) - (vt.latitude - G.latitude) * (vs.longitude - G.longitude);
				// centroid of triangular facet:
				x += (vs.latitude + vt.latitude - 2.0 * G.latitude) * zArea;
				y += (vs.longitude + vt.longitude - 2.0 * G.longitude) * zArea;
				area += zArea;
			}
			// Dividing by three times the summed area turns the weighted sums into offsets from G;
			// the 2.0 * G terms above stand for G being each triangle's third vertex.
			x /= (3.0 * area);
			y /= (3.0 * area);
			result = new CPoint(x + G.latitude, y + G.longitude);
		}
		return result;
	}

	/**
	 * Only valid areas get overlayCoords, so for an invalid area it stays null.
	 */
	private void initOverlay() {
		// 폴리곤 그려야할 좌표가 정상적인지 점검
		if (!isInvalid()) {
			if (longitudes != null && latitudes != null) {
				overlayCoords = new beldatro.android.map.GeoPoint[longitudes.length];
				for (int i = 0; i < longitudes.length; i++) {
					// GeoPoint takes longitude first, the values are narrowed to float, and the
					// closing vertex is converted as well.
					beldatro.android.map.GeoPoint nativePoint = new beldatro.android.map.GeoPoint((float)longitudes[i], (float)latitudes[i]);
					beldatro.android.map.GeoPoint ktPoint = CoordConverter.toKtCoord(projection, nativePoint);
					overlayCoords[i] = ktPoint;
				}
				if (overlayCoords == null || overlayCoords.length <= 0) {
					AppLog.logWarn(tag," initOverlay() mCoords is empty");
				}
			}
		}
	}

	public void addBalloon(beldatro.android.map.GeoPoint coord, String name, String address, int areaIndex, boolean kt) {
		// TextBalloonOverlay 생성
		balloon = new TextBalloonOverlay(this, listener, contextRef.get(), coord, name);
		
		map.getOverlays().add(balloon);
	}
	
	/**
	 * 찾아낸 Vertex를 이용하여 실제로 그려주는 부분..
	 * @param bSelected boolean 영역 선택 or 미선택
	 */
	public void drawPolygon(boolean bSelected) {
		if (!isInvalid()) {
			beldatro.android.map.overlay.PolygonOverlay polyOverlay;
			if (bSelected) {
				// Selected areas get a width argument of 4 and fill alpha 80, against 2 and 30
				// when not selected, so the chosen area stands out.
				polyOverlay = new beldatro.android.map.overlay.PolygonOverlay(overlayCoords, Color.parseColor("#ff2355"), Color.parseColor("#ff2355"), 4);
				polyOverlay.setFillAlpha(80);
			} else {
				polyOverlay = new beldatro.android.map.overlay.PolygonOverlay(overlayCoords, Color.parseColor("#ff2355"), Color.parseColor("#ff2355"), 2);
				polyOverlay.setFillAlpha(30);
			}
			// style is attached as the polygon's listener.
			polyOverlay.setListener(style);
			// Each call adds a new polygon overlay here, and a new balloon below, to the map's
			// overlay list.
			map.getOverlays().add(polyOverlay);

			// The balloon sits at center, which may be the supplied point rather than the computed
			// centroid.
			beldatro.android.map.GeoPoint nativePoint = new beldatro.android.map.GeoPoint((float)center.longitude, (float)center.latitude);
			beldatro.android.map.GeoPoint ktPoint = CoordConverter.toKtCoord(projection, nativePoint);
			addBalloon(ktPoint, name, "", areaNumber, true);
		}
	}
	
	/***
	 * polygon 생성을 위한 파라미터가 유효하지 않은 경우에 True 반환
	 */
	public boolean isInvalid() {
		// This is true when parsing found fewer than three vertices, since vertexCount then stays
		// 0.
		return vertexCount < minVertices;
	}

	public int getAreaNumber() {
		return areaNumber;
	}
	
	public String getName() {
		return name;
	}

	/**
	 * Empties the two overlay groups this area keeps; overlays already added to the map's overlay
	 * list are not touched here.
	 */
	public void clearOverlays() {
		balloonOverlays.clearOverlays();
		markerOverlays.clearMarkers();
	}

}
