package com.kt.app.main;

import android.view.View;

import com.kt.app.common.BaseActivity;
import com.kt.o100c.detail.common.DetailActivity;

//OnClickListener that processes clicking on the menu (category) from pop-up menu.
class MenuClickListener implements View.OnClickListener {
    
    final BaseActivity activity;
    
    MenuClickListener(BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        // Starts DetailActivity tagged "menu" with a null URL, so no page address is passed.
        DetailActivity.startWeb(activity, "menu", null);
    }
}
