package beldatro.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import beldatro.android.map.BoundingBox;
import beldatro.android.map.GeoPoint;
import beldatro.android.map.KMap;
import beldatro.android.map.ScreenPoint;

/**
 * 원형 오버레이 클래스
 */
public class CircleOverlay extends Overlay{
	/**
	 * 원 채움 색상
	 */
	protected int fillColor;
	
	/**
	 * 원형 채움색상 붓
	 */
	protected Paint fillPaint;
	
	/**
	 * 원형 테두리 색상 붓
	 */
	protected Paint strokePaint;
	
	/**
	 * 원형 중심점 
	 */
	protected GeoPoint center;
	
	/**
	 * 원형 반경
	 */
	protected float radius = 5.0f;
	
	/**
	 * 화면에 마지막으로 그려질 때 사용하고 있던 줌레벨
	 */
	private int lastZoom = -1;
	
	/**
	 * 화면에 마지막으로 그려질 때 사용하고 있던 지도 해상도
	 */
	private int lastResolution = -1;
	
	/**
	 * 원 외곽선 색상
	 */
	protected int strokeColor = Color.BLACK;
	
	/**
	 * 원 테두리 라인 굵기
	 */
	protected int strokeWidth = 3;
	
	/**
	 * 원 테두리 라인 알파값
	 */
	protected int strokeAlpha = 255;
	
	/**
	 * 원 채움 색상 알파값
	 */
	protected int fillAlpha = 255;
	
	/**
	 * 원의 경계상자
	 */
	protected BoundingBox bounds = null;
		
	/**
	 * 화면상의 원의 중점
	 */
	private ScreenPoint screenCenter = new ScreenPoint(-1, -1);
	
	/**
	 * 화면상의 원의 반경
	 */
	private float screenRadius = 0;
	
	/**
	 * 생성자 
	 * @param center
	 * 원 중심 지도좌표
	 * @param fillColor
	 * 채움 색상
	 * @param radius
	 * 원 반경
	 */
	public CircleOverlay(GeoPoint center, int fillColor, float radius) {
		// Filled, outlined circle. Its radius is in map units and is turned into pixels only when
		// zoom or resolution changes. A null center throws. The center is copied into a new
		// GeoPoint.
		if(center == null)
			throw new NullPointerException("Circle Coord is null");
		
		this.center = new GeoPoint(center.getX(), center.getY());
		this.radius = radius;
		this.fillColor = fillColor;
		
		// Bounds in map units, used in draw to skip circles outside the visible map. Example:
		// center (100, 200) with radius 5 gives 95..105 by 195..205.
		bounds = new BoundingBox(center.getX() - radius, center.getY() - radius, 
				center.getX() + radius, center.getY() + radius);
		
		// 채움 색상 붓 설정
		fillPaint = new Paint(Paint.DITHER_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(fillColor);
		// setAlpha runs after setColor, so fillAlpha replaces the alpha carried in fillColor.
		fillPaint.setAlpha(fillAlpha);
		
		//외곽선 붓 설정(Stroke)
		strokePaint = new Paint(Paint.DITHER_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setColor(strokeColor);
		strokePaint.setAlpha(strokeAlpha);
		
		//오버레이 타입 지정: 원형
		type = 1;
	}
	
	/**
	 * 지도상의 지정된 위치가 원 범위 내인지 검사
	 * @param map
	 * 지도 참조
	 * @param x
	 * 화면상 X 좌표
	 * @param y
	 * 화면상 Y 좌표
	 * @return
	 * 범위 내면 true, 아니면 false
	 */
	private boolean isHit(KMap map, float x, float y){
		//화면 중점과 표시여부 검사
		if(screenCenter == null || !visible)
			return false;
		
		double d = Math.sqrt(Math.pow(x - screenCenter.getX().floatValue(),2) + Math.pow(y - screenCenter.getY().floatValue(),2));
		
		// Gives a 5 px tolerance past the drawn edge. Example: radius 20 accepts taps up to 25 px
		// from the centre. Before the first draw the centre is (-1,-1) and the radius is 0.
		if(screenRadius + 5 >= d)
			return true;
		return false;
	}
	@Override
	public Overlay onTap(KMap map, float x, float y) {
		Overlay result = this;
		
		//원 객체가 터치되었는지 검사
		touched = isHit(map, x, y);
		
		if (touched) {
			//리스너가 등록되어 있을 경우 리스너 메소드 호출
			if (listener != null) 
				listener.onTap(this, x, y);
		} else
			result = null;
		
		return result;
	}
	
	/**
	 * 원 외곽선 색상 변경
	 * @param color
	 */
	public void setStrokeColor(int color){
		strokeColor = color;
		// Paint.setColor also takes its alpha from color, which replaces strokeAlpha.
		strokePaint.setColor(color);
	}
	
	@Override
	public void draw(Canvas canvas, KMap map) {
		int drawX, drawY;
		
		//표시 여부 검사 + 경계상자가 지도 영역과 겹치는지 검사
		if (visible && (bounds == null || map.getMapBounds().intersects(bounds))) {
			GeoPoint pt = center;
			ScreenPoint sPt = map.getProjection().convert(pt);
			
			//화면 상의 좌표 계산
			drawX = sPt.getX().intValue();
			drawY = sPt.getY().intValue();
			
			//줌레벨이 변경되었을 경우 화면상에서의 원 반경 변경
			if (lastZoom != map.getZoomLevel() || lastResolution != map.getMapResolution()) {
				lastZoom = map.getZoomLevel();
				lastResolution = map.getMapResolution();
				
				// Projects the west edge at the centre's Y. Its pixel distance from the centre
				// becomes the screen radius.
				pt = new GeoPoint(bounds.getMinX(), center.getY());
				sPt = map.getProjection().convert(pt);
				
				double d;
				
				d = Math.pow(sPt.getX().doubleValue() - drawX, 2) + Math.pow(sPt.getY().doubleValue() - drawY, 2);
				screenRadius = (float)Math.sqrt(d);
			}
			
			//채움 색상 붓으로 원 내부를 채우고, stroke붓으로 외곽선 색칠 draw메소드는 원 중점을 사용하므로 좌표계 변환 필요 없음
			canvas.drawCircle(drawX, drawY, screenRadius, fillPaint);
			canvas.drawCircle(drawX, drawY, screenRadius, strokePaint);
			
			//화면 계산 중점좌표 저장
			screenCenter = new ScreenPoint(drawX, drawY);
		} else
			screenCenter = null;
	}

	@Override
	public Overlay onLongPress(KMap map, float x, float y) {
		Overlay result = this;
		
		touched = isHit(map, x, y);
		
		if (touched) {
			if (listener != null) 
				listener.onLongPress(this, x, y);
		} else
			result = null;
		
		return result;
	}
	
	/**
	 * 외곽선 굵기 설정
	 * @param width
	 */
	public void setStrokeWidth(int width){
		strokeWidth = width;
		strokePaint.setStrokeWidth(width);
	}

	@Override
	public Overlay onDoubleTap(KMap map, float x, float y) {
		Overlay result = this;
		
		touched = isHit(map, x, y);
		
		if (touched) {
			if (listener != null)
				listener.onDoubleTap(this, x, y);
		} else
			result = null;
		
		return result;
	}
	
	/**
	 * 채움 색상 투명도 설정
	 * @param fillAlpha
	 */
	public void setFillAlpha(int fillAlpha){
		this.fillAlpha = fillAlpha;
		fillPaint.setAlpha(fillAlpha);
	}
}
