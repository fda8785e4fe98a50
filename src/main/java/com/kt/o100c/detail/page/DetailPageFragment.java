/*
 * Shows one web detail page. The linked URL picks a WebPage entry that supplies the title, the
 * access level and whether the menu bar is hidden, and the menu always gets a back button. Handler
 * messages drive title changes, progress display, layer closing, back navigation and reloads,
 * mostly by loading JavaScript calls into the web view. Activity results for login and WeChat
 * login either reload the page, go back, or pass the token on to the page script.
 */
package com.kt.o100c.detail.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.UrlHelper;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.WebDetailFragment;
import com.kt.o100c.menu.ButtonTheme;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuBuilder;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.KeyboardUtil;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebUtil;

import java.util.Map;

public class DetailPageFragment extends WebDetailFragment implements Handler.Callback {
    /**
     * Uses the runtime class's simple name, so subclasses log under their own name.
     */
    private final String logTag = getClass().getSimpleName();

    private String title;
    /**
     * True hides the menu bar; it is taken from the matched page's isSearchable flag.
     */
    private boolean hideTitle;
    /**
     * Filled from the matched page's access level and left unchanged when no page matches.
     */
    private int editBtnType;

    @Override
    protected void setupMenu(GnbMenuView gnbMenu) {
        // Must run before the menu is set up, since hideTitle and title decide what is shown
        // below.
        findTitle2(linkUrl);
        GnbMenuBuilder.of(gnbMenu).addButton(GnbAlignment.LEFT, "back", ButtonTheme.BLACK, backListener);
        setMenuVisible(!hideTitle);
        if (!hideTitle) {
            if (!TextUtils.isEmpty(title)) {
                gnbMenu.setTitle(title);
            }
            gnbMenu.setTitleColor(ContextCompat.getColor(getContext(), R.color.basic_font_color_5));
            gnbMenu.setCenterInParentTitle(true);
        }

        // The content URL set here is the fixed string "login", whatever linkUrl holds.
        String targetUrl = "login";
        setContentUrl(targetUrl);
    }

    /**
     * Only the linkUrl entry of passData is kept in the arguments; if the map has no such key,
     * null is stored.
     */
    public static DetailPageFragment newInstance(Map<String, String> passData) {
        DetailPageFragment fragment = new DetailPageFragment();
        Bundle args = new Bundle();

        args.putString("linkUrl", passData.get("linkUrl"));
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Takes the first WebPage in declaration order whose URL is a substring of the given url, so
     * when page URLs overlap, enum order decides the match. For example, a url containing both a
     * short path and a longer path that includes it matches whichever constant is declared first.
     * When nothing matches, title, editBtnType and hideTitle keep their earlier values.
     */
    private void findTitle2(String url) {
        if (!TextUtils.isEmpty(url)) {
            WebPage targetPage = null;
            for (WebPage curPage : WebPage.values()) {
                if (url.contains(curPage.getUrl())) {
                    targetPage = curPage;
                    break;
                }
            }

            if (targetPage == null)
                AppLog.logWarn(logTag, "findTitle() url not found : " + url);

            if (targetPage != null) {
                title = getString(targetPage.getTitleResId());
                editBtnType = targetPage.getAccessLevel();
                hideTitle = targetPage.isSearchable();
            }

            AppLog.logInfo(logTag, "findTitle() " + title + ", mEditBtnType = " + editBtnType);
        } else {
            AppLog.logWarn(logTag, "findTitle() url is null");
        }
    }

    private View.OnClickListener backListener = new BackClickListener(this);

    private View.OnClickListener editListener = new EditClickListener(this);

    private View.OnClickListener saveListener = new SaveClickListener(this);

    private View.OnClickListener shareListener = new ShareClickListener(this);

    private View.OnClickListener faqListener = new FaqClickListener(this);

    /**
     * Returns false in every case, so a Handler using this callback still runs its own
     * handleMessage afterwards.
     */
    @Override
    public boolean handleMessage(Message msg) {
        String bShow;

        AppLog.logInfo(logTag, "handleMessage() " + msg.what + ", title = " + title);

        switch (msg.what) {
            case MSG_SET_TITLE: {
                // Shadows the title field, which is only overwritten when the new title is
                // non-empty, so an empty title keeps the old one.
                String title = (String) msg.obj;
                AppLog.logVerbose(logTag, "MSG_SET_TITLE title = " + title);

                if (!TextUtils.isEmpty(title)) {
                    gnbMenuView.setTitle(title);
                    this.title = title;
                }
                break;
            }

            case MSG_SHOW_PROGRESS: {
                bShow = (String) msg.obj;
                AppLog.logVerbose(logTag, "MSG_SHOW_PROGRESS bShow = " + bShow);
                // Only the exact string "Y" shows the bar; null, empty or any other value hides
                // it.
                if (!TextUtils.isEmpty(bShow) && bShow.equals("Y")) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                break;
            }

            case MSG_CLOSE_LAYER: {
                AppLog.logVerbose(logTag, "MSG_CLOSE_LAYER");
                webView.loadUrl(WebUtil.buildJsCall("appCloseLayer"));
                break;
            }

            case MSG_CLOSE_LAYER_RETITLE: {
                AppLog.logVerbose(logTag, "MSG_CLOSE_LAYER_RETITLE");

                // Re-derives the title from linkUrl, replacing a title set earlier by
                // MSG_SET_TITLE whenever a page matches.
                findTitle2(linkUrl);

                if (!TextUtils.isEmpty(title)) {
                    gnbMenuView.setTitle(title);
                }

                break;
            }

            // Both messages share this handling.
            case MSG_MOVE_BACK:
            case MSG_HISTORY_BACK: {
                AppLog.logVerbose(logTag, "MSG_HISTORY_BACK");
                if (getDetailDelegator() != null) {
                    String passData = getDetailDelegator().getPassData();
                    // An http URL held as pass data by the delegator takes priority: it is loaded,
                    // and the break skips both the reload and the keyboard hiding below.
                    if (!TextUtils.isEmpty(passData) && AppUtils.isHttpUrl(passData)) {
                        AppLog.logVerbose(logTag, "passData = " + passData);
                        webView.loadUrl(passData);
                        break;
                    }
                }

                // The reload script is skipped while the fragment is being removed or is detached,
                // but the keyboard is still hidden.
                if (!isRemoving() && !isDetached()) {
                    webView.loadUrl(WebUtil.buildJsCall("reloadPage"));
                }

                KeyboardUtil.hideKeyboard(getContext(), webView);
                break;
            }

            case MSG_CLOSE_PAGE: {
                AppLog.logVerbose(logTag, "MSG_CLOSE_PAGE");
                if (webView != null) {
                    webView.loadUrl(WebUtil.buildJsCall("closePage"));
                }
                break;
            }

            case MSG_RELOAD_PAGE: {
                AppLog.logVerbose(logTag, "MSG_RELOAD_PAGE");
                if (webView != null) {
                    // postMode routes the reload through postUrl2 instead of loading linkUrl
                    // directly.
                    if (postMode) {
                        postUrl2(linkUrl);
                    } else {
                        webView.loadUrl(linkUrl);
                    }
                }
                break;
            }

            default:
                break;
        }
        return false;
    }

    @Override
    protected void onShow() {
        AppLog.logVerbose(logTag, "OnResume() " + linkUrl);
        // The page tag derived from linkUrl goes to both the app tracker and the stat page start;
        // onHide ends the stat page with the same tag.
        APPlication.getInstance().sendTracker(UrlHelper.findPageTag(linkUrl));
        StatService.onPageStart(getContext(), UrlHelper.findPageTag(linkUrl));
    }

    @Override
    protected void onHide() {
        AppLog.logVerbose(logTag, "OnPause() " + linkUrl);
        StatService.onPageEnd(getContext(), UrlHelper.findPageTag(linkUrl));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLog.logInfo(logTag, "onActivityCreated()");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppLog.logInfo(logTag, "onActivityResult() code = " + requestCode + ", data = " + data);

        // 1001 is the login request: if the app still reports not logged in, the activity goes
        // back, otherwise a non-empty linkUrl is reloaded.
        if (requestCode == 1001) {
            AppLog.logInfo(logTag, "REQ_CODE_LOGIN");
            if (!APPlication.getInstance().getAppInitializer().isLoggedIn()) {
                getActivity().onBackPressed();
            } else {
                // Reload
                if (!TextUtils.isEmpty(linkUrl)) {
                    webView.loadUrl(linkUrl);
                }
            }
        } else if (requestCode == 1005) {
            AppLog.logInfo(logTag, "REQ_CODE_WECHAT_LOGIN");

            if (data != null) {
                String token = data.getStringExtra("INTENT_WECHAT_TOKEN");
                if (!TextUtils.isEmpty(token)) {
                    String script = WebUtil.buildJsCallWithArg("scheme.login.setWechatCode", token);
                    AppLog.logInfo(logTag, "token received");
                    if (!TextUtils.isEmpty(token)) {
                        webView.loadUrl(script);
                    }
                }
            }
        }
    }
}
