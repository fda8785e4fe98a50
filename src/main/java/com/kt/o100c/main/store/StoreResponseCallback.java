/*
 * Applies a store list response to the fragment. Whether the fragment's contKey is empty when the
 * response arrives tells a first page from a later one: a first page scrolls to the top, resets
 * the header offset and replaces the adapter items, while a later page appends. A failed response
 * is only logged and changes no state, so contKey still equals loadMore's requestedKey and paging
 * does not retry until loadNew.
 */
package com.kt.o100c.main.store;

import android.text.TextUtils;

import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestStoreBean;
import com.kt.o100c.util.log.AppLog;

class StoreResponseCallback implements Response.Listener<RequestStoreBean> {

    final StoreRequestTask task;

    StoreResponseCallback(StoreRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(RequestStoreBean response) {
        if (response.isSuccess()) {
            // Tags are applied whenever present, and showTagList turns off so that later requests
            // send tagListYn "N".
            if (response.body.tags != null) {
                task.fragment.showTagList = false;
                task.fragment.updateHashTags(response.body.tags);
            }
            if ((response.body.storeList != null) && (response.body.storeList.size() > 0)) {
                AppLog.logInfo(task.fragment.logTag,
                        String.format("Store count : " + response.body.storeList.size()));
                // The header translation goes back to 0 because the list jumps to the top, where
                // the parallax offset is 0.
                if (TextUtils.isEmpty(task.fragment.contKey)) {
                    task.fragment.recyclerView.getLayoutManager().scrollToPosition(0);
                    task.fragment.mapAreaContainer.setTranslationY(0);
                    task.fragment.storeAdapter.setItems2(response.body.storeList);
                } else {
                    task.fragment.storeAdapter.addItems(response.body.storeList);
                }
                // The new cursor. An empty contKey ends paging in loadMore.
                task.fragment.contKey = response.body.contKey;
                task.fragment.contStd = response.body.contStd;
            } else if (!TextUtils.isEmpty(task.fragment.contKey)) {
                // A later page with no stores ends paging and keeps the stores already shown.
                task.fragment.contKey = "";
                AppLog.logInfo(task.fragment.logTag, String.format("Store count : 0"));
            } else {
                // An empty or missing store list on a first page clears the adapter.
                task.fragment.recyclerView.getLayoutManager().scrollToPosition(0);
                task.fragment.mapAreaContainer.setTranslationY(0);
                task.fragment.storeAdapter.setItems2(null);
                AppLog.logInfo(task.fragment.logTag, String.format("Store count : 0"));
            }
        } else {
            AppLog.logInfo(task.fragment.logTag,
                    String.format("errorCode : %s, errorMsg : %s",
                            response.header.errorCode, response.header.errorMsg));
        }
    }
}
