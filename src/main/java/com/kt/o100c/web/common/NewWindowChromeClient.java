/*
 * Chrome client for a child window opened by script. On close it detaches and destroys the child,
 * then scrolls the parent back to the position that onCreateWindow stored in the parent's tag.
 */
package com.kt.o100c.web.common;

import android.webkit.WebView;

import com.kt.o100c.util.log.AppLog;

class NewWindowChromeClient extends ProgressWebChromeClient {
    final ProgressWebChromeClient owner;
    final WebView parentView;

    NewWindowChromeClient(ProgressWebChromeClient owner, WebView parentView) {
        super();
        this.owner = owner;
        this.parentView = parentView;
    }

    @Override
    public void onCloseWindow(WebView window) {
        AppLog.logVerbose("WEBChromeClient", "NewWindow onCloseWindow()");
        super.onCloseWindow(window);
        parentView.removeView(window);
        window.destroy();
        if (parentView.getTag() != null) {

            parentView.scrollTo(0, (int) parentView.getTag());
        }
    }
}
