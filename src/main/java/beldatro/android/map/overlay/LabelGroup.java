package beldatro.android.map.overlay;

import android.graphics.Canvas;

import beldatro.android.map.KMap;

/**
 * 라벨들을 터치, 갱신하기 위한 베이스 클래스
 *
 */
public abstract class LabelGroup extends Overlay {
	/**
	 * 선택된 라벨 인덱스
	 */
	private int selectedIndex = -1;
	
	/**
	 * 라벨 객체를 가져옴
	 * @param index
	 * 라벨 인덱스
	 * @return
	 * 라벨 객체
	 */
	protected abstract LabelOverlay getLabel(int index);
	
	/**
	 * 라벨 수를 가져옴
	 * @return
	 * 라벨 수
	 */
	protected abstract int getCount();
	
	public LabelGroup() {
		// 오버레이 타입: 라벨 그룹
		type = 5;
	}
	
	/**
	 * 선택된 라벨 업데이트
	 * @param map
	 * 지도 참조
	 * @param x
	 * 화면상 X좌표
	 * @param y
	 * 화면상 Y좌표
	 * @param gesture
	 * 제스처 (0: 탭, 1: 롱프레스, 2: 더블탭)
	 */
	private void updateSelection(KMap map, float x, float y, int gesture){
		LabelOverlay label;
		
		selectedIndex = -1;
		
		// Every label is tested, so when labels overlap the last matching index wins.
		for(int i = 0; i < getCount(); i++){
			label = getLabel(i);
			
			if(label == null)
				continue;
			
			// The label is tested with the same gesture the group received, so a label's own
			// listener gets the matching callback.
			Overlay hit = gesture == 1 ? label.onLongPress(map, x, y)
					: gesture == 2 ? label.onDoubleTap(map, x, y)
					: label.onTap(map, x, y);
			if(hit != null)
				selectedIndex = i;
		}
	}
	
	@Override
	public Overlay onTap(KMap map, float x, float y) {
		LabelOverlay result = null;
		
		updateSelection(map, x, y, 0);
		
		//라벨이 선택됨
		if (selectedIndex > -1) {
			result = getLabel(selectedIndex);
			
			//리스너가 등록되어 있고, 라벨에 등록된 리스너가 없다면 그룹 리스너 메소드 호출
			if (listener != null && result.getListener() == null) 
				listener.onTap(result, x, y);
		}
		
		return result;
	}

	@Override
	public void draw(Canvas canvas, KMap map) {
		LabelOverlay label;
		
		if (!visible) return;
		
		for(int i = 0; i < getCount(); i++){
			label = getLabel(i);
			
			if(label == null)
				continue;
			
			label.draw(canvas, map);
		}
		
		//라벨이 없으면 선택 인덱스 초기화
		if(getCount() == 0)
			selectedIndex = -1;
	}

	@Override
	public Overlay onLongPress(KMap map, float x, float y) {
		Overlay result = null;
		
		updateSelection(map, x, y, 1);
		
		if (selectedIndex > -1) {
			result = getLabel(selectedIndex);
			
			if (listener != null && result.getListener() == null)
				listener.onLongPress(getLabel(selectedIndex), x, y);
		}
		
		return result;
	}

	@Override
	public Overlay onDoubleTap(KMap map, float x, float y) {
		Overlay result = null;
		
		updateSelection(map, x, y, 2);
		
		if (selectedIndex > -1) {
			result = getLabel(selectedIndex);
			
			if (listener != null && result.getListener() == null)
				listener.onDoubleTap(result, x, y);
		}
		
		return result;
	}
}
