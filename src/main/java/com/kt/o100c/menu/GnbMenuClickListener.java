/*
 * Forwards title clicks to whatever listener GnbMenuView holds when the click happens, and does
 * nothing if that listener is null.
 */
package com.kt.o100c.menu;

import android.view.View;

class GnbMenuClickListener implements View.OnClickListener {
    final GnbMenuView menuView;

    GnbMenuClickListener(GnbMenuView menuView) {
        this.menuView = menuView;
    }

    @Override public void onClick(View v) {
        if(menuView.titleClickListener != null) {
            menuView.titleClickListener.onClick(v);
        }
    }
}
