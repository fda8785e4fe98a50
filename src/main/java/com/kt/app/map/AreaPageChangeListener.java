package com.kt.app.map;

import android.support.v4.view.dr;

/**
 * Only b reacts. It selects the area at position, wrapped by getAreaAt.
 */
class AreaPageChangeListener implements dr {
    final MapAreaController owner;
    AreaPageChangeListener(MapAreaController anOwner) {
        this.owner = anOwner;
    }

    @Override
    public void a(int position) {}

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void b(int position) {

        owner.selectArea( owner.getAreaAt(position) );
    }
}
