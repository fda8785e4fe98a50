package beldatro.android.map.overlay;

/**
 * 오버레이 리스너 인터페이스
 *
 */
public interface OverlayListener {
	/**
	 * 짧게 살짝 터치되었을 때 호출된다
	 * @param overlay
	 * 선택된 overlay
	 * @param x
	 * 화면 X좌표
	 * @param y
	 * 화면Y 좌표
	 */
	public boolean onTap(Overlay overlay, float x, float y);
	
	/**
	 * 길게 터치되었을 때 호출된다.
	 * @param overlay
	 * 선택된 overlay
	 * @param x
	 * 화면X좌표
	 * @param y
	 * 화면Y 좌표 
	 */
	public boolean onLongPress(Overlay overlay, float x, float y);
	
	/**
	 * 더블탭되었을 때 호출된다
	 * @param overlay
	 * 선택된 overlay
	 * @param x
	 * 화면X좌표
	 * @param y
	 * 화면Y 좌표 
	 */
	public boolean onDoubleTap(Overlay overlay, float x, float y);
}
