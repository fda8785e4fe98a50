/*
 * Forwards a cell click to the holder's CoverClickListener with the bean currently bound; nothing
 * happens while no listener is set.
 */
package com.kt.o100c.main.cover.category;

import android.view.View;

class HolderClickListener implements View.OnClickListener {
    final CoverItemHolder holder;

    HolderClickListener(CoverItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onCoverClick(holder.bean);
        }
    }
}
