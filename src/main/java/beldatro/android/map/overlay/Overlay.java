package beldatro.android.map.overlay;

import android.graphics.Canvas;

import beldatro.android.map.KMap;

/**
 * 오버레이 베이스 클래스
 *
 */
public abstract class Overlay {
	/**
	 * 오버레이 리스너
	 */
	OverlayListener listener;
	
	/**
	 * 오버레이의 타입
	 */
	protected int type = -1;
	
	/**
	 * 가시여부
	 */
	protected boolean visible = true;
	
	/**
	 * 터치여부
	 */
	protected boolean touched = false;
	
	/**
	 * 터치되었을 때 호출
	 * @param map
	 * 현재 지도 객체
	 * @param x
	 * 화면상의 x좌표
	 * @param y
	 * 화면상의  y좌표
	 * @return
	 * 터치된 오버레이, 없으면 null
	 */
	public abstract Overlay onTap(KMap map, float x, float y);
	
	/**
	 * 오버레이를 그릴 때 호출
	 * @param canvas
	 * 화면 그리기 컨텍스트
	 * @param map
	 * 현재 지도 객체
	 */
	public abstract void draw(Canvas canvas, KMap map);
	
	/**
	 * 오버레이 리스너 설정
	 * @param listener
	 */
	public void setListener(OverlayListener listener) {
		// A null listener here makes LabelGroup and MarkerGroup report this member through the
		// group's listener.
		this.listener = listener;
	}
	
	/**
	 * 롱 클릭이 발생되었을 때 호출
	 * @param map
	 * 현재 지도 객체
	 * @param x
	 * 화면상의 x좌표
	 * @param y
	 * 화면상의  y좌표
	 * @return
	 * 터치된 오버레이, 없으면 null
	 */
	public abstract Overlay onLongPress(KMap map, float x, float y);
	
	/**
	 * double click에 대해서 발생된 overlay를 검색 
	 * @param map
	 * 현재 지도 객체
	 * @param x
	 * 화면상의 x좌표
	 * @param y
	 * 화면상의  y좌표
	 * @return
	 * 터치된 오버레이, 없으면 null
	 */
	public abstract Overlay onDoubleTap(KMap map, float x, float y);

	/**
	 * Replaces the code that subclass constructors assign: 0 balloon, 1 circle, 5 label group, 6
	 * marker, 7 marker group.
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	public OverlayListener getListener() {
		return this.listener;
	}

	public int getType() {
		return type;
	}
}
