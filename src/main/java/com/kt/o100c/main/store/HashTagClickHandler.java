/*
 * Opens HashTagActivity for a tapped hash tag on the store page. It passes the tag name as the
 * title, the type "store", the fragment's current tag list and the map's selected area number.
 */
package com.kt.o100c.main.store;

import android.content.Intent;

import com.kt.app.main.HashTagActivity;
import com.kt.o100c.main.tag.OnHashTagClickListener;
import com.kt.o100c.util.log.AppLog;

class HashTagClickHandler implements OnHashTagClickListener {

    final StoreListFragment fragment;

    HashTagClickHandler(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(String tagName) {
            // The area number stays null when the map controller was never built, for example when
            // the map permission was not at hand; the "id" extra is then null.
            String id = null;
            if (fragment.mapController != null) {
                id = fragment.mapController.getSelectedAreaNo();
            }
            AppLog.logInfo(fragment.logTag, "onHashTagClick() tag = " + tagName + ", storeId = " + id);

            Intent intent = new Intent(fragment.getContext(), HashTagActivity.class);
            intent.putExtra("type", "store");
            intent.putExtra("title", tagName);
            intent.putExtra("id", id);
            intent.putParcelableArrayListExtra("tag", fragment.hashTags);

            fragment.getContext().startActivity(intent);
    }
}
