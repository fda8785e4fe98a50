/*
 * Click listener that calls moveBack2 on its fragment for every click.
 */
package com.kt.o100c.detail.page;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DetailPageFragment page;

    BackClickListener(DetailPageFragment pageFragment) {
        this.page = pageFragment;
    }

    @Override
    public void onClick(View v) {
        page.moveBack2();
    }
}
