/*
 * Hosts the my-page menu in a detail screen by borrowing the app-wide shared web view.
 * onCreateView detaches it from any earlier parent, adds it to this fragment's container and loads
 * or refreshes the my-page URL. onDestroyView saves its state and removes it again so another
 * screen can take it. Login changes arrive two ways: through the registered LoginReceiver, and
 * through an application-wide refresh flag checked on activity creation and on back navigation.
 * Handler messages route reloads, dial requests and back events, while onShow and onHide report
 * page start and end to analytics.
 */
package com.kt.o100c.detail.menu;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.o100c.common.view.WebViewContainer;
import com.kt.o100c.constants.PageType;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailFragment;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.dialog.DialogResultCallback;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebUtil;
import com.kt.o100c.web.common.WebViewCustom;

import java.util.Map;

public class MenuFragment extends DetailFragment implements Handler.Callback {

    /**
     * Package-visible so LoginReceiver and NetErrorListener can log under this fragment's name.
     */
    final String logTag = getClass().getSimpleName();

    /**
     * Filled from the linkUrl argument in onCreate. This class only logs it and loads the my-page
     * URL itself rather than this value.
     */
    protected String contentUrl2;

    /**
     * Receives the web view's state in onDestroyView and is logged in onActivityCreated.
     */
    private Bundle savedState;

    protected ProgressBar progressBar;

    protected TaskPoster helper;

    protected WebViewContainer webViewHolder;

    /**
     * Parent of the shared web view while this fragment's view exists. It stays null if
     * onCreateView returned early for lack of network.
     */
    protected CoordinatorLayout menuContainer;

    public BroadcastReceiver loginReceiver = new LoginReceiver(this);

    /**
     * Only linkUrl is carried into the arguments; other entries of params are dropped.
     */
    public static MenuFragment newInstance(Map<String, String> params) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putString("linkUrl", params.get("linkUrl"));
        fragment.setArguments(args);
        return fragment;
    }

    public MenuFragment() {
        // Required empty public constructor
    }

    /**
     * The application-wide flag is cleared before reloading, so each raised flag causes a single
     * reload. The flag is cleared even when no web view is attached. Both branches load the same
     * my-page URL; the contains test only picks the log line.
     */
    private void refreshOnLoginChange(){
        AppLog.logInfo(logTag, "checkRefresh() = "+ APPlication.getInstance().getAppInitializer().getMyPageRefresh());
        if(APPlication.getInstance().getAppInitializer().getMyPageRefresh()){
            APPlication.getInstance().getAppInitializer().setMyPageRefresh(false);
            WebViewCustom webview = null;
            if(menuContainer != null && menuContainer.getChildCount() > 0){
                for (int i = 0; i < menuContainer.getChildCount(); i++){
                    View v = menuContainer.getChildAt(i);
                    if(v instanceof WebViewCustom){
                        webview = (WebViewCustom) v;
                        break;
                    }
                }
            }
            if(webview == null){
                AppLog.logDebugDetail(logTag, "webview is null");
            } else {
                if(webview.getUrl() != null && webview.getUrl().contains(WebPage.getMypageMain.getFullUrl())){
                    AppLog.logInfo(logTag, "Login status changed : reload");
                    webview.loadUrl(WebPage.getMypageMain.getFullUrl());
                } else {
                    AppLog.logInfo(logTag, "Login status changed : load url");
                    webview.loadUrl(WebPage.getMypageMain.getFullUrl());
                }
            }
        }
    }

    /**
     * Returns the connectivity state. When offline, it also shows a network error dialog built
     * from an empty VolleyError, whose result goes to NetErrorListener, which moves back on result
     * 0.
     */
    private boolean checkNetwork(){
        boolean isNetwork = AppUtils.isNetworkOn(getContext());
        if (!isNetwork) {
            VolleyError errorDialogMessage = new VolleyError();
            DialogResultCallback listener = new NetErrorListener(this);
            NetErrDialog netErrDialog = NetErrDialog.newInstance(listener, errorDialogMessage);
            netErrDialog.show(getChildFragmentManager(), logTag);
        }
        return isNetwork;
    }

    @Override
    public boolean handleMessage(Message msg) {
        AppLog.logInfo(logTag, "handleMessage() "+msg.what);
        switch (msg.what){
            case MSG_RELOAD_PAGE:
                AppLog.logVerbose(logTag, "MSG_RELOAD_PAGE");
                refreshOnLoginChange();
                break;

            case MSG_MAKE_CALL:
                // msg.obj is expected to hold the dial URI string. It goes to ACTION_DIAL, which
                // opens the dialer without placing the call.
                String url = (String) msg.obj;
                AppLog.logVerbose(logTag, "MSG_MAKE_CALL url = "+url);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                getContext().startActivity(intent);
                break;

            case MSG_MOVE_BACK:
            case MSG_HISTORY_BACK:
                AppLog.logVerbose(logTag, "MSG_HISTORY_BACK");
                // The JavaScript reload runs only while the fragment is attached and not being
                // removed; the login refresh check runs either way.
                if(!isRemoving() && !isDetached()){
                    webViewHolder.getWebView().loadUrl(WebUtil.buildJsCall("reloadPage"));
                }
                refreshOnLoginChange();
                break;
        }
        return false;
    }

    @Override
    protected void onHide() {
        AppLog.logVerbose(logTag, "OnPause() " + contentUrl2);
        StatService.onPageEnd(getContext(), PageType.getMypageMain.getPrefixedCode());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLog.logInfo(logTag, "onActivityCreated() detailBundle = "+ savedState+", contentUrl = "+contentUrl2);
        refreshOnLoginChange();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logInfo(logTag, "onCreate()");
        Bundle bundle = getArguments();
        if (bundle != null) {
            contentUrl2 = bundle.getString("linkUrl");
        }
        helper = new TaskPoster(getContext());
        setContentUrl("menu");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.logInfo(logTag, "onCreateView()");
        // Without network no view is created, so the web view is never attached here and the
        // receiver is never registered.
        if(!checkNetwork()){
            return null;
        }

        View view = inflater.inflate(R.layout.common_detail_menu, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.vg_progress);
        progressBar.setVisibility(View.GONE);

        menuContainer = (CoordinatorLayout) view.findViewById(R.id.webMenuParent);
        // The holder comes from the application and is shared across screens, which is why its web
        // view may still have a parent here.
        webViewHolder = APPlication.getInstance().getWebViewHolder(getContext());
        webViewHolder.show();
        webViewHolder.hideProgressBar(progressBar);
        webViewHolder.setDetailCallback(getDetailDelegator());

        WebViewCustom webView = webViewHolder.getWebView();
        if(webView.getParent() != null){
            AppLog.logInfo(logTag, "webview already has parent "+ webView.getParent());
            // The cast assumes the previous parent is a CoordinatorLayout. Removing the view first
            // is required because a view can have only one parent, and addView would throw
            // otherwise.
            CoordinatorLayout tempParent = (CoordinatorLayout) webView.getParent();
            tempParent.removeView(webView);
        }
        menuContainer.addView(webView);

        // History is cleared so back navigation cannot return to pages loaded by the screen that
        // used the web view before. If the my-page is already shown, only its cookies are
        // refreshed by a JavaScript call instead of a reload.
        webView.clearHistory();
        if(webView.getUrl() != null && webView.getUrl().contains(WebPage.getMypageMain.getFullUrl())){
            AppLog.logInfo(logTag, "SCM_WEB_COOKIE_REFRESH");
            webView.loadUrl(WebUtil.buildJsCall("scheme.common.updateCookie"));
        } else {
            AppLog.logInfo(logTag, "Load Menu url");
            webView.loadUrl(WebPage.getMypageMain.getFullUrl());
        }

        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("BROADCAST_MSG_LOGIN");
        localIntentFilter.addAction("BROADCAST_MSG_MENU_UPDATE");
        // Only senders holding the app permission reach the receiver, and the receiver acts only
        // when the login-changed extra is present.
        getContext().registerReceiver(loginReceiver, localIntentFilter, "com.kt.o100c.mypermission", null);

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppLog.logVerbose(logTag, "onDestroy()");
    }

    @Override
    public final void onDestroyView() {
        AppLog.logInfo(logTag, "onDestroyView()");
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, as after an offline onCreateView; the catch absorbs it.
        try {
            if (loginReceiver != null && getContext() != null) {
                getContext().unregisterReceiver(loginReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new bundle replaces any earlier saved state each time the view is destroyed.
        savedState = new Bundle();
        WebViewCustom detailWebView = null;
        if (webViewHolder != null) {
            detailWebView = webViewHolder.getWebView();
        }
        if(detailWebView != null){
            detailWebView.saveState(savedState);
        }
        // Detaching hands the shared web view back so the next screen's onCreateView can add it
        // without a parent clash.
        if(menuContainer != null && webViewHolder != null){
            menuContainer.removeView(webViewHolder.getWebView());
        }
        super.onDestroyView();
    }

    @Override
    protected void onShow() {
        AppLog.logVerbose(logTag, "OnResume() " + contentUrl2);
        // onShow and onHide pair analytics page start and end under the my-page page code, and
        // onShow also sends a tracker hit.
        APPlication.getInstance().sendTracker(PageType.getMypageMain.getPrefixedCode());
        StatService.onPageStart(getContext(), PageType.getMypageMain.getPrefixedCode());
    }
}
