package beldatro.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import beldatro.android.map.BoundingBox;
import beldatro.android.map.GeoPoint;
import beldatro.android.map.KMap;
import beldatro.android.map.ScreenPoint;

/**
 * 마커오버레이 클래스
 *
 */
public class MarkerOverlay extends Overlay {

	/**
	 * 마커 아이콘
	 */
	private Drawable icon;

	/**
	 * 마커 지도 좌표
	 */
	private GeoPoint position;

	/**
	 * 이미지 너비의 절반값과 높이
	 */
	private int iconHalfWidth, iconHeight;

	/**
	 * 마커 아래 표시될 제목
	 */
	private String title;

	/**
	 * 좌표에서 아이콘 표시 좌표 오프셋
	 */
	private ScreenPoint offset;

	/**
	 * 마커의 알파값
	 */
	private int alpha = 255;

	/**
	 * 경계 상자
	 */
	private BoundingBox bounds;

	/**
	 * Starts with no icon. draw falls back to the map source's default marker icon.
	 */
	public MarkerOverlay(GeoPoint position) {

		bounds = new BoundingBox(0, 0, 0, 0);
		offset = new ScreenPoint(0, 0);
		init(position, null);
	}
	
	/**
	 * 마커 초기화
	 * @param position
	 * 마커 좌표 
	 * @param icon
	 * 마커 아이콘
	 */
	private void init(GeoPoint position, Drawable icon) {
		// A null position throws here. The position is copied into a new GeoPoint.
		this.position = new GeoPoint(position.getX(), position.getY());
		this.icon = icon;
		
		if (icon != null) {
			iconHalfWidth = icon.getIntrinsicWidth() / 2;
			iconHeight = icon.getIntrinsicHeight();
		}

		// 오버레이 타입: 마커
		type = 6;
	}
	
	/**
	 * 지도상의 지정된 좌표가 마커 범위 내인지 검사
	 * @param map
	 * 현재 지도
	 * @param x
	 * 사용자 입력 x좌표
	 * @param y
	 * 사용자 입력 y좌표
	 * @return 
	 * 범위 내면 true, 아니면 false
	 */
	private boolean isHit(KMap map, float x, float y){
		//오버레이가 표시 상태인지 검사
		if (!visible) return false;

		// Adds a 10 px tolerance around the icon box from the last draw.
		if (x > bounds.minX - 10 && x < bounds.maxX + 10 && 
				y > bounds.minY - 10 && y < bounds.maxY + 10) {
			return true;
		}

		return false;
	}

	public Drawable getIcon() {
		return this.icon;
	}

	@Override
	public Overlay onTap(KMap map, float x, float y) {
		Overlay result = this;

		touched = isHit(map, x, y);
		
		if (touched) {
			if (listener != null)
				listener.onTap(this, x, y);
		} else
			result = null;

		return result;
	}

	@Override
	public void draw(Canvas canvas, KMap map) {
		int drawX, drawY;

		//표시 상태가 아니면 마커 그리기를 하지 않음
		if(!visible)
			return;

		//최초 아이콘이 없을 경우 디폴트 아이콘을 불러서 적용한다
		if(icon == null){
			icon = map.mapSource.markerDrawable;
			if(icon == null)
				return;

			iconHalfWidth = icon.getIntrinsicWidth() / 2;
			iconHeight = icon.getIntrinsicHeight();
		}

		ScreenPoint p = map.getProjection().convert(position);

		drawX = p.getX().intValue() + offset.getX().intValue();
		drawY = p.getY().intValue() + offset.getY().intValue();

		// The icon's bottom centre sits on the point. Example: a 32x40 icon at (100, 200) spans
		// 84..116 by 160..200.
		bounds.minX = drawX - iconHalfWidth;
		bounds.minY = drawY - iconHeight;
		bounds.maxX = drawX + iconHalfWidth;
		bounds.maxY = drawY;
		
		// Do not draw the icon, if it is outside the screen.
		if (bounds.maxX < 0 || bounds.minX > canvas.getWidth() ||
				bounds.maxY < 0 || bounds.minY > canvas.getHeight()) {
			return;
		}

		icon.setBounds((int)bounds.getMinX(), (int)bounds.getMinY(), (int)bounds.getMaxX(), (int)bounds.getMaxY());
		// Set on every draw because the default icon is one drawable shared by all markers that
		// use it.
		icon.setAlpha(alpha);
		icon.draw(canvas);
	}

	/**
	 * 마커 이미지 설정
	 * @param icon
	 */
	public void setIcon(Drawable icon) {
		// A null argument is ignored and the current icon stays.
		if (icon != null){
			if (this.icon != null) {
				//기존 아이콘의 콜백 해제
				this.icon.setCallback(null);
			}
			this.icon = null;
			this.icon = (Drawable)icon;
			iconHalfWidth = icon.getIntrinsicWidth() / 2;
			iconHeight = icon.getIntrinsicHeight();
		}
	}

	/**
	 * 마커 아이콘 제목 설정
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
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

	public ScreenPoint getSize() {
		// Width is twice the halved width, so odd widths lose a pixel. Example: 33 becomes 32.
		return new ScreenPoint(iconHalfWidth * 2, iconHeight);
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
	 * 마커 지도상 좌표 반환
	 * @return
	 * 마커 지도상 좌표
	 */
	public GeoPoint getPosition() {
		return this.position;
	}

	/**
	 * 마커 제목 반환
	 * @return
	 * 마커 제목
	 */
	public String getTitle() {
		return this.title;
	}
}
