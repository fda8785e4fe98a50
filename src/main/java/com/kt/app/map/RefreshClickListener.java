/*
 * Click listener for the reload button. A click on the imgBtnInitView view reloads the area list
 * through loadKML, and clicks on any other view are ignored.
 */
package com.kt.app.map;

import android.view.View;

import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;

class RefreshClickListener implements View.OnClickListener {
    final MapAreaController owner;

    RefreshClickListener(MapAreaController anOwner) {
        this.owner = anOwner;
    }

    @Override
    public void onClick(final View view) {
        AppLog.logInfo("MapAreaController", "onClick() view=" + view);

        switch ( view.getId() )
        {
            case R.id.imgBtnInitView:
                owner.loadKML();
                break;
        }
    }
}
