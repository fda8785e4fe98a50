package com.kt.o100c.detail.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.kt.app.common.APPlication;
import com.kt.o100c.R;
import com.kt.o100c.a.CoachMarkBuilder;
import com.kt.o100c.constants.ServerHost;
import com.kt.o100c.constants.UrlHelper;
import com.kt.o100c.detail.common.WebDetailFragment;
import com.kt.o100c.menu.ButtonTheme;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuBuilder;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.menu.MenuViews;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.KeyboardUtil;
import com.kt.o100c.web.common.WebUtil;

import java.net.URLDecoder;
import java.util.Map;

import static com.kt.o100c.util.log.AppLog.logInfo;
import static com.kt.o100c.util.log.AppLog.logVerbose;
import static com.kt.o100c.util.log.AppLog.logWarn;

/**
 * Store web detail page. It hosts a GNB with back, heart, share, cart and menu buttons, and reacts
 * to page messages in handleMessage.
 */
public class StoreDetailFragment extends WebDetailFragment implements Handler.Callback {

    final String tag = getClass().getSimpleName();

    String storeId;
    String storeTitle;
    String storeContents;
    String storeImageUrl;
    boolean heartChecked;
    boolean firstLaunch;

    /**
     * Only linkUrl is copied into the arguments; other entries in param are dropped, and a missing
     * key stores null.
     */
    public static StoreDetailFragment newInstance(Map<String, String> param) {
        StoreDetailFragment f = new StoreDetailFragment();
        Bundle b = new Bundle();
        b.putString("linkUrl", param.get("linkUrl"));
        f.setArguments(b);
        return f;
    }

    private View.OnClickListener backClickListener = new StoreBackClickListener(this);

    private View.OnClickListener heartClickListener = new StoreHeartClickListener(this);

    private View.OnClickListener shareClickListener = new StoreShareClickListener(this);

    private View.OnClickListener cartClickListener = new StoreCartClickListener(this);

    private View.OnClickListener menuClickListener = new StoreMenuClickListener(this);

    /**
     * An empty or null id only logs a warning; no request is queued.
     */
    void requestHeartCheck(boolean checked, String id) {
        logInfo(tag, "requestCheckHeart()");
        if (TextUtils.isEmpty(id)) {
            logWarn(tag, "id is null");
        } else {
            loader.post(new HeartSetRequest(this, checked, id));
        }
    }

    /**
     * Returns the first non-empty storeNo value among the split params. Returns null when none
     * matches or splitting yields nothing.
     */
    private String extractStoreId(String param) {
        String id = null;
        String[] params = WebUtil.splitParams(param);
        if (params != null && params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                String value = WebUtil.getQueryValue(params[i], "storeNo=");
                if (!TextUtils.isEmpty(value)) {
                    id = value;
                    break;
                }
            }
        }
        logInfo(tag, "getId() id = " + id);
        return id;
    }

    /**
     * Reads the type from the first segment, then title, contents and image URL from the next
     * three, in that order. With three or fewer segments only the type is read.
     */
    private void parseShareInfo(String param) {
        String type = null;
        String titNm = null;
        String conts = null;
        String imgUrl = null;

        String[] splited = WebUtil.splitParams(param);
        type = WebUtil.getQueryValue(splited[0], "o100c://setShareInfo?type=");
        if (splited.length > 3) {
            titNm = WebUtil.getQueryValue(splited[1], "titNm=");
            conts = WebUtil.getQueryValue(splited[2], "conts=");
            imgUrl = WebUtil.getQueryValue(splited[3], "imgUrl=");
        }

        // The stored fields change only for type "store" with a non-empty title and image URL;
        // values are URL-decoded as UTF-8.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(titNm) && !TextUtils.isEmpty(imgUrl)) {
            try {
                if (type.equals("store")) {
                    storeTitle = URLDecoder.decode(titNm, "UTF-8");
                    storeContents = URLDecoder.decode(conts, "UTF-8");
                    storeImageUrl = URLDecoder.decode(imgUrl, "UTF-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pushes heartChecked onto the "heart" GNB button; it does no network work. It is called after
     * every heart state change.
     */
    final void checkNetwork() {
        logInfo(tag, "setHeartColor() isHeartCheck = " + heartChecked);
        MenuViews.setChecked(gnbMenuView, "heart", heartChecked);
    }

    /**
     * Reads cartCount from the base-domain cookie; an absent or empty cookie shows 0.
     */
    private void updateCartCount() {
        String val = APPlication.getInstance().getCookie(ServerHost.getBaseDomain(), "cartCount");
        int count = TextUtils.isEmpty(val) ? 0 : Integer.valueOf(val);
        MenuViews.setCount(gnbMenuView, "cart", count);
        logInfo(tag, "setCartCount() cnt = " + count);
    }

    /**
     * The dismiss listener clears firstLaunch, so the coach mark is not offered again by the check
     * in handleMessage.
     */
    private void showCoachMark() {
        new CoachMarkBuilder(
                getContext(),
                getChildFragmentManager(),
                R.layout.coach_store_detail
        ).setDismissListener(new VrDialogDismissListener(this)).build().show();
    }

    /**
     * The "heart" and "cart" keys added here are the ones checkNetwork and updateCartCount update
     * right after.
     */
    @Override
    protected void setupMenu(GnbMenuView menuView) {
        GnbMenuBuilder.of(menuView)
                .addButton(GnbAlignment.LEFT, "back", ButtonTheme.BLACK, backClickListener)
                .addButton(GnbAlignment.RIGHT, "heart", ButtonTheme.BLACK, heartClickListener)
                .addButton(GnbAlignment.RIGHT, "share", ButtonTheme.BLACK, shareClickListener)
                .addButton(GnbAlignment.RIGHT, "cart", ButtonTheme.BLACK, cartClickListener)
                .addButton(GnbAlignment.RIGHT, "menu", ButtonTheme.BLACK, menuClickListener);

        checkNetwork();
        updateCartCount();
        storeId = extractStoreId(linkUrl);

        // Attaches StoreSlideBehavior to the menu view's layout params, then reapplies the params
        // so the change takes effect.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) menuView.getLayoutParams();
        layoutParams.setBehavior(new StoreSlideBehavior(this, getContext(), null));
        menuView.setLayoutParams(layoutParams);

        setContentUrl("store");
    }

    /**
     * Always returns false. For the cases that read it, msg.obj is cast to String; unknown values
     * of what are ignored.
     */
    @Override
    public boolean handleMessage(Message msg) {
        logInfo(tag, "handleMessage() " + msg.what);
        switch (msg.what) {

            case MSG_RELOAD_PAGE: {
                logVerbose(tag, "MSG_RELOAD_PAGE");
                // Skipped without a web view; postMode picks postUrl2 over a plain loadUrl.
                if (webView != null) {
                    if (postMode) {
                        postUrl2(linkUrl);
                    } else {
                        webView.loadUrl(linkUrl);
                    }
                }
                break;
            }

            case MSG_MOVE_BACK:
            case MSG_HISTORY_BACK: {
                String data = (String) msg.obj;
                logVerbose(tag, "MSG_HISTORY_BACK type = " + data);
                // The JS reload is skipped while the fragment is removing or detached, but the
                // heart, cart and keyboard updates still run.
                if (!isRemoving() && !isDetached()) {
                    webView.loadUrl(WebUtil.buildJsCall("reloadPage"));
                }
                checkNetwork();
                updateCartCount();
                KeyboardUtil.hideKeyboard(getContext(), webView);
                break;
            }

            case MSG_MAKE_CALL: {
                String url = (String) msg.obj;
                logVerbose(tag, "MSG_MAKE_CALL url = " + url);
                // ACTION_DIAL opens the dialer with the URI prefilled; nothing is dialed until the
                // user confirms.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                getContext().startActivity(intent);
                break;
            }

            case MSG_CLOSE_PAGE: {
                logVerbose(tag, "MSG_CLOSE_PAGE");
                if (webView != null) {
                    webView.loadUrl(WebUtil.buildJsCall("closePage"));
                }
                break;
            }

            case MSG_SHARE_SETINFO: {
                String data = (String) msg.obj;
                logInfo(tag, "MSG_SHARE_SETINFO");
                if (data != null) {
                    parseShareInfo(data);
                }
                break;
            }

            case MSG_LIKE_YN: {
                logVerbose(tag, "MSG_LIKE_YN");
                String data = (String) msg.obj;
                // Only "Y" checks the heart; any other non-empty value clears it. Null or empty
                // leaves it unchanged.
                if (!TextUtils.isEmpty(data)) {
                    if (data.equals("Y")) {
                        heartChecked = true;
                    } else {
                        heartChecked = false;
                    }
                    checkNetwork();
                }
                break;
            }

            case MSG_CART_CHANGED: {
                logVerbose(tag, "MSG_CART_CHANGED");
                updateCartCount();
                break;
            }

            case MSG_VR_EXIST: {
                String data = (String) msg.obj;
                logVerbose(tag, String.format("MSG_VR_EXIST. firstLaunchState : %b, VRExist : %b ", firstLaunch, data));
                // Requires firstLaunch, which is set only once the web view is ready, and a page
                // value of exactly "Y".
                if (firstLaunch && ("Y".equals(data))) {
                    showCoachMark();
                }
                break;
            }

        }
        return false;
    }

    @Override
    public boolean internalBack() {
        // True only when the child manager's count is positive; in that case c() is called on it
        // before returning.
        int count = getChildFragmentManager().getBackStackEntryCount();
        boolean e = count > 0;
        if (e) {
            getChildFragmentManager().popBackStack();
        }
        return e;
    }

    /**
     * Ends the page timing that onShow starts; both must use the same page tag from linkUrl.
     */
    @Override
    protected void onHide() {
        logVerbose(tag, "OnPause() " + linkUrl);
        StatService.onPageEnd(getContext(), UrlHelper.findPageTag(linkUrl));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logInfo(tag, "onActivityCreated()");

        if (getDetailDelegator() != null) {
            String passData = getDetailDelegator().getPassData();
            // An http content URL from the delegator replaces the page; any other value leaves the
            // page as loaded.
            if (!TextUtils.isEmpty(passData) && AppUtils.isHttpUrl(passData)) {
                logInfo(tag, "passData = " + passData);
                webView.loadUrl(passData);
            }
        } else {
            logWarn(tag, "getDetailDelegator() is null");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logInfo(tag, "onActivityResult() requestCode = " + requestCode);
    }

    @Override
    protected void onShow() {
        logVerbose(tag, "OnResume() " + linkUrl);
        APPlication.getInstance().sendTracker(UrlHelper.findPageTag(linkUrl));
        StatService.onPageStart(getContext(), UrlHelper.findPageTag(linkUrl));
    }

    @Override
    protected void onWebViewReady() {
        super.onWebViewReady();
        // Until this runs firstLaunch stays false, so the coach mark cannot show before the web
        // view is ready.
        firstLaunch = APPlication.getInstance().getAppInitializer().isFirstTimeStoreDetail();
    }

}
