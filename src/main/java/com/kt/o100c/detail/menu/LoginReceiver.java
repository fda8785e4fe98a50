/*
 * Reacts to login broadcasts for a MenuFragment by loading the my-page URL in the web view
 * currently attached to that fragment's container. MenuFragment registers it in onCreateView for
 * the login and menu-update actions and unregisters it in onDestroyView.
 */
package com.kt.o100c.detail.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kt.o100c.constants.WebPage;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebViewCustom;

class LoginReceiver extends BroadcastReceiver {

    final MenuFragment owner;

    LoginReceiver(MenuFragment owner){
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.logVerbose(owner.logTag, "onReceive() intent = " + intent);
        if(intent != null){
            Bundle bundle = intent.getExtras();
            // Any value of this extra triggers the reload. A broadcast without extras, or without
            // this key, is ignored.
            String loginChanged = bundle != null ? bundle.getString("BROADCAST_EXTRA_LOGIN_CHANGED") : null;
            if(loginChanged != null){
                AppLog.logInfo(owner.logTag, "loginChanged = " + loginChanged);
                WebViewCustom webview = null;
                // Takes the first WebViewCustom child of the container, which is where
                // MenuFragment.onCreateView places the shared web view.
                if(owner.menuContainer != null && owner.menuContainer.getChildCount() > 0){
                    for (int i = 0; i < owner.menuContainer.getChildCount(); i++){
                        View v = owner.menuContainer.getChildAt(i);
                        if(v instanceof WebViewCustom){
                            webview = (WebViewCustom) v;
                            break;
                        }
                    }
                }
                if(webview == null){
                    AppLog.logDebugDetail(owner.logTag, "onReceive() webview is not attached!!");
                } else {
                    // Exact URL equality decides only which log line and extra step run; both
                    // branches load the same my-page URL.
                    if(webview.getUrl() != null && webview.getUrl().equals(WebPage.getMypageMain.getFullUrl())){
                        AppLog.logInfo(owner.logTag, "Login status changed : reload");
                        webview.loadUrl(WebPage.getMypageMain.getFullUrl());
                    } else {
                        AppLog.logInfo(owner.logTag, "Login status changed : load url");
                        webview.loadUrl(WebPage.getMypageMain.getFullUrl());
                        webview.copyBackForwardList();
                    }
                }
            }
        }
    }
}
