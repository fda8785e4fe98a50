/*
 * RecyclerView adapter for an area list that scrolls without end. Once areas are set, it reports
 * Integer.MAX_VALUE items and maps each adapter position back to an area by modulo. Each view is
 * inflated at 45% of the screen width, and holders bind through bindItem using the wrapped index.
 */
package com.kt.app.map.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;

import java.util.List;

public class AreaListAdapter extends RecyclerView.Adapter {
	final int titleColor;
	final int subTextColor;
	final int pointColor;
	
	private final float paddingDp = 20;
	private final float minHeightDp = 32;

	int position;
	int selectedIndex;
	
	List<PolygonArea> areas;
	int itemWidth;
	
	private int count = 0;

	public AreaListAdapter(Context context) {
		areas = null;
		titleColor = ContextCompat.getColor(context, R.color.basic_font_color_3);
		subTextColor = ContextCompat.getColor(context, R.color.basic_font_color_1);
		pointColor = ContextCompat.getColor(context, R.color.point_color);
		
		selectedIndex = -1;
		
		// The context is cast to Activity to read the display size, so the adapter must be built
		// with an Activity.
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// For example, a 1080 px wide display gives items that are 486 px wide.
		itemWidth = (int)(size.x * 0.45f);
	}
	
	public int getAreaCount() {
		return count;
	}

	@Override
	public int getItemCount() {
		// Reporting zero items when empty keeps bindItem, and its modulo by count, from being
		// called while count is 0.
		return (count == 0) ? 0 : Integer.MAX_VALUE;
	}

	public MapItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_arealist_item, parent, false);
		
		layout.getLayoutParams().width = itemWidth;
		
		return new MapItemViewHolder(this, layout);
	}

	public void setPosition(int pos) {
		this.position = pos;
	}
	
	public void bindItem(MapItemViewHolder holder, int position) {
		// With 3 areas, position 7 binds area 1 and position 9 binds area 0.
		holder.bind(position % count);
	}

	public void setAreas(List<PolygonArea> areas) {
		this.areas = areas;
		// count caches the size, so a later change to the same list is not picked up until
		// setAreas runs again.
		count = (areas == null) ? 0 : areas.size();
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((MapItemViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

}
