/*
 * Page-change listener that selects, through MapAreaController, the area at each selected
 * ViewPager page index and ignores scroll callbacks.
 */
package com.kt.app.map;

import android.support.v4.view.ViewPager;

class AreaPageChangeListener implements ViewPager.OnPageChangeListener {
    final MapAreaController owner;
    AreaPageChangeListener(MapAreaController anOwner) {
        this.owner = anOwner;
    }

    @Override
    public void onPageScrollStateChanged(int position) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {

        // getAreaAt wraps the index modulo the area count and returns null when the list is empty,
        // which selectArea then ignores.
        owner.selectArea( owner.getAreaAt(position) );
    }
}
