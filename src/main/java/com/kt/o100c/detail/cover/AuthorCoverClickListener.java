/*
 * Handles a tap on an author cover item by reading the CoverItemBean stored as the view's tag and
 * passing it to the owner's cover listener, if one is set.
 */
package com.kt.o100c.detail.cover;

import android.view.View;

import com.kt.o100c.net.bean.CoverItemBean;

class AuthorCoverClickListener implements View.OnClickListener {
    final AuthorAnotherCoverView owner;

    AuthorCoverClickListener(AuthorAnotherCoverView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CoverItemBean item = (CoverItemBean)v.getTag();

        if (owner.itemClickListener != null) {
            owner.itemClickListener.onCoverClick(item);
        }
    }
}
