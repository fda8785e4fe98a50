package beldatro.android.map.overlay;

import android.graphics.Canvas;

import java.util.ArrayList;

import beldatro.android.map.KMap;

/**
 * 마커 그룹 클래스
 * 일정 객체가 가진 마커 리스트를 표시한다.
 *
 */
public abstract class MarkerGroup extends Overlay{
	/**
	 *  선택된 마커의 말풍선, 말풍선이 터치되면 마커 선택 처리를 하지 않는다
	 */
	private Balloon baloon;
	
	/**
	 * 말풍선 표시 여부
	 */
	private boolean enabled = true;

	/**
	 * 말풍선이 터치되었는지 여부
	 */
	private boolean touchConsumed = false;
	
	/**
	 * 선택된 마커 인덱스(마지막으로 선택된 것)
	 */
	private int selectedIndex = -1;
	
	/**
	 * 선택된 마커 인덱스 리스트 
	 */
	private ArrayList<Integer> selectedIndices = new ArrayList<Integer>();

	/**
	 * 마커 객체를 가져옴
	 * @param index
	 * 마커 인덱스
	 * @return
	 * 마커 객체
	 */
	protected abstract MarkerOverlay getMarker(int index);
	
	/**
	 * 마커 객체 수 가져옴
	 * @return
	 * 마커 객체 수
	 */
	protected abstract int getCount();
	
	public MarkerGroup() {
		// 오버레이 타입: 마커 그룹
		type = 7;
	}
	
	/**
	 * 마커 객체가 선택되었는지 업데이트
	 * @param map
	 * 지도 참조
	 * @param x
	 * 화면상 X좌표
	 * @param y
	 * 화면상 Y좌표
	 */
	private void updateSelection(KMap map, float x, float y){
		MarkerOverlay marker;
		
		selectedIndex = -1;
		
		if (selectedIndices == null)
			selectedIndices = new ArrayList<Integer>();
		else
			selectedIndices.clear();
		
		for(int i = 0; i < getCount(); i++){
			marker = getMarker(i);
			
			if(marker == null)
				continue;
			
			//기존 말풍선을 제거
			if (baloon != null) baloon = null;
			
			// marker.onTap also calls the marker's own listener. When markers overlap, the last
			// hit wins.
			if(marker.onTap(map, x, y) != null){
				selectedIndex = i;
				selectedIndices.add(new Integer(i));
			}
			
		}
		
		// The list holds indices only when two or more markers share the point. A single hit is
		// reported through selectedIndex alone.
		if (selectedIndices.size() == 1)	//하나만 있을 경우 리스트는 비워둔다
			selectedIndices.clear();
	}

	@Override
	public Overlay onTap(KMap map, float x, float y) {
		MarkerOverlay marker = null;
		Overlay result = null;

		// 말풍선이 터치된 경우 마커는 선택되지 않도록 한다.
		if (baloon != null && enabled && !touchConsumed && baloon.onTap(map, x, y) != null) {
			if (listener != null)
				listener.onTap(baloon, x, y);
			touchConsumed = true;
			result = baloon;
		} else {
			touchConsumed= false;
		
			updateSelection(map, x, y);
			
			//선택된 마커 처리
			if (selectedIndex > -1) {
				marker = getMarker(selectedIndex);
				result = marker;
				
				if (listener != null && marker.getListener() == null)
					listener.onTap(getMarker(selectedIndex), x, y);

				if (baloon != null) baloon = null;
				
				if (enabled && marker.getTitle() != null)
					{
						// A new balloon is made for each tap selection, at the marker's position
						// and raised by the marker height. Long press and double tap never create
						// one.
						baloon = new Balloon(marker.getTitle(), marker.getPosition());
						baloon.setYOffset(marker.getSize().getY().intValue());
					}
			}
		}
		return result;
	}
	
	@Override
	public void draw(Canvas canvas, KMap map) {
		MarkerOverlay marker;
		
		//표시 상태가 아니면 그리지 않음
		if (!visible) return;
		
		for(int i = 0; i < getCount(); i++){
			marker = getMarker(i);
			
			if(marker == null)
				continue;

			marker.draw(canvas, map);
		}
		
		//마커가 없으면 선택 인덱스 초기화
		if(getCount() == 0)
			selectedIndex = -1;
		
		// Drawn after the markers so the balloon is on top, and only while the index is still
		// within the count.
		if (enabled && selectedIndex > -1 && !touchConsumed && getCount() > selectedIndex) {
			marker = getMarker(selectedIndex);
			
			// A missing marker, or one without an icon, clears the selection.
			if((marker != null ? marker.getIcon() : null) == null)
			{
				selectedIndex = -1;	
				return;
			}

			if (marker.getTitle()!=null && marker.getTitle().length()!=0 ) {
				if (baloon != null)
					baloon.draw(canvas, map);
			}
		}
	}
	
	public void setEnabled(boolean p_enabled)
	{
		this.enabled = p_enabled;
	}
	
	@Override
	public Overlay onLongPress(KMap map, float x, float y) {
		MarkerOverlay marker = null;
		Overlay result = null;
		
		updateSelection(map, x, y);
		
		if (selectedIndex > -1) {
			marker = getMarker(selectedIndex);
			result = marker;
			
			if (listener != null && marker.getListener() == null)
				listener.onLongPress(marker, x, y);
		}

		return result;
	}

	@Override
	public Overlay onDoubleTap(KMap map, float x, float y) {
		MarkerOverlay marker = null;
		Overlay result = null;
		
		updateSelection(map, x, y);
		
		if (selectedIndex > -1) {
			marker = getMarker(selectedIndex);
			result = marker;
			
			if (listener != null && marker.getListener() == null)
				listener.onDoubleTap(marker, x, y);
		}
		return result;
	}
}
