/*
 * Shows one cover's detail page: a header, a web view with the cover's HTML body, reviews, two
 * related-cover lists and an optional slide-up sheet of products and stores, all bound from a
 * cover-detail API body. loadCoverDetail posts CoverDetailRequest with this fragment, and the
 * package-visible setResponse binds a body into every section, sizes the header and computes
 * scrollThreshold. updateGnbMenu and updateBottomSheetHeader use that threshold to swap the
 * overlay and opacity menus and to slide the sheet header in and out. When the view is destroyed,
 * onDestroyView keeps scroll, web view and sheet state in savedState while coverDetail stays set,
 * so the next onActivityCreated restores rather than reloads. handleMessage reacts to cart, like,
 * back, reload and progress messages, and requestUpdate and requestLikeSet read or change the like
 * state through Wire requests.
 */
package com.kt.o100c.detail.cover;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.constants.PageType;
import com.kt.o100c.constants.ServerHost;
import com.kt.o100c.detail.common.DetailFragment;
import com.kt.o100c.main.common.CoverClickListener;
import com.kt.o100c.menu.ButtonTheme;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuBuilder;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.menu.MenuViews;
import com.kt.o100c.net.bean.RequestCoverDetailBean;
import com.kt.o100c.net.bean.RequestCoverLikeSetBean;
import com.kt.o100c.util.ScreenUtils;
import com.kt.o100c.util.KeyboardUtil;
import com.kt.o100c.util.animation.AnimationHelper;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.handler.Task;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebUtil;
import com.kt.support.wire.Wire;

import java.util.Map;

public class CoverDetailFragment extends DetailFragment implements Handler.Callback {

    /**
     * Used as the log tag and as the child fragment tag of the retry dialog.
     */
    final String tag = getClass().getSimpleName();

    /**
     * Current like state, set from favorYn == "Y" in setResponse and applyUpdate or from
     * MSG_LIKE_YN, and pushed to both menus by updateHeartColor.
     */
    boolean heartChecked;
    /**
     * Cover number from the "id" argument, sent as cvrNo in every request; null if the arguments
     * had no id.
     */
    String coverId;
    WebView webView;

    CoverDetailHeaderView headerView;
    /**
     * Spacer whose height is set to scrollThreshold together with headerView in setResponse.
     */
    View dummyView;
    private ReviewView reviewView;
    private RecommendationCoverView recommendationCoverView;
    private AuthorAnotherCoverView authorAnotherCoverView;

    private NestedScrollView scrollView;
    /**
     * Scroll offset computed in setResponse; below it the overlay menu shows and the sheet header
     * is left as it is.
     */
    private int scrollThreshold;
    /**
     * Pixel height of the sheet header, read from a dimension resource and truncated to int in
     * onCreate.
     */
    private int bottomSheetHeaderHeight;

    /**
     * Slide animations built in createAnimations; the scroll handlers check whether they are
     * running so a slide is not restarted while in flight.
     */
    private Animation headerShowAnimation;
    private Animation headerHideAnimation;
    private Animation footerShowAnimation;
    private Animation footerHideAnimation;

    /**
     * True when the response has at least one product or store; false makes
     * updateBottomSheetHeader do nothing.
     */
    private boolean hasProducts;
    /**
     * Target state of the opacity menu, flipped just before its slide starts so repeated scroll
     * events do not start the same slide twice.
     */
    private boolean gnbOpacityVisible;

    TaskPoster taskRunner;

    /**
     * Either 0.5 or 1.0 from the "type" argument, once arguments exist; it scales scrollThreshold.
     */
    private float widthRatio;

    /**
     * Both menus carry the same buttons: the white overlay menu shows while scrollY is under the
     * threshold, and the black opacity menu slides in and out above it.
     */
    private GnbMenuView overlayMenu;
    GnbMenuView opacityMenu;

    private BottomSheetView bottomSheet;
    private View bottomSheetHeaderDummy;
    View bottomSheetHeader;

    /**
     * Last bound response; null means nothing is loaded yet, which makes onActivityCreated request
     * the detail and setResponse load the HTML URL.
     */
    RequestCoverDetailBean.BodyBean coverDetail;
    /**
     * Written by onDestroyView and read by onActivityCreated and setResponse when the view is
     * rebuilt for the same fragment object.
     */
    Bundle savedState;

    /**
     * history back or 사용자의 임의로 fragment 를 떼어낸 경우
     */
    boolean historyBack;

    /**
     * true 이면 update 를 진행한다.
     */
    boolean needUpdate;
    /**
     * Bundle keys for savedState; the scroll position and web view height use inline keys.
     */
    private final String needUpdateKey = "need_update";

    private final String bottomSheetVisibilityKey = "bottom_sheet_visibility";

    /**
     * Http 통신. 웹뷰 로드 중 표시
     */
    View fullProgress;

    /**
     * Http 통신. 좋아요 요청/응답
     */
    View requestProgress;

    /**
     * Each listener holds this fragment and is shared by the matching button of both menus.
     */
    private View.OnClickListener backClickListener = new CoverBackClickListener(this);

    private View.OnClickListener heartClickListener = new CoverLikeClickListener(this);

    private View.OnClickListener shareClickListener = new CoverShareClickListener(this);

    private View.OnClickListener cartClickListener = new CoverCartClickListener(this);

    private View.OnClickListener menuClickListener = new MenuClickListener(this);

    private CoverClickListener coverItemClickListener = new CoverItemClickListener(this);

    public CoverDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Copies only "id" and "type" from the map; a missing key is stored as null, and readArguments
     * treats a null type as empty, giving half width.
     */
    public static CoverDetailFragment newInstance(Map<String, String> arguments) {
        CoverDetailFragment itemDetailFragment = new CoverDetailFragment();
        Bundle argument = new Bundle();

        argument.putString("id", arguments.get("id"));
        argument.putString("type", arguments.get("type"));
        itemDetailFragment.setArguments(argument);

        return itemDetailFragment;
    }

    /**
     * Called from onCreate; without arguments it returns early and leaves coverId and widthRatio
     * at their field defaults.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if( arguments == null ) {
            return;
        }

        getContext();

        coverId = arguments.getString("id");
        // Full width unless the type is empty or "10": for example, type "20" keeps 1.0 and type
        // "10" gives 0.5.
        widthRatio = 1.0f;

        String widthType = arguments.getString("type");
        if (TextUtils.isEmpty(widthType) || "10".equals(widthType))
            widthRatio = 0.5f;

        setContentUrl("cover");
    }

    /**
     * False until onCreateView has found the sheet.
     */
    private boolean isBottomSheetVisible() {
        return bottomSheet != null && bottomSheet.getVisibility() == View.VISIBLE;
    }


    /**
     * Clears historyBack and starts the related-store page stat; hideBottomSheet ends the same
     * page code, so the two calls are meant to pair.
     */
    final void showBottomSheet() {
        historyBack = false;

        bottomSheet.show();

        APPlication.getInstance().sendTracker(PageType.CoverRelatedProdStore.getPrefixedCode());
        StatService.onPageStart(getContext(), PageType.CoverRelatedProdStore.getPrefixedCode());
    }

    final void hideBottomSheet() {
        bottomSheet.hide();
        StatService.onPageEnd(getContext(), PageType.CoverRelatedProdStore.getPrefixedCode());
    }

    /**
     * Clearing coverDetail makes the next setResponse load the HTML URL instead of restoring the
     * saved web view state.
     */
    private void loadCoverDetail() {
        AppLog.logInfo(tag, "load");
        fullProgress.setVisibility(View.VISIBLE);
        coverDetail = null;
        taskRunner.post(new CoverDetailRequest(CoverDetailFragment.this));
    }

    /**
     * 좋아요, 후기 정보를 업데이트 한다.
     */
    private void requestUpdate() {
        AppLog.logInfo(tag, "update");

        // Cleared before sending, so the flag no longer requests an update while this one is in
        // flight.
        needUpdate = false;
        taskRunner.post(new Task() {
            @Override
            public void execute() {
                Wire wire = Wire.getInstance();

                String url = ApiEndpoint.COVERDETAIL_GET.getFullUrl();

                // Calls the same cover-detail endpoint with the default web view's user agent, but
                // applyUpdate uses only the like and review data from it.
                wire.newRequest(url)
                    .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                    .addParam("cvrNo", coverId)
                    .setResponseClass(RequestCoverDetailBean.class)
                    .setListener(new com.android.volley.Response.Listener<RequestCoverDetailBean>() {

                        @Override
                        public void onResponse(RequestCoverDetailBean result) {
                            // Only a success result is applied; a failure header and a Volley
                            // error both end in moveBack2.
                            if (result.isSuccess()) {
                                applyUpdate(result.body);
                            } else {
                                AppLog.logInfo(tag, String.format("errorCode : %s, errorMsg : %s",
                                    result.header.errorCode, result.header.errorMsg ));

                                moveBack2();
                            }
                        }
                    })
                    .setErrorListener(new com.android.volley.Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(com.android.volley.VolleyError volleyError) {
                            AppLog.logDebugDetail(tag, "onErrorResponse : " + volleyError.getLocalizedMessage());
                            moveBack2();
                        }
                    })
                    .send();
            }
        });
    }

    /**
     * Refreshes only the heart and the reviews; the header, web view and related lists keep their
     * earlier binding, while coverDetail is replaced by the new body.
     */
    private void applyUpdate(RequestCoverDetailBean.BodyBean result) {
        AppLog.logInfo(tag, "setUpdateResponse");

        heartChecked = "Y".equals(result.favorYn);
        updateHeartColor();
        reviewView.bind(result.review);

        coverDetail = result;
    }

    private void createAnimations() {
        // RELATIVE_TO_SELF values are multiples of the view's own size: the header slides from -1
        // (one height above) to 0 and back, and the footer from 1 (one height below) to 0 and
        // back, each over 300 ms.
        headerShowAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                -1,
                TranslateAnimation.RELATIVE_TO_SELF,
                0
        );

        headerShowAnimation.setDuration(300);
        // Each listener receives this fragment and is notified when its slide starts, repeats and
        // ends.
        headerShowAnimation.setAnimationListener(new ShowOnAnimationEndListener(this));

        headerHideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, -1);
        headerHideAnimation.setDuration(300);
        headerHideAnimation.setAnimationListener(new HideOnAnimationEndListener(this));

        footerShowAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
            TranslateAnimation.RELATIVE_TO_SELF, 0);
        footerShowAnimation.setDuration(300);
        footerShowAnimation.setAnimationListener(new ShowIfCurrentAnimationListener(this));

        footerHideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 1);
        footerHideAnimation.setDuration(300);
        footerHideAnimation.setAnimationListener(new HideIfCurrentAnimationListener(this));
    }

    /**
     * 스크롤 위치와 방향에 따라 GNB 메뉴를 전환한다.
     */
    final void updateGnbMenu(int scrollY, int oldScrollY) {
        // Example with scrollThreshold 924: scrollY 500 shows the overlay menu; 1000 after 960 is
        // a downward move and slides the opacity menu out; 960 after 1000 slides it back in.
        if (scrollY < scrollThreshold) {
            overlayMenu.setVisibility(View.VISIBLE);
            opacityMenu.setVisibility(View.GONE);
        } else {
            overlayMenu.setVisibility(View.GONE);

            // oldScrollY <= scrollY counts an unchanged offset as scrolling down.
            if (oldScrollY <= scrollY) {
                // Skipped while either header animation runs, so a slide always finishes before
                // the opposite one can start.
                if (gnbOpacityVisible && !AnimationHelper.isAnimationRunning(headerShowAnimation)
                        && !AnimationHelper.isAnimationRunning(headerHideAnimation)) {
                    gnbOpacityVisible = false;
                    opacityMenu.clearAnimation();
                    opacityMenu.startAnimation(headerHideAnimation);
                }
            } else if (!gnbOpacityVisible && !AnimationHelper.isAnimationRunning(headerShowAnimation)
                    && !AnimationHelper.isAnimationRunning(headerHideAnimation)) {
                gnbOpacityVisible = true;
                opacityMenu.clearAnimation();
                opacityMenu.startAnimation(headerShowAnimation);
            }
        }
    }

    /**
     * 스크롤 위치와 방향에 따라 하단 시트 헤더를 표시하거나 숨긴다.
     */
    final void updateBottomSheetHeader(int scrollY, int oldScrollY) {
        // Nothing changes when there are no items to show or while scrollY is still within the
        // header area.
        if (!hasProducts || scrollY < scrollThreshold) {
            return;
        }

        if (oldScrollY <= scrollY) {
            // Near the end of the scroll content
            if (scrollY > scrollView.getChildAt(0).getHeight() - scrollView.getHeight() - bottomSheetHeaderHeight) {
                // && binds tighter than ||, so this slides in when the header is hidden with no
                // show running, or whenever a hide is running, which cuts that hide short.
                if (bottomSheetHeader.getVisibility() != View.VISIBLE && !AnimationHelper.isAnimationRunning(footerShowAnimation)
                        || AnimationHelper.isAnimationRunning(footerHideAnimation)) {
                    bottomSheetHeader.clearAnimation();
                    bottomSheetHeader.startAnimation(footerShowAnimation);
                }
            } else if (bottomSheetHeader.getVisibility() == View.VISIBLE && !AnimationHelper.isAnimationRunning(footerShowAnimation)
                    && !AnimationHelper.isAnimationRunning(footerHideAnimation)) {
                // Scrolling down away from the end slides a visible header out.
                bottomSheetHeader.clearAnimation();
                bottomSheetHeader.startAnimation(footerHideAnimation);
            }
        } else if (bottomSheetHeader.getVisibility() != View.VISIBLE && !AnimationHelper.isAnimationRunning(footerShowAnimation)
                && !AnimationHelper.isAnimationRunning(footerHideAnimation)) {
            // Any upward scroll past the threshold slides a hidden header back in.
            bottomSheetHeader.clearAnimation();
            bottomSheetHeader.startAnimation(footerShowAnimation);
        }
    }


    /**
     * 좋아요 셋팅
     * */
    final void updateHeartColor() {
        AppLog.logInfo(tag, "setHeartColor() isHeartCheck = " + heartChecked);
        // Both menus carry a heart button, so both are set and stay matching whichever one is
        // shown.
        MenuViews.setChecked(opacityMenu, "heart", heartChecked);
        MenuViews.setChecked(overlayMenu, "heart", heartChecked);
    }

    /**
     * 장바구니 카운트 설정.
     * */
    private void updateCartCount() {
        int cnt = 0;
        // The count comes from the cartCount cookie on the base domain; null or empty gives 0, and
        // a non-numeric value makes Integer.valueOf throw NumberFormatException.
        String cartCount = APPlication.getInstance().getCookie(ServerHost.getBaseDomain(), "cartCount");
        if (!TextUtils.isEmpty(cartCount))
            cnt = Integer.valueOf(cartCount);

        MenuViews.setCount(opacityMenu, "cart", cnt);
        MenuViews.setCount(overlayMenu, "cart", cnt);

        AppLog.logInfo(tag, "setCartCount() cnt = " + cnt);
    }


    /**
     * Returns false for every code, so the Handler also passes each message to its own
     * handleMessage after this runs.
     */
    @Override
    public boolean handleMessage(Message msg) {
        AppLog.logInfo(tag, "handleMessage() " + msg.what);
        switch (msg.what) {
        case MSG_CART_CHANGED:
            AppLog.logVerbose(tag, "MSG_CART_CHANGED");
            updateCartCount();
            break;
        case MSG_LIKE_YN:
            AppLog.logVerbose(tag, "MSG_LIKE_YN");
            // msg.obj must be a String: "Y" checks the heart, any other non-empty value clears it,
            // and null or empty leaves it unchanged.
            String str = (String) msg.obj;
            if (!TextUtils.isEmpty(str)) {
                if (str.equals("Y")) heartChecked = true;
                else heartChecked = false;

                updateHeartColor();
            }

            break;

        case MSG_MOVE_BACK:
            AppLog.logVerbose(tag, "MSG_MOVE_BACK");
            historyBack = true;

            // Views are touched only while the fragment is neither being removed nor detached.
            if (!isRemoving() && !isDetached()) {
                bottomSheet.postLayout();

                // With a pending update the like and review data are fetched again; otherwise the
                // heart and the cart cookie count are refreshed locally.
                if (needUpdate) {
                    updateHeartColor();
                    requestUpdate();
                } else {
                    updateHeartColor();
                    updateCartCount();
                }

                KeyboardUtil.hideKeyboard(getContext(), webView);
            }
            break;
        case MSG_HISTORY_BACK:
            AppLog.logVerbose(tag, "MSG_HISTORY_BACK");
            historyBack = true;

            if (!isRemoving() && !isDetached()) {
                // Unlike MSG_MOVE_BACK, this reloads the whole detail, clearing coverDetail and
                // showing the full progress.
                loadCoverDetail();
                KeyboardUtil.hideKeyboard(getContext(), webView);
            }
            break;

        case MSG_CLOSE_PAGE:
            AppLog.logVerbose(tag, "MSG_CLOSE_PAGE");
            if (webView != null) {
                // Calls closePage in the loaded page by passing WebUtil's script string to
                // loadUrl.
                String js = WebUtil.buildJsCall("closePage");
                webView.loadUrl(js);
            }
            break;
        case MSG_RELOAD_PAGE:
            AppLog.logVerbose(tag, "MSG_RELOAD_PAGE");
            // Reloads the current URL only when the web view has one.
            if (webView != null && !TextUtils.isEmpty(webView.getUrl()))
                webView.loadUrl(webView.getUrl());

            break;
        case MSG_SHOW_PROGRESS: {
            String bShow = (String) msg.obj;
            AppLog.logVerbose(tag, "MSG_SHOW_PROGRESS bShow = " + bShow);
            // Only the string "Y" shows the full progress; anything else, including null, hides
            // it.
            if (!TextUtils.isEmpty(bShow) && bShow.equals("Y")) {
                fullProgress.setVisibility(View.VISIBLE);
            } else {
                fullProgress.setVisibility(View.GONE);
            }
            break;
        }
    }
        return false;
    }

    /**
     * Returns true only when a visible bottom sheet was hidden, which means the back press was
     * consumed here.
     */
    @Override
    public boolean internalBack() {
        boolean canRunBackStep = false;

        if (isBottomSheetVisible()) {
            hideBottomSheet();
            canRunBackStep = true;
        }

        return canRunBackStep;
    }

    @Override
    protected void onHide() {
        // Ends the page stat that onShow started under the same page code.
        AppLog.logVerbose(tag, "OnPause() mId + " + coverId);

        StatService.onPageEnd(getContext(), PageType.CoverDetailFragment.getPrefixedCode());
    }


    // Web page height
    @JavascriptInterface
    public void onWebPageLoad(final float height) {
        // Page scripts reach this through the "CoverDetailActivity" interface on a WebView
        // background thread, so the height is passed to the UI thread by posting to fullProgress;
        // calls made while not resumed are dropped. setResponse also calls it with 0.
        if( isResumed() ) {
            fullProgress.post(new WebPageHeightRunnable(this, height));
        }
    }

    /**
     * 응답을 화면에 반영한다.
     */
    void setResponse(RequestCoverDetailBean.BodyBean result) {
        AppLog.logInfo(tag, "setResponse");

        // Skips binding when the fragment has no host or has been detached, since its views may be
        // gone.
        if( ! isAdded() || isDetached() ) {
            return;
        }

        // A body without contsHtmlUrl is treated as a failure: a retry dialog shows if the
        // fragment is resumed, and coverDetail keeps its previous value.
        if( ! hasHtmlUrl(result) ) {

            if( isResumed() ) {
                NetErrDialog.newInstance(new RetryDialogListener(this), new com.android.volley.VolleyError())
                    .show(getChildFragmentManager(), tag);
            }

            return;
        }

        heartChecked = "Y".equals(result.favorYn);

        updateHeartColor();

        // Copies the editor id and nickname onto the body before the header binds it.
        if( result.editorInfo != null ) {
            result.editorId = result.editorInfo.editorId;
            result.nickName = result.editorInfo.nickName;
        }
        headerView.bind(result);

        // The first bind loads the HTML URL; a rebind after the view is rebuilt restores the web
        // view from the savedState written in onDestroyView instead of reloading.
        if( coverDetail == null ) {

            if( TextUtils.isEmpty(result.contsHtmlUrl) ) {
                AppLog.logInfo(tag, "setResponse. onWebPageLoad");
                onWebPageLoad(0);
            } else {
                AppLog.logInfo(tag, "setResponse. loadUrl : " + result.contsHtmlUrl);
                webView.loadUrl( result.contsHtmlUrl );
            }
        }
        else {

            if( TextUtils.isEmpty(coverDetail.contsHtmlUrl) ) {
                AppLog.logInfo(tag, "setResponse. restore. onWebPageLoad");
                onWebPageLoad(0);
            }
            else {
                AppLog.logInfo(tag, "setResponse. restore. restoreState" );
                webView.restoreState( savedState );
            }
        }

        reviewView.bind(result.review);
        authorAnotherCoverView.bindItems(result.authorCrvItems);
        recommendationCoverView.bindItems(result.recommCrvItems);

        // A null list counts as 0.
        final int productCount = result.productItems == null ? 0 : result.productItems.size();
        final int storeCount = result.storeItems == null ? 0 : result.storeItems.size();
        hasProducts = productCount + storeCount > 0;
        // Only a full-width cover with products reserves room for the sheet header.
        int extraHeight = widthRatio == 1.0f && hasProducts ? bottomSheetHeaderHeight : 0;

        // Example: screen 1920 and status bar 72 give 1848; ratio 0.5 gives 924, while ratio 1.0
        // with products and a 150 header gives 1848 - 150 = 1698.
        scrollThreshold = (int) ((ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext())) * widthRatio) - extraHeight;

        // The header and the spacer take the same height as the threshold used by the scroll
        // handlers.
        headerView.getLayoutParams().height = scrollThreshold;
        dummyView.getLayoutParams().height = scrollThreshold;
        bottomSheetHeaderDummy.setVisibility(hasProducts ? View.VISIBLE : View.GONE);
        bottomSheetHeader.setVisibility(hasProducts ? View.VISIBLE : View.GONE);

        // updateCounts throws if getView() is null, so this branch needs the view to exist.
        if( hasProducts ) {
            updateCounts(productCount, storeCount);
            final CoverData coverItems = new CoverData();
            coverItems.products = result.productItems;
            coverItems.stores = result.storeItems;

            CoverAdapter adapter = new CoverAdapter(coverItems);
            adapter.setProductClickListener(new ProductClickListener(this));
            adapter.setStoreClickListener(new StoreClickListener(this));
            bottomSheet.setAdapter(adapter);
        }

        // Stored last, so an early return above leaves the previous body in place.
        coverDetail = result;
    }

    /**
     * 좋아요/북마크 설정 요청
     * @param isSet y / n
     */
    void requestLikeSet(final boolean isSet) {
        // The error listener below hides this progress; on success CoverLikeSetListener receives
        // the fragment and isSet.
        requestProgress.setVisibility(View.VISIBLE);
        taskRunner.post(new Task() {

            @Override
            public void execute() {
                // The request is posted again from inside the first task on the same taskRunner
                // before Wire sends it.
                taskRunner.post(new Task() {

                    @Override
                    public void execute() {
                        ApiEndpoint apiToPath = ApiEndpoint.COVER_LIKE_SET;

                        // setYn is "Y" to set and "N" to unset; heartChecked is not changed in
                        // this method.
                        Wire.getInstance().newRequest(apiToPath.getFullUrl())
                            .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                            .addParam("favorTpCd", "10")
                            .addParam("setYn", isSet ? "Y" : "N")
                            .addParam("contsTpCd", "20")
                            .addParam("cvrNo", coverId)
                            .setResponseClass(RequestCoverLikeSetBean.class)
                            .setListener(new CoverLikeSetListener(CoverDetailFragment.this, isSet))
                            .setErrorListener(new com.android.volley.Response.ErrorListener(){

                                @Override
                                public void onErrorResponse(com.android.volley.VolleyError volleyError) {
                                    // On a network error only the progress is hidden, and
                                    // heartChecked keeps its value.
                                    requestProgress.setVisibility(View.GONE);
                                    AppLog.logDebugDetail(tag, "onErrorResponse : " + volleyError.getLocalizedMessage());
                                }
                            })
                            .send();
                    }
                });
            }
        });
    }

    /**
     * Example: 3 products and 0 stores show the product title and count but hide the divider and
     * the store views; the divider needs both counts above 0.
     */
    private void updateCounts(int productCount, int storeCount) {
        View root = getView();

        if( root == null ) {
            throw new IllegalStateException("getView() is null");
        }

        View productTitleView = root.findViewById(R.id.tv_product_title);
        TextView productCountView = (TextView) root.findViewById(R.id.tv_product_count);
        View dividerView = root.findViewById(R.id.v_divider);
        View storeTitleView = root.findViewById(R.id.tv_store_title);
        TextView storeCountView = (TextView) root.findViewById(R.id.tv_store_count);

        productTitleView.setVisibility(productCount > 0 ? View.VISIBLE : View.GONE);
        productCountView.setVisibility(productCount > 0 ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(productCount * storeCount > 0 ? View.VISIBLE : View.GONE);
        storeTitleView.setVisibility(storeCount > 0 ? View.VISIBLE : View.GONE);
        storeCountView.setVisibility(storeCount > 0 ? View.VISIBLE : View.GONE);

        productCountView.setText(String.valueOf(productCount));
        storeCountView.setText(String.valueOf(storeCount));
    }


    /**
     * False for a null or empty URL.
     */
    private boolean hasHtmlUrl(RequestCoverDetailBean.BodyBean coverDetail) {
        return !TextUtils.isEmpty(coverDetail.contsHtmlUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if( requestCode == 1001 && APPlication.getInstance().getAppInitializer().isLoggedIn() ) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read before any view exists, so coverId and widthRatio are ready for
        // setResponse.
        readArguments();

        int height = (int)getResources().getDimension(R.dimen.cover_detail_bottom_sheet_header_height);
        bottomSheetHeaderHeight = height;

        // One TaskPoster per fragment, shared by every request method.
        taskRunner = new TaskPoster(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.logInfo(tag, String.format("onCreateView"));

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.cover_detail_layout, container, false);

        overlayMenu = (GnbMenuView)root.findViewById(R.id.overlayGnbMenuView);
        opacityMenu = (GnbMenuView)root.findViewById(R.id.opacityGnbMenuView);

        bottomSheet = (BottomSheetView)root.findViewById(R.id.vg_bottom_sheet);
        // The sheet starts hidden; showBottomSheet and the restore in onActivityCreated make it
        // visible.
        bottomSheet.setVisibility(View.GONE);
        bottomSheet.setHideClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Product close button click
                hideBottomSheet();
            }
        });

        fullProgress = root.findViewById(R.id.vg_full_progress);
        requestProgress = root.findViewById(R.id.vg_request_progress);

        // The opacity menu starts gone, but gnbOpacityVisible is set true further down, so the
        // first downward scroll past the threshold plays the hide slide on it.
        opacityMenu.setVisibility(View.GONE);

        headerView = (CoverDetailHeaderView)root.findViewById(R.id.coverDetailHeaderView);
        scrollView = (NestedScrollView)root.findViewById(R.id.nestedScrollView);
        dummyView = root.findViewById(R.id.v_dummy);

        webView = (WebView)root.findViewById(R.id.detailWebView);
        reviewView = (ReviewView)root.findViewById(R.id.reviewView);
        authorAnotherCoverView = (AuthorAnotherCoverView)root.findViewById(R.id.authorAnotherCoverView);
        authorAnotherCoverView.setOnCoverItemClickListener(coverItemClickListener);
        recommendationCoverView = (RecommendationCoverView)root.findViewById(R.id.recommendationCoverView);
        recommendationCoverView.setOnCoverItemClickListener(coverItemClickListener);

        // Starts true for each new view.
        historyBack = true;

        scrollView.setOnScrollChangeListener(new CoverScrollListener(this));

        // Both menus get the same five buttons and listeners in the same order, differing only in
        // theme, so updateHeartColor and updateCartCount can address each by the same name.
        GnbMenuBuilder.of(overlayMenu)
            .addButton(GnbAlignment.LEFT, "back", ButtonTheme.WHITE, backClickListener)
            .addButton(GnbAlignment.RIGHT, "heart", ButtonTheme.WHITE, heartClickListener)
            .addButton(GnbAlignment.RIGHT, "share", ButtonTheme.WHITE, shareClickListener)
            .addButton(GnbAlignment.RIGHT, "cart", ButtonTheme.WHITE, cartClickListener)
            .addButton(GnbAlignment.RIGHT, "menu", ButtonTheme.WHITE, menuClickListener)
            ;

        GnbMenuBuilder.of(opacityMenu)
            .addButton(GnbAlignment.LEFT, "back", ButtonTheme.BLACK, backClickListener)
            .addButton(GnbAlignment.RIGHT, "heart", ButtonTheme.BLACK, heartClickListener)
            .addButton(GnbAlignment.RIGHT, "share", ButtonTheme.BLACK, shareClickListener)
            .addButton(GnbAlignment.RIGHT, "cart", ButtonTheme.BLACK, cartClickListener)
            .addButton(GnbAlignment.RIGHT, "menu", ButtonTheme.BLACK, menuClickListener)
            ;

        // Pages see the same user agent as the default web view, and caching is off, so each load
        // fetches fresh content.
        WebSettings settings = webView.getSettings();

        // Enabling WebView Javascript
        settings.setJavaScriptEnabled(true);

        // User-Agent Setting
        settings.setUserAgentString(APPlication.getInstance().getDefaultWebView().getUserAgent());
        // Disable Cache
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        webView.setWebViewClient(new CoverWebViewClient(this));
        // Exposes this fragment's @JavascriptInterface methods, such as onWebPageLoad, to page
        // scripts under the name CoverDetailActivity.
        webView.addJavascriptInterface(this, "CoverDetailActivity");

        gnbOpacityVisible = true;

        // Must run before the scroll handlers use the animations.
        createAnimations();

        reviewView.setMoreClickListener(new ReviewListClickListener(this));
        reviewView.setWriteClickListener(new ReviewWriteClickListener(this));

        bottomSheetHeaderDummy = root.findViewById(R.id.vg_bottom_sheet_header_dummy);
        bottomSheetHeader = root.findViewById(R.id.vg_bottom_sheet_header);
        bottomSheetHeader.setOnClickListener(new RefreshClickListener(this));

        // Needs both menus built, since it sets the cart count on each.
        updateCartCount();

        return root;
    }

    @Override
    public void onDestroyView() {
        // State goes into a field rather than an outState bundle because the same fragment object
        // rebuilds its view; it is written before super.onDestroyView, while the views still
        // exist.
        savedState = new Bundle();
        savedState.putInt("scroll_position", scrollView.getScrollY());
        savedState.putInt("web_view_height", webView.getLayoutParams().height);
        savedState.putBoolean(needUpdateKey, needUpdate);
        savedState.putBoolean(bottomSheetVisibilityKey, bottomSheet.getVisibility() == View.VISIBLE);
        // saveState adds the web view's history to the same bundle that setResponse later passes
        // to restoreState.
        webView.saveState(savedState);

        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLog.logInfo(tag, String.format("onActivityCreated"));

        // With no stored body this is a first load; otherwise the view was rebuilt and the stored
        // body is bound again.
        if( coverDetail == null ) {
            loadCoverDetail();
        }
        else {
            fullProgress.setVisibility(View.VISIBLE);
            // -1 marks a missing value for both the scroll position and the web view height.
            int scrollPosition = -1;
            needUpdate = false;
            boolean isBottomSheetVisible = false;

            if( savedState != null ) {
                scrollPosition = savedState.getInt("scroll_position", -1);
                int webViewHeight = savedState.getInt("web_view_height", -1);
                needUpdate = savedState.getBoolean(needUpdateKey, false);
                isBottomSheetVisible = savedState.getBoolean(bottomSheetVisibilityKey, false);

                if( webViewHeight != -1 ) {
                    // Restores the recorded page height at screen width, so the content is tall
                    // enough before the saved scroll is applied.
                    webView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                            getResources().getDisplayMetrics().widthPixels, webViewHeight
                        )
                    );
                }

            }

            bottomSheet.setVisibility(isBottomSheetVisible ? View.VISIBLE : View.GONE);

            // Because coverDetail is non-null, setResponse takes its restore branch; it also
            // resets the heights, so scrolling has to come after it.
            setResponse(coverDetail);

            if( scrollPosition != -1 ) {
                scrollView.setScrollY(scrollPosition);
            }

            // An update that was pending before the view was destroyed is run now.
            if( needUpdate ) {
                requestUpdate();
            }
        }
    }

    @Override
    protected void onShow() {
        // Starts the cover detail page stat and sends the tracker; onHide ends the same stat.
        AppLog.logVerbose(tag, "OnResume() mId = " + coverId);
        APPlication.getInstance().sendTracker(PageType.CoverDetailFragment.getPrefixedCode());
        StatService.onPageStart(getContext(), PageType.CoverDetailFragment.getPrefixedCode());
    }

}
