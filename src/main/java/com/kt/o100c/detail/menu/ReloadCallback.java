/*
 * Task that, when run, loads the owner's linkUrl in its web view, replacing whatever page is
 * shown.
 */
package com.kt.o100c.detail.menu;

import com.kt.o100c.util.handler.Task;

class ReloadCallback implements Task {
    final WebDetailFragment owner;

    ReloadCallback(WebDetailFragment owner){
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.webView.loadUrl(owner.linkUrl);
    }
}
