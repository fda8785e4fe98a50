/*
 * Shared click handler that recovers the TagBean stored on the clicked view and reports its name
 * to the owner's listener. It does nothing when no listener is set.
 */
package com.kt.o100c.main.tag;

import android.view.View;

import com.kt.o100c.net.bean.TagBean;

class TagClickListener implements View.OnClickListener {

    final BaseTagView   owner;

    TagClickListener(BaseTagView owner) {
        this.owner  = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            TagBean tag = (TagBean) v.getTag();
            owner.listener.onTagClick(tag.tagNm);
        }
    }
}
