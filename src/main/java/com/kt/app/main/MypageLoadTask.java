/*
 * Loads the my-page main URL into the app's shared default web view. That web view must already
 * exist, since a null default web view throws here.
 */
package com.kt.app.main;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.util.handler.Task;

class MypageLoadTask implements Task {
    
    final MainPagerActivity activity;
    
    MypageLoadTask(MainPagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void execute() {
        APPlication.getInstance().getDefaultWebView().loadUrl(WebPage.getMypageMain.getFullUrl());
    }
}
