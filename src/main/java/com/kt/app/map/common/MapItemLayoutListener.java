/*
 * Re-marks the holder's text view as selected on every layout change, so a marquee set during bind
 * keeps scrolling after the row is laid out again.
 */
package com.kt.app.map.common;

import android.view.View;

class MapItemLayoutListener implements View.OnLayoutChangeListener {
    final MapItemViewHolder holder;
    final AreaListAdapter adapter;

    MapItemLayoutListener(MapItemViewHolder holder, AreaListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        holder.itemText.setSelected(true);
    }
}
