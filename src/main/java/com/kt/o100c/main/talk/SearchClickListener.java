/*
 * A click opens the talk search main page in DetailActivity as a web page, passing "popup" and the
 * page's full URL.
 */
package com.kt.o100c.main.talk;

import android.view.View;

import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.constants.WebPage;

class SearchClickListener implements View.OnClickListener {

    final TalkTabFragment fragment;

    SearchClickListener(TalkTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DetailActivity.startWeb(fragment.getActivity(), "popup", WebPage.TALK_SEARCH_MAIN.getFullUrl());
    }
}
