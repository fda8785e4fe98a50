package beldatro.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;

import beldatro.android.map.BoundingBox;
import beldatro.android.map.GeoPoint;
import beldatro.android.map.KMap;
import beldatro.android.map.ScreenPoint;

/**
 * 라벨 그림 클래스
 */
public class LabelOverlay extends Overlay{
	/**
	 * 지도 좌표
	 */
	protected GeoPoint position;
	
	/**
	 * 현재 화면상의 좌표
	 */
	protected ScreenPoint screenPoint;
	
	/**
	 * 라벨 내용 
	 */
	protected String text;
	
	/**
	 * 전경 텍스트가 그려질 인쇄붓
	 */
	private Paint paint = new Paint();
	
	/**
	 * 텍스트 너비 
	 */
	private int textWidth;
	
	/**
	 * 화면상 경계상자
	 */
	protected BoundingBox bounds;
		
	/**
	 * 화면상 위치 오프셋
	 */
	protected ScreenPoint offset;
	
	/**
	 * 라벨 경계상자의 지도 좌표
	 */
	protected BoundingBox textBounds;
	
	/**
	 * Y 축 오프셋
	 */
	protected int yOffset;

	/**
	 * 화면에 마지막으로 그려질 때 사용하던 지도 줌 레벨
	 */
	private int lastZoom;
	
	/**
	 * 지도상의 지정된 위치가 라벨 범위 내인지 검사
	 * @param map
	 * 지도 참조
	 * @param x
	 * 화면상 X좌표
	 * @param y
	 * 화면상 Y좌표
	 * @return
	 * 범위 내면 true, 아니면 false
	 */
	private boolean isHit(KMap map, float x, float y){
		//표시 상태 검사
		
		if (!visible) return false;
		
		// Adds 5 px of tolerance on each side of the box from the last draw. Points exactly on
		// that widened edge do not hit.
		return(x > bounds.minX - 5 && x < bounds.maxX + 5 &&
				y > bounds.minY - 5 && y < bounds.maxY + 5);
	}
	
	@Override
	public Overlay onTap(KMap map, float x, float y) {
		Overlay result = this;
		
		//라벨 범위 안에 존재하는가
		touched = isHit(map, x, y);
		
		if (touched) {
			//리스너가 등록되어 있다면 호출
			if (listener != null) 
				listener.onTap(this, x, y);
		} else
			result = null;
		
		return result;
	}

	@Override
	public void draw(Canvas canvas, KMap map) {
		int drawX, drawY;
		if(!visible)
			return;
		
		//줌레벨이 변경 되었을 경우, 경계상자 계산
		if(lastZoom != map.getZoomLevel()){
			lastZoom = map.getZoomLevel();
			
			// Turns the previous screen box into map units. Y is swapped because screen Y grows
			// downward, so the bottom-right point supplies the minimum Y.
			GeoPoint topLeft = map.getProjection().convert(new ScreenPoint(bounds.minX, bounds.minY));
			GeoPoint bottomRight = map.getProjection().convert(new ScreenPoint(bounds.maxX, bounds.maxY));
			
			textBounds = new BoundingBox(topLeft.getX(), bottomRight.getY(),
					bottomRight.getX(), topLeft.getY());
		}
		screenPoint = map.getProjection().convert(position);
		
		//화면 좌표 계산
		drawX = screenPoint.getX().intValue() + offset.getX().intValue();
		drawY = screenPoint.getY().intValue() + offset.getY().intValue();
		
		//그리기
		textWidth = (int) paint.measureText(text);
		canvas.drawText(text, drawX - (textWidth/2), drawY, paint);
		// The hit box is 9 px wider than the text on each side and yOffset px tall above the
		// baseline. Example: width 60 gives drawX-39..drawX+39.
		bounds.minX = drawX - (9 + (textWidth/2));
		bounds.minY = drawY - yOffset;
		bounds.maxX = drawX + (9 + (textWidth/2));
		bounds.maxY = drawY;
	}

	@Override
	public Overlay onLongPress(KMap map, float x, float y) {
		Overlay result = this;
		
		touched = isHit(map, x, y);
		
		if (touched) {
			//리스너가 등록되어 있다면 호출
			if (listener != null) 
				listener.onLongPress(this, x, y);
		} else
			result = null;
		
		return result;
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
}
