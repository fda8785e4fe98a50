/*
 * Shows a product page in a web detail screen with a top menu of back, heart, share, cart and menu
 * buttons whose listeners call back into this fragment. setupMenu builds the buttons, paints the
 * heart and cart count, reads the goods id from linkUrl and attaches a scroll behavior.
 * Afterwards, the heart state changes through HeartRequestCallback replies or MSG_LIKE_YN
 * messages, the cart count is read from a cookie, and share data arrives with MSG_SHARE_SETINFO.
 * The listeners use the package-visible fields and methods directly, so those names and their
 * visibility tie the classes together.
 */
package com.kt.o100c.detail.product;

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
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebUtil;

import java.net.URLDecoder;
import java.util.Map;

public class ProductFragment extends WebDetailFragment implements Handler.Callback{

    final String logTag = getClass().getSimpleName();

    /**
     * goodsId comes from linkUrl in setupMenu. The share fields stay null until a product share
     * message is parsed, and ShareClickListener passes them on as they are.
     */
    String goodsId, shareTitle, shareContents, shareImageUrl;

    /**
     * Local copy of the like state shown by setHeartColor. It is set from server replies and
     * MSG_LIKE_YN and is false until one arrives.
     */
    boolean isHeartChecked;

    /**
     * Each listener keeps this fragment as its owner and is created once, together with the
     * fragment.
     */
    private View.OnClickListener backClickListener = new BackClickListener(this);
    private View.OnClickListener heartClickListener = new HeartClickListener(this);
    private View.OnClickListener shareClickListener = new ShareClickListener(this);
    private View.OnClickListener cartClickListener = new CartClickListener(this);
    private View.OnClickListener menuClickListener = new MenuClickListener(this);

    public static ProductFragment newInstance(Map<String, String> params) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putString("linkUrl", params.get("linkUrl"));
        fragment.setArguments(args);
        return fragment;
    }

    public ProductFragment() {
        super();
    }

    /**
     * Posts the like request to the loader only for a non-empty id, so before setupMenu has read a
     * goods id a tap only logs a warning. The icon is not changed here; HeartResponseListener
     * updates it after the server replies.
     */
    void requestHeartCheck(final boolean isLike, final String id) {
        AppLog.logInfo(logTag, "requestCheckHeart()");
        if(TextUtils.isEmpty(id)){
            AppLog.logWarn(logTag, "id is null");
        } else {
            loader.post(new HeartRequestCallback(this, isLike, id));
        }
    }

    /**
     * Needs the heart button added by setupMenu, since the button is addressed through MenuViews
     * by the heart name.
     */
    final void setHeartColor(){
        AppLog.logInfo(logTag, "setHeartColor() isHeartCheck = " + isHeartChecked);
        MenuViews.setChecked(gnbMenuView, "heart", isHeartChecked);
    }

    private void updateCartCount(){
        int cartCnt;
        // The count comes from the cartCount cookie of the base domain. A missing or empty cookie
        // gives 0, a value of 3 gives 3, and a non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        String countHeader = APPlication.getInstance().getCookie(ServerHost.getBaseDomain(), "cartCount");
        if(TextUtils.isEmpty(countHeader)){
            cartCnt = 0;
        } else {
            cartCnt = Integer.valueOf(countHeader);
        }
        MenuViews.setCount(gnbMenuView, "cart", cartCnt);
        AppLog.logInfo(logTag, "setCartCount() cnt = "+ cartCnt);
    }

    private String extractGoodsId(String url){
        String retVal = null;
        // Returns the value of the first split part whose goodsNo= value is non-empty. It returns
        // null when there is none, which leaves heart requests and sharing inactive.
        String[] vals = WebUtil.splitParams(url);
        if (vals != null && vals.length > 0) {
            for (int i = 0; i < vals.length; i++){
                String val = WebUtil.getQueryValue(vals[i], "goodsNo=");
                if(!TextUtils.isEmpty(val)){
                    retVal = val;
                    break;
                }
            }
        }
        AppLog.logInfo(logTag, "getId() id = " + retVal);
        return retVal;
    }

    private void parseShareInfo(String val){
        // The first part carries the type after the setShareInfo scheme prefix. Title, contents
        // and image URL are read from parts 1 to 3 only when there are at least four parts;
        // otherwise they stay null and nothing is stored.
        String[] paramDatas = WebUtil.splitParams(val);
        String type = WebUtil.getQueryValue(paramDatas[0], "o100c://setShareInfo?type=");
        String title = null;
        String contents = null;
        String imageUrl = null;
        if (paramDatas.length > 3) {
            title = WebUtil.getQueryValue(paramDatas[1], "titNm=");
            contents = WebUtil.getQueryValue(paramDatas[2], "conts=");
            imageUrl = WebUtil.getQueryValue(paramDatas[3], "imgUrl=");
        }
        // Contents may be empty, but type, title and image URL must not be. Only the product type
        // updates the fields. Each decode assigns right away, so a failure midway keeps the fields
        // already decoded.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(imageUrl)) {
            try {
                if (type.equals("product")) {
                    shareTitle = URLDecoder.decode(title, "UTF-8");
                    shareContents = URLDecoder.decode(contents, "UTF-8");
                    shareImageUrl = URLDecoder.decode(imageUrl, "UTF-8");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    protected void setupMenu(GnbMenuView gnbMenuView) {
        // Buttons are added before setHeartColor and updateCartCount, which address them by the
        // heart and cart names.
        GnbMenuBuilder.of(gnbMenuView)
                .addButton(GnbAlignment.LEFT, "back", ButtonTheme.BLACK, backClickListener)
                .addButton(GnbAlignment.RIGHT, "heart", ButtonTheme.BLACK, heartClickListener)
                .addButton(GnbAlignment.RIGHT, "share", ButtonTheme.BLACK, shareClickListener)
                .addButton(GnbAlignment.RIGHT, "cart", ButtonTheme.BLACK, cartClickListener)
                .addButton(GnbAlignment.RIGHT, "menu", ButtonTheme.BLACK, menuClickListener);
        setHeartColor();
        updateCartCount();

        // goodsId is assigned only here, so the id read from the initial linkUrl stays in use for
        // heart and share.
        goodsId = extractGoodsId(linkUrl);

        // Assumes the menu view's layout params are CoordinatorLayout params, which is what allows
        // a behavior to be attached.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) gnbMenuView.getLayoutParams();
        ScrollHideBehavior behavior = new ScrollHideBehavior(this, getContext(), null);
        params.setBehavior(behavior);
        gnbMenuView.setLayoutParams(params);

        setContentUrl("product");
    }

    @Override
    public boolean handleMessage(Message msg) {
        AppLog.logInfo(logTag, "handleMessage() "+msg.what);
        // Returns false in every case, letting the Handler's own handling run too.
        switch (msg.what){
            case MSG_MAKE_CALL:
                String url = (String) msg.obj;
                AppLog.logVerbose(logTag, "MSG_MAKE_CALL url = "+url);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                getContext().startActivity(intent);
                break;

            case MSG_CLOSE_PAGE:
                AppLog.logVerbose(logTag, "MSG_CLOSE_PAGE");
                if(webView != null){
                    webView.loadUrl(WebUtil.buildJsCall("closePage"));
                }
                break;

            case MSG_RELOAD_PAGE:
                AppLog.logVerbose(logTag, "MSG_RELOAD_PAGE");
                if(webView != null){
                    // postMode decides whether the page is re-requested by POST through postUrl2
                    // or by a plain load of linkUrl.
                    if(postMode){
                        postUrl2(linkUrl);
                    } else {
                        webView.loadUrl(linkUrl);
                    }
                }
                break;

            case MSG_MOVE_BACK:
            case MSG_HISTORY_BACK:
                // msg.obj is only logged. Back handling repaints the heart and the cart count from
                // current state and hides the keyboard over the web view.
                String type = (String) msg.obj;
                AppLog.logVerbose(logTag, "MSG_HISTORY_BACK type = "+type);
                if(!isRemoving() && !isDetached()){
                    webView.loadUrl(WebUtil.buildJsCall("reloadPage"));
                }
                setHeartColor();
                updateCartCount();
                KeyboardUtil.hideKeyboard(getContext(), webView);
                break;

            case MSG_CART_CHANGED:
                AppLog.logVerbose(logTag, "MSG_CART_CHANGED");
                updateCartCount();
                break;

            case MSG_LIKE_YN:
                AppLog.logVerbose(logTag, "MSG_LIKE_YN");
                String likeYn = (String) msg.obj;
                // A value of Y checks the heart, any other non-empty value clears it, and an empty
                // or null value leaves it unchanged.
                if(!TextUtils.isEmpty(likeYn)){
                    if(likeYn.equals("Y")){
                        isHeartChecked = true;
                    } else {
                        isHeartChecked = false;
                    }
                    setHeartColor();
                }
                break;

            case MSG_SHARE_SETINFO:
                final String val = (String) msg.obj;
                AppLog.logInfo(logTag, "MSG_SHARE_SETINFO");
                if (val != null) {
                    parseShareInfo(val);
                }
                break;
        }
        return false;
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
        // Data passed by the delegator is loaded only when it is non-empty and AppUtils.isHttpUrl
        // accepts it; other values are ignored.
        if(getDetailDelegator() != null){
            String passData = getDetailDelegator().getPassData();
            if(!TextUtils.isEmpty(passData) && AppUtils.isHttpUrl(passData)){
                AppLog.logInfo(logTag, "passData = " + passData);
                webView.loadUrl(passData);
            }
        } else {
            AppLog.logWarn(logTag, "getDetailDelegator() is null");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logInfo(logTag, "onActivityResult() requestCode = " + requestCode);
    }

    @Override
    protected void onShow() {
        // The tracker and analytics use the page tag found for linkUrl, paired with the page end
        // sent in onHide.
        AppLog.logVerbose(logTag, "OnResume() " + linkUrl);
        APPlication.getInstance().sendTracker(UrlHelper.findPageTag(linkUrl));
        StatService.onPageStart(getContext(), UrlHelper.findPageTag(linkUrl));
    }
}
