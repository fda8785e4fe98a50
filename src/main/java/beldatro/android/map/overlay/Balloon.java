package beldatro.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import beldatro.android.map.BoundingBox;
import beldatro.android.map.GeoPoint;
import beldatro.android.map.KMap;
import beldatro.android.map.ScreenPoint;

/**
 * Text balloon tied to a map coordinate. It draws the icon behind the title and keeps the last
 * drawn screen rectangle for hit tests.
 */
public class Balloon extends Overlay{
	
	/**
	 * 말풍선 내용
	 */
	protected String title;
	
	/**
	 * 지도 상에서의 위치
	 */
	protected GeoPoint coord;
	
	/**
	 * 현재 화면상에서의 위치
	 */
	protected ScreenPoint screenPoint;
	
	/**
	 * 텍스트 사이즈
	 */
	protected int  textSize = 18;
	
	/**
	 * 텍스트 색
	 */
	protected int  textColor = Color.WHITE;
 
	/**
	 * 텍스트 너비
	 */
	private int  textWidth = 0;
	
	/**
	 * 화면상 위치 오프셋
	 */
	protected ScreenPoint offset;
	
	/**
	 * 풍선모양 아이콘 
	 */
	protected Drawable icon = null;
	
	/**
	 * 말풍선가로*1.1
	 */
	private float balloonWidth;
	
	/**
	 * 경계상자
	 */
	protected BoundingBox bounds;
	
	/**
	 * 좌표에서 위쪽으로 뺄 Y축 오프셋
	 */
	protected int yOffset = 0;
	
	/**
	 * 최초 그릴 때 말풍선이 화면을 벗어나는지 검사했는지의 여부 
	 */
	private boolean boundsAdjusted = false;
	
	protected Paint paint;
	
	/**
	 * @param title
	 * 말풍선 내용
	 * @param coord
	 * 말풍선 지도좌표
	 */
	public Balloon(String title, GeoPoint coord) {
		init(title, coord);
	}
	
	/**
	 * 말풍선 초기화
	 * @param title
	 * 말풍선 내용
	 * @param coord
	 * 말풍선 지도 좌표
	 */
	private void init(String title, GeoPoint coord) {
		if(title == null)
			throw new NullPointerException("Balloon Title is null");
		
		if (coord == null) 
			throw new NullPointerException("Balloon Coord is null");
		
		this.title = title;
		// Stores a new GeoPoint, so the balloon keeps its own coordinate object.
		this.coord = new GeoPoint(coord.getX(), coord.getY());
		this.bounds = new BoundingBox(0f, 0f, 0f, 0f);
		this.offset = new ScreenPoint(0, 0);
		
		paint = new Paint(Paint.DITHER_FLAG);
		paint.setColor(0xff444444);
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setStrokeWidth(0);
		
		if(title != null)
			textWidth = Math.round(paint.measureText(title));
		
		// This is the width the icon is stretched to. Example: text measuring 100 px gives 110 px,
		// and draw adds 9 px per side, for 128 px in all.
		balloonWidth = (float)textWidth * 1.1F;
		
		// 오버레이 타입: 말풍선
		type = 0;
	}

	/**
	 * 지도상의 지정된 좌표가 말풍선 범위 내인지 검사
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
		// Uses the rectangle saved by the last draw, so nothing hits before the first draw or
		// while hidden. Rect.contains excludes the right and bottom edges.
		Rect rect;
		boolean result = false;
		
		//화면 좌표가 계산되었고, 지도에 표시되는 상태인지 검사
		if (screenPoint != null && visible) {
			rect = new Rect();
			
			rect.set((int)bounds.minX, (int)bounds.minY, (int)bounds.maxX, (int)bounds.maxY);
			result = rect.contains((int)x, (int)y);
		}

		return result;
	}
	
	@Override
	public Overlay onTap(KMap map, float x, float y) {
		// Returns this only on a hit. Null lets the caller try other overlays.
		Overlay result = this;
		
		//말풍선 범위 안에 있는지 검사
		touched = isHit(map, x, y);
		
		if (touched) {
			//리스너가 등록되어 있으면 메소드 호출
			if (listener != null)
				listener.onTap(this, x, y);
		} else
			result = null;
		
		return result;
	}
	
	/**
	 * 텍스트가 표시될 Y축 오프셋 설정 
	 * @param yOffset
	 */
	public void setYOffset(int yOffset){
		// Lowers the balloon by a fifth of the icon height, but only if an icon is already set.
		// Example: a 50 px icon takes 10 off the offset.
		this.yOffset = yOffset;
		
		if(icon != null)
			this.yOffset -= icon.getIntrinsicHeight() / 5;
	}
	
	@Override
	public void draw(Canvas canvas, KMap map) {
		int drawX, drawY;

		// Recomputed on every draw, even when hidden, because pan and zoom change the projection.
		screenPoint = map.getProjection().convert(coord);
		
		if(!visible)
			return;
		
		/**
		 * 최초 아이콘 설정이 되지 않은 경우, 지도 소스 설정시 기본 아이콘을 가져온다.
		 */
		if(icon == null){
			icon = map.mapSource.balloonDrawable;
			if(icon == null)
				return;
			
			this.yOffset -= icon.getIntrinsicHeight() / 5;
		}
		
		drawX = screenPoint.getX().intValue() + offset.getX().intValue();
		drawY = screenPoint.getY().intValue() + offset.getY().intValue();
		
		// The icon box is balloonWidth plus 9 px on each side. It ends yOffset+10 px above the
		// anchor and is textSize*2+2 px tall. Example: textSize 18 and yOffset 0 give top drawY-48
		// and bottom drawY-10.
		Rect rect = new Rect((int)(drawX - (9 + (balloonWidth/2))), 
				drawY - (textSize*2 + yOffset + 10 + 2), 
				(int)(drawX + (9 + (balloonWidth/2))), 
				drawY - (yOffset + 10));
		
		icon.setBounds(rect);
		icon.draw(canvas);
		// The baseline sits textSize+yOffset+10 above the anchor, drawY-28 in the example above,
		// which is inside the icon box.
		canvas.drawText(title, drawX - textWidth/2, drawY - (textSize + yOffset + 10), paint);
		
		bounds.minX = rect.left;
		bounds.minY = rect.top;
		bounds.maxX = rect.right;
		bounds.maxY = rect.bottom;
		
		// 최초 한 번, 말풍선이 화면을 벗어나면 지도 중심을 이동
		if (!boundsAdjusted) {
			boundsAdjusted = true;
			float deltaX = 0, deltaY = 0;
			
			if (bounds.minX < 0)
				deltaX = bounds.minX;
			
			// When the balloon is wider than the map, this overrides the left-edge shift.
			if (bounds.maxX > map.getWidth())
				deltaX = bounds.maxX - map.getWidth();
			
			// The extra 10 px keeps the top off the screen edge.
			if (bounds.minY < 0)
				deltaY = bounds.minY - 10;
			
			if (deltaX != 0 || deltaY != 0) {
				GeoPoint pt;
				
				// Moves the map centre by the overflow. Example: minX -30 puts the new centre 30
				// px left of the old one.
				pt = map.getProjection().convert(new ScreenPoint(deltaX + map.getWidth() / 2, deltaY + map.getHeight() / 2));
				map.moveCenterTo(pt.getX(), pt.getY());
			}
		}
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
