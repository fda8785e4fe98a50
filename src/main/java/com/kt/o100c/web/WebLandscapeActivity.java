/*
 * Web page shown in a landscape screen, opened by URL, with a back button and a title taken from
 * the matching web-page constant. start passes the URL in the linkUrl extra. onCreate builds the
 * views, reads that extra, looks up the title and loads the URL. A reload message handled through
 * the Handler callback loads the same URL again.
 */
package com.kt.o100c.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.kt.o100c.R;
import com.kt.app.common.BaseActivity;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailFragment;
import com.kt.o100c.menu.ButtonTheme;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuBuilder;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.ProgressWebChromeClient;
import com.kt.o100c.web.common.WebClient;
import com.kt.o100c.web.common.WebViewCustom;

public class WebLandscapeActivity extends BaseActivity implements Handler.Callback {
    private String linkUrl;
    private String title;
    private GnbMenuView gnbMenuView;
    private WebViewCustom webView;
    private ProgressBar progressBar;

    private View.OnClickListener backListener = new BackClickListener(this);

    /**
     * An empty or null URL is only logged as an error, and no screen is started.
     */
    public static void start(Context context, String urlToGo) {
        if (!TextUtils.isEmpty(urlToGo)) {
            AppLog.logDebugDetail("WebLandscapeActivity", "startWebActivity() urlToGo =" + urlToGo);
            Intent intent = new Intent(context, WebLandscapeActivity.class);
            intent.putExtra("linkUrl", urlToGo);
            context.startActivity(intent);
        } else {
            AppLog.logError("WebLandscapeActivity", "startWebActivity() urlToGo is null", null);
        }
    }

    private void findTitle(String url) {
        if (!TextUtils.isEmpty(url)) {
            WebPage matchedUrl = null;
            // The first constant in declaration order whose URL is a substring of the given one
            // wins. If two page URLs both occur in it, the earlier-declared constant supplies the
            // title.
            for (WebPage e : WebPage.values()) {
                if (url.contains(e.getUrl())) {
                    matchedUrl = e;
                    break;
                }
            }
            // With no match the title keeps its prior value, which is null on first use, and
            // initViews then sets no title.
            if (matchedUrl == null) {
                AppLog.logWarn("WebLandscapeActivity", "findTitle() url not found : " + url);
            }
            if (matchedUrl != null) {
                this.title = getString(matchedUrl.getTitleResId());
            }
            AppLog.logDebugDetail("WebLandscapeActivity", "findTitle() " + title);
        } else {
            AppLog.logWarn("WebLandscapeActivity", "findTitle() url is null");
        }
    }

    private void initViews() {
        gnbMenuView = (GnbMenuView)findViewById(R.id.gnbMenuView);
        webView = (WebViewCustom)findViewById(R.id.webView);
        progressBar = (ProgressBar)findViewById(R.id.vg_progress);
        // The bar starts hidden before it is passed to the chrome client.
        progressBar.setVisibility(View.GONE);
        ProgressWebChromeClient webChromeClient = new ProgressWebChromeClient();
        webChromeClient.setProgressBar(progressBar);
        webView.setWebChromeClient(webChromeClient);
        WebClient webViewClient = new WebClient();
        webView.setWebViewClient(webViewClient);

        GnbMenuBuilder.of(gnbMenuView)
                .addButton(GnbAlignment.LEFT, "back", ButtonTheme.BLACK, backListener);
        Intent intent = getIntent();
        if (intent != null) {
            // linkUrl stays null when the intent has no such extra. findTitle and onCreate both
            // accept that and do nothing.
            linkUrl = intent.getStringExtra("linkUrl");
        }
        findTitle(linkUrl);
        if (!TextUtils.isEmpty(title)) {
            gnbMenuView.setTitle(title);
            gnbMenuView.setTitleColor(android.support.v4.content.ContextCompat.getColor(this, R.color.basic_font_color_5));
            gnbMenuView.setCenterInParentTitle(true);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        AppLog.logDebugDetail("WebLandscapeActivity", "handleMessage() " + message.what);
        switch (message.what) {
            case DetailFragment.MSG_RELOAD_PAGE:
                AppLog.logInfo("WebLandscapeActivity", "MSG_RELOAD_PAGE");
                if (webView != null) {
                    // Reloads by loading the original linkUrl, not whatever page the view has
                    // since navigated to.
                    webView.loadUrl(linkUrl);
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage also run for every message.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logDebugDetail("WebLandscapeActivity", "onCreate()");
        setContentView(R.layout.web_landscape_layout);
        initViews();

        // initViews must run first, because it sets both linkUrl and webView.
        if (!TextUtils.isEmpty(linkUrl)) {
            webView.loadUrl(linkUrl);
        }
    }
}
