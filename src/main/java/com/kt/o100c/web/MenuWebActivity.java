/*
 * Screen that shows the my-page main page in a web view and keeps it in step with the login state.
 * Two sources refresh the page: a login-change broadcast handled by the receiver field, and
 * onResume. onResume checks a one-shot refresh flag and compares the saved login state with the
 * current one. The created flag is set in onCreate and cleared by onNewIntent and onResume.
 */
package com.kt.o100c.web;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.app.common.BaseActivity;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.common.view.WebViewContainer;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebUtil;
import com.kt.o100c.web.common.WebViewCustom;

@Deprecated
public class MenuWebActivity extends BaseActivity {
    private RelativeLayout webArea;
    private ProgressBar progressBar;
    WebViewContainer webViewManager;

    private boolean created;
    /**
     * Login state seen at creation, or at the last resume that found a change.
     */
    private boolean loggedIn;

    /**
     * Registered before initWebView runs. No handler is given, so onReceive runs on the main
     * thread and cannot fire before onCreate finishes and webViewManager is set.
     */
    public BroadcastReceiver loginReceiver = new LoginStatusReceiver(this);

    private void initWebView() {
        this.webArea = (RelativeLayout) findViewById(R.id.llWebArea);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBarWebVeiw);
        if (this.webArea.getChildCount() > 0) {
            AppLog.logDebugDetail("MenuWebActivity", "llWebArea's child count = " + this.webArea.getChildCount());
        }
        this.webViewManager = new WebViewContainer(this);
        this.webViewManager.show();
        this.webViewManager.hideProgressBar(this.progressBar);
        WebViewCustom menuWebVeiw = webViewManager.getWebView();
        this.webArea.addView(menuWebVeiw);

        String loadedUrl = menuWebVeiw.getUrl();
        // If the web view already shows the my-page main URL, the page is kept and only the
        // cookie-update JavaScript call is run. Otherwise the page is loaded.
        if (loadedUrl != null && loadedUrl.contains(WebPage.getMypageMain.getFullUrl())) {
            AppLog.logDebugDetail("MenuWebActivity", "already menu url loaded");
            menuWebVeiw.loadUrl(WebUtil.buildJsCall("scheme.common.updateCookie"));
        } else {
            menuWebVeiw.loadUrl(WebPage.getMypageMain.getFullUrl());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logDebugDetail("MenuWebActivity", "onCreate()");
        // Only broadcasts from senders holding this permission are delivered.
        registerReceiver(loginReceiver, new IntentFilter("BROADCAST_MSG_LOGIN"), "com.kt.o100c.mypermission", null);
        setContentView(R.layout.web_menu_activity_layout);
        initWebView();
        created = true;
        loggedIn = APPlication.getInstance().getAppInitializer().isLoggedIn();
        APPlication.getInstance().getSessionManager().push((Object) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver is not registered. The exception is caught
            // and logged so destruction still completes.
            unregisterReceiver(loginReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            super.onNewIntent(intent);
            AppLog.logDebugDetail("MenuWebActivity", "onNewIntent() intent = " + intent + ", mCreated = " + created);
            boolean isCreated = intent.getBooleanExtra("INTENT_EXTRA_MENU_START", false);
            boolean isResume = intent.getBooleanExtra("INTENT_EXTRA_MENU_RESTART", false);
            AppLog.logDebugDetail("MenuWebActivity", "isCreated = " + isCreated + ", isResume = " + isResume + ", mCreated = " + created);

            // Pushes this screen to the session manager again only when created is false and the
            // intent carries the start extra but not the restart extra.
            if (!created && !isResume && isCreated) {
                APPlication.getInstance().getSessionManager().push((Object) this);
            }

            if (!created) {
            }
            created = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.logDebugDetail("MenuWebActivity", "onPause()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        created = false;
        boolean bRefresh = false;

        // The refresh flag is reset as soon as it is read, so each request causes at most one
        // refresh.
        if (APPlication.getInstance().getAppInitializer().getMyPageRefresh()) {
            APPlication.getInstance().getAppInitializer().setMyPageRefresh(false);
            bRefresh = true;
        }

        // Example: the screen was created while logged out and is resumed after login. The saved
        // false differs from true, so the snapshot becomes true and the page is refreshed.
        if (loggedIn != APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            loggedIn = APPlication.getInstance().getAppInitializer().isLoggedIn();
            bRefresh = true;
        }

        AppLog.logDebugDetail("MenuWebActivity", "onResume() bRefresh = " + bRefresh);

        if (bRefresh) {
            WebViewCustom menuWebVeiw = webViewManager.getWebView();
            String loadedUrl = menuWebVeiw.getUrl();
            if (loadedUrl != null && loadedUrl.contains(WebPage.getMypageMain.getFullUrl())) {
                AppLog.logDebugDetail("MenuWebActivity", "Login status changed : reload");
                menuWebVeiw.reload();
            } else {
                AppLog.logDebugDetail("MenuWebActivity", "Login status changed : load url");
                menuWebVeiw.loadUrl(WebPage.getMypageMain.getFullUrl());
            }
        }
    }
}
