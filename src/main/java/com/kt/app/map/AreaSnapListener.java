/*
 * Turns snapping carousel events into area selection on MapAreaController. Carousel positions run
 * far past the area count, so each callback first folds the position back to an area index. It
 * then selects that area and updates the adapter's highlight and selected index.
 */
package com.kt.app.map;

import com.kt.o100c.common.view.SnapListener;
import com.kt.o100c.util.log.AppLog;

class AreaSnapListener implements SnapListener {
    final MapAreaController owner;
    AreaSnapListener(MapAreaController anOwner) {
        this.owner = anOwner;
    }

    /**
     * Returns -1 when there is no adapter or no areas. Otherwise it returns the position modulo
     * the count: with 25 areas, position 1073741801 gives 1.
     */
    private int toAreaIndex(int pos) {
        if( owner.areaAdapter == null || owner.areaAdapter.getAreaCount() <= 0 ) return -1;
        if (owner.areaAdapter != null) {
            pos = pos % owner.areaAdapter.getAreaCount();
        }
        return pos;
    }
    
    @Override
    public void onSnapped(int position) {
        if( owner.areaAdapter == null ) return;
        position = toAreaIndex(position);
        AppLog.logInfo("MapAreaController", "onSnap : " + position );
        owner.selectArea(owner.getAreaAt(position));
        // A snap only moves the adapter's position highlight. It neither reports the area nor
        // changes the selected index.
        owner.areaAdapter.setPosition(position);
        owner.areaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(int position) {
        if( owner.areaAdapter == null ) return;
        position = toAreaIndex(position);
        AppLog.logInfo("MapAreaController", "center item view click : " + position );
        owner.selectArea(owner.getAreaAt(position));
        // notifyAreaSelected compares against the adapter's old selected index, so it must run
        // before setSelectedIndex or the change would never be reported.
        owner.notifyAreaSelected(position);
        owner.areaAdapter.setSelectedIndex(position);
        owner.areaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPositionChanged(int position) {
        if( owner.areaAdapter == null ) return;
        position = toAreaIndex(position);
        AppLog.logInfo("MapAreaController", "side item view click : " + position );

        owner.selectArea(owner.getAreaAt(position));
        owner.notifyAreaSelected(position);

        //FOR TEXT COLOR, BACKGROUND COLOR.
        owner.areaAdapter.setPosition(position);
        owner.areaAdapter.setSelectedIndex(position);
        owner.areaAdapter.notifyDataSetChanged();
    }
    
}
