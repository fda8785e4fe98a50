/*
 * Sets the sheet's RecyclerView height to the height of its content, capped at the screen height
 * minus the status bar, menu and panel header heights. It reads BottomSheetView's fields directly.
 * It relies on computeVerticalScrollRange, which only reflects items that have been laid out, so
 * it has to run after layout to size the list to its content.
 */
package com.kt.o100c.detail.cover;

import android.content.Context;
import android.view.ViewGroup;

import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.ScreenUtils;

/**
 * Sizes the sheet's list to its content, capped at the space left on screen.
 */
class RecyclerHeightRunnable implements Runnable {

    final BottomSheetView sheet;

    RecyclerHeightRunnable(BottomSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {

        Context context = sheet.getContext();

        int h = ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context) - sheet.gnbMenuHeight - sheet.panelHeaderHeight;

        int limitHeight = h;
        int computeHeight = sheet.recyclerView.computeVerticalScrollRange();

        AppLog.logInfo(sheet.tag, String.format("computeRecyclerViewHeight. limitHeight : %d", limitHeight));
        AppLog.logInfo(sheet.tag, String.format("computeRecyclerViewHeight. computeVerticalScrollRange() : %d", computeHeight));

        // A zero range, for example before layout or with no items, makes the list take the full
        // available height.
        if(computeHeight == 0) {
            computeHeight = limitHeight;
        } else {
            // Padding is added once for the top and once for the bottom.
            computeHeight += sheet.listPadding * 2;
        }

        ViewGroup.LayoutParams params = sheet.recyclerView.getLayoutParams();
        // With a limit of 1500 and 16 px padding, content of 900 gives 932, while content of 1600
        // is capped to 1500.
        if(limitHeight <= computeHeight) {
            params.height = limitHeight;
        } else {
            params.height = computeHeight;
        }
        sheet.recyclerView.setLayoutParams(params);
    }
}
