/*
 * Opens HashTagActivity for a tapped hashtag. It passes type "cover", the tapped tag text as the
 * title, and the fragment's whole tags list as a parcelable extra.
 */
package com.kt.o100c.main.cover;

import android.content.Intent;

import com.kt.app.main.HashTagActivity;
import com.kt.o100c.main.tag.OnHashTagClickListener;

class CoverTagClickListener implements OnHashTagClickListener {
    final CoverFragment owner;

    CoverTagClickListener(CoverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTagClick(String tags) {
        // The owner's context is used both to build the intent and to start it, so the fragment
        // must still be attached.
        Intent intent = new Intent(owner.getContext(), HashTagActivity.class);
        intent.putExtra("type", "cover");
        intent.putExtra("title", tags);
        intent.putParcelableArrayListExtra("tag", owner.tags);
        owner.getContext().startActivity(intent);
    }
}
