package com.kt.o100c.web.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.app.common.SettingsActivity;
import com.kt.o100c.common.view.BirthdayPickerDialog;
import com.kt.o100c.constants.NavigationTarget;
import com.kt.o100c.constants.PageType;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.detail.common.DetailDelegator;
import com.kt.app.detail.talk.TalkDetailActivity;
import com.kt.app.detail.talk.TalkImagePickerActivity;
import com.kt.app.detail.talk.TalkImageViewerActivity;
import com.kt.o100c.detail.common.DetailFragment;
import com.kt.o100c.detail.vr.VRWebActivity;
import com.kt.app.map.MapAreaDetailActivity;
import com.kt.app.map.MapHotelListActivity;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.FileUtils;
import com.kt.o100c.util.ListDialogBuilder;
import com.kt.o100c.util.dialog.ShareDialogFragment;
import com.kt.o100c.util.dialog.WebConfirmDialogFragment;
import com.kt.o100c.util.handler.CallbackPoster;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.oAuth.LoginWechatActivity;
import com.kt.o100c.util.toast.ToastUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView에서 요청된 URL을 가로채 앱 스킴(o100c://), 전화, 문자, 메일, 외부 앱 URL을 처리한다.
 */
public class WebUrlOverrider {

    /**
     * Tag for most AppLog calls in this class; the sms and mailto failure logs use the class's
     * simple name instead, and the final success log uses no tag.
     */
    private final String logTag = "WEBOverrideUrl";

    /**
     * When set, it receives navigation, history-back, layer-state and pass-data requests. When
     * null, each branch that uses it falls back to starting activities or calling onBackPressed
     * directly. setListener can replace it at any time.
     */
    private DetailDelegator listener;
    /**
     * Only moveToWeb reads this flag. There it becomes the reqGet argument, or it is passed to
     * DetailActivity.startWebWithGet.
     */
    private boolean fromPush; // true:push로 진입 , false:화면선택으로 진입

    /**
     * Leaves fromPush false, so pages opened by this instance are sent with reqGet "N".
     */
    public WebUrlOverrider(DetailDelegator listener) {
        this.listener = listener;
        this.fromPush = false;
    }

    /**
     * The push flag is fixed for the life of the instance, because the only setter in this class
     * replaces the listener, not this flag.
     */
    public WebUrlOverrider(DetailDelegator listener, boolean fromPush) {
        this.listener = listener;
        this.fromPush = fromPush;
    }

    /**
     * Opens url as a web detail page of the given type. With a listener, the request goes through
     * moveDetail with linkUrl and reqGet arguments. Without one, DetailActivity.startWebWithGet
     * starts it from the context. A null url opens nothing, and the search-result branch relies on
     * this when no page combination matched.
     */
    private void moveToWeb(Context context, String type, String url) {
        AppLog.logInfo(logTag, "moveToWeb() type = " + type + ", " + url + ", fromPush = " + fromPush);

        // reqGet is the string form of fromPush: true gives "Y" and false gives "N".
        String reqGet;
        if (fromPush) {
            reqGet = "Y";
        } else {
            reqGet = "N";
        }

        if (url != null) {
            if (listener != null) {
                Map<String, String> args = new HashMap<String, String>();
                args.put("linkUrl", url);
                args.put("reqGet", reqGet);
                listener.moveDetail(type, args);
            } else {
                DetailActivity.startWebWithGet(context, type, url, fromPush);
            }
        }
    }

    /**
     * Opens input as a popup page after an empty check. The WebPage scan only feeds the not-found
     * log line: whether or not a page matched, every non-empty input is passed to moveToWeb with
     * type "popup".
     */
    private void openWebView(String input, Context context) {
        AppLog.logInfo(logTag, "openWebView() url = " + input);

        if (!TextUtils.isEmpty(input)) {

            WebPage target = null;
            // Stops at the first WebPage whose getUrl() occurs anywhere inside input, so the
            // enum's declaration order decides which page is reported when several match.
            for (WebPage web : WebPage.values()) {
                if (input.contains(web.getUrl())) {
                    target = web;
                    break;
                }
            }

            if (target == null) {
                AppLog.logInfo(logTag, "openWebView() url not found : " + input);
            }

            moveToWeb(context, "popup", input);
        } else {
            AppLog.logWarn(logTag, "openWebView() url is null");
        }
    }

    private boolean checkNativeUrl(WebView webView, String input, Context context) {
        boolean processed = false;
        // Only the login-result branch assigns intent, and its null or non-null state picks which
        // setResult overload runs there. uri is only set in the external-map branch, and stays
        // null unless a query target was found.
        Intent intent = null;
        Uri uri = null;

        if (TextUtils.isEmpty(input)) {
            AppLog.logDebugDetail(logTag, "checkNativeUrl() url is null");
        } else {
            if (input.startsWith("o100c://")) {

                // Split once and shared by the branches below. The first piece is read with the
                // branch's full scheme prefix as its key; later pieces are read with their own
                // names, such as infwPath= or revNo=. Branches that check splitString for null or
                // length skip their work when pieces are missing.
                String[] splitString = WebUtil.splitParams(input);

                // 날짜선택
                if (input.startsWith("o100c://selectBirthday")) {
                    AppLog.logInfo(logTag, "SCM_APP_SEL_BIRTHDAY");

                    // The picker needs the WebView for its DateSelectListener. Without a WebView,
                    // the URL is still consumed but no dialog appears. The show call requires
                    // context to be an AppCompatActivity.
                    if (webView != null) {
                        // show birth day pick dialog
                        BirthdayPickerDialog birthDayDialog = BirthdayPickerDialog.newInstance(new DateSelectListener(this, webView));
                        birthDayDialog.show(((android.support.v7.app.AppCompatActivity) context).getSupportFragmentManager());
                    }
                    processed = true;

                    // 휴대폰 번호
                } else if (input.startsWith("o100c://setCellNum?cellNum=")) {
                    AppLog.logInfo(logTag, "SCM_APP_SET_CELLNUM May be not called!!. Not used");

                    // When pieces exist, the screen is closed through onBackPressed whatever the
                    // cellNum value is, so context must be an Activity here.
                    if (splitString != null) {
                        String cellNum = WebUtil.getQueryValue(splitString[0], "o100c://setCellNum?cellNum=");
                        if (!TextUtils.isEmpty(cellNum)) {
                        }
                        // finish
                        ((Activity) context).onBackPressed();
                    }
                    processed = true;

                    // 회원탈퇴
                } else if (input.startsWith("o100c://deleteMember")) {
                    // Treats the member as signed out. Menus are told the login changed, the My
                    // page is flagged for refresh, cookies are flushed, auto-login is cleared and
                    // settings info is fetched again.
                    AppLog.logInfo(logTag, "SCM_APP_DELETE_MEMBER");

                    // menu update
                    Intent menuIntent = new Intent("BROADCAST_MSG_MENU_UPDATE");
                    menuIntent.putExtra("BROADCAST_EXTRA_LOGIN_CHANGED", "BROADCAST_EXTRA_LOGIN_CHANGED");
                    // Sent with a receiver permission, so only receivers that hold that permission
                    // get it. Every broadcast in this class uses the same permission string.
                    context.sendBroadcast(menuIntent, "com.kt.o100c.mypermission");

                    APPlication.getInstance().getAppInitializer().setMyPageRefresh(true);

                    // clean cookies
                    APPlication.getInstance().flushCookieHandler();
                    APPlication.getInstance().getAppInitializer().setAutoLogined(false);

                    SettingsActivity.getSettingInfo(context);

                    processed = true;

                    // 마이스페이스->작성자페이지 이동
                } else if (input.startsWith("o100c://moveMemberPage?wrtrId=")) {
                    AppLog.logInfo(logTag, "SCM_APP_MOVE_WRITER_PAGE");

                    if (splitString != null) {
                        // The writer id is read from the first piece with the full scheme prefix
                        // as its key. An empty id leaves the URL consumed with no page opened.
                        String wrtrId = WebUtil.getQueryValue(splitString[0], "o100c://moveMemberPage?wrtrId=");
                        AppLog.logInfo(logTag, "wrtrId = " + wrtrId);

                        if (!TextUtils.isEmpty(wrtrId)) {
                            // The id is appended straight onto the owner-page URL with no key or
                            // separator, so the result is exactly that page URL followed by the
                            // id.
                            String writerUrl = WebPage.CVR_OWNER_PAGE.getFullUrl() + wrtrId;

                            moveToWeb(context, "popup", writerUrl);
                        }
                    }
                    processed = true;

                    // 커버상세 페이지 이동
                } else if (input.startsWith("o100c://moveCoverDetail?coverNo=")) {
                    AppLog.logInfo(logTag, "SCM_APP_MOVE_COVERDETAIL");

                    if (splitString != null) {
                        // 유입 경로 저장
                        if (splitString.length > 1) {
                            // The second piece may carry infwPath=. Any value other than empty or
                            // "000" is stored app-wide, and the default WebView's nested helper is
                            // re-initialised. The product, store, talk and login branches repeat
                            // this step. For example, infwPath=012 stores "012", while
                            // infwPath=000 changes nothing.
                            String inflow2 = WebUtil.getQueryValue(splitString[1], "infwPath=");
                            if (!TextUtils.isEmpty(inflow2) && !inflow2.equals("000")) {
                                APPlication.getInstance().getAppInitializer().setInfwPath(inflow2);
                                APPlication.getInstance().getDefaultWebView().initNestedHelper();
                            }
                        }

                        // The cover number decides whether anything opens. It is read after the
                        // inflow path, so a path is stored even when the number turns out empty.
                        String coverNo = WebUtil.getQueryValue(splitString[0], "o100c://moveCoverDetail?coverNo=");
                        AppLog.logInfo(logTag, "coverNo = " + coverNo);

                        if (!TextUtils.isEmpty(coverNo)) {
                            if (input != null) {
                                // Cover pages open through the listener with an id argument
                                // instead of a linkUrl. When no listener is set, they open through
                                // DetailActivity.startDetailById.
                                if (listener != null) {
                                    Map<String, String> args = new HashMap<String, String>();
                                    args.put("id", coverNo);

                                    listener.moveDetail("cover", args);
                                } else {
                                    DetailActivity.startDetailById(context, "cover", coverNo, null);
                                }
                            }
                        }
                    }
                    processed = true;

                    // 커버 한줄큐 리스트 페이지 이동
                } else if (input.startsWith("o100c://moveCoverReviewList?coverNo=")) {
                    AppLog.logInfo(logTag, "SCM_APP_MOVE_COVER_REVIEWLIST");

                    if (splitString != null) {
                        String coverNo = WebUtil.getQueryValue(splitString[0], "o100c://moveCoverReviewList?coverNo=");
                        AppLog.logInfo(logTag, "coverNo = " + coverNo);

                        if (!TextUtils.isEmpty(coverNo)) {
                            // Builds the list URL from the cover number and opens it as a popup.
                            // For example, coverNo=55 gives the review-list page URL followed by
                            // ?coverNo=55.
                            String writerUrl = WebPage.getCoverReviewList.getFullUrl() + "?coverNo=" + coverNo;

                            moveToWeb(context, "popup", writerUrl);
                        }
                    }
                    processed = true;

                    // 커버 한줄큐 상세 페이지 이동
                } else if (input.startsWith("o100c://moveCoverReviewDetail?coverNo=")) {
                    AppLog.logInfo(logTag, "SCM_APP_MOVE_COVER_REVIEWDETAIL");

                    if (splitString != null) {
                        String coverNo = WebUtil.getQueryValue(splitString[0], "o100c://moveCoverReviewDetail?coverNo=");
                        AppLog.logInfo(logTag, "coverNo = " + coverNo);

                        // Review detail needs a second piece for revNo. If that piece is missing,
                        // or either number is empty, nothing opens, but the URL is still consumed.
                        if (splitString.length > 1 && splitString[1] != null) {
                            String revNo = WebUtil.getQueryValue(splitString[1], "revNo=");
                            AppLog.logInfo(logTag, "revNo = " + revNo);

                            if (!TextUtils.isEmpty(coverNo) && !TextUtils.isEmpty(revNo)) {
                                // Both numbers go into the query. For example, coverNo=55 and
                                // revNo=7 give the review-detail page URL followed by
                                // ?coverNo=55&revNo=7.
                                String writerUrl = WebPage.getCoverReviewDetail.getFullUrl()
                                        + "?coverNo=" + coverNo
                                        + "&revNo=" + revNo;

                                moveToWeb(context, "popup", writerUrl);
                            }
                        }
                    }
                    processed = true;

                    // 좋아요/좋아요 취소
                } else if (input.startsWith("o100c://setFavorYn?favorYn=")) {
                    String like_YN = WebUtil.getQueryValue(splitString[0], "o100c://setFavorYn?favorYn=");
                    AppLog.logInfo(logTag, "SCM_APP_LIKE_YN : like_YN = " + like_YN);

                    try {
                        // The like value is passed on as MSG_LIKE_YN only when the context
                        // implements Handler.Callback. Any exception while posting is printed, and
                        // the URL still counts as handled.
                        if ((!TextUtils.isEmpty(like_YN)) && (context instanceof Handler.Callback)) {
                            Message msg = Message.obtain();
                            msg.what = DetailFragment.MSG_LIKE_YN;
                            msg.obj = like_YN;
                            // CallbackPoster is built from the context, with the same object as
                            // its callback. Every branch below that notifies the host screen uses
                            // this same pattern.
                            CallbackPoster handler = new CallbackPoster(context, (Handler.Callback) context);
                            handler.send(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    processed = true;

                    // 상품상세 페이지 이동
                } else if (input.startsWith("o100c://moveProductDetail?goodsNo=")) {
                    AppLog.logInfo(logTag, "SCM_APP_MOVE_PRODDETAIL");
                    if (splitString != null) {
                        // 유입 경로 저장
                        if (splitString.length > 1) {
                            // Same inflow-path rule as the cover branch: stored and followed by a
                            // nested-helper re-init unless it is empty or "000".
                            String inflow2 = WebUtil.getQueryValue(splitString[1], "infwPath=");
                            if (!TextUtils.isEmpty(inflow2) && !inflow2.equals("000")) {
                                APPlication.getInstance().getAppInitializer().setInfwPath(inflow2);
                                APPlication.getInstance().getDefaultWebView().initNestedHelper();
                            }
                        }

                        String goodsNo = WebUtil.getQueryValue(splitString[0], "o100c://moveProductDetail?goodsNo=");
                        AppLog.logInfo(logTag, "goodsNo = " + goodsNo);

                        if (!TextUtils.isEmpty(goodsNo)) {
                            // Product pages use type "product", so the host can tell them apart
                            // from popups. For example, goodsNo=1234 gives the product-detail URL
                            // followed by ?goodsNo=1234.
                            String goodsUrl = WebPage.PROD_DETAIL.getFullUrl() + "?goodsNo=" + goodsNo;
                            AppLog.logInfo(logTag, "goodsUrl = " + goodsUrl);

                            moveToWeb(context, "product", goodsUrl);
                        }
                    }
                    processed = true;

                    // 장바구니 업데이트
                } else if (input.startsWith("o100c://updateCart")) {
                    AppLog.logInfo(logTag, "SCM_APP_UPDATE_CART");

                    try {
                        if (context instanceof Handler.Callback) {
                            Message msg = Message.obtain();
                            msg.what = DetailFragment.MSG_CART_CHANGED;
                            // The whole URL is the message object, so the receiver gets the raw
                            // scheme string rather than any value parsed here.
                            msg.obj = input;
                            CallbackPoster handler = new CallbackPoster(context, (Handler.Callback) context);
                            handler.send(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    processed = true;

                    // 상품메인으로 이동
                } else if (input.startsWith("o100c://moveProductMain")) {
                    AppLog.logInfo(logTag, "SCM_APP_MOVE_PROD_MAIN");

                    // Returns to the home screen with the product section as its target. No
                    // parameters are read from the URL.
                    AppUtils.goHomeWithTarget(context, NavigationTarget.HOME_TO_PROD);

                    processed = true;

                    // 매장상세 페이지 이동
                } else if (input.startsWith("o100c://moveStoreDetail?storeNo=")) {
                    AppLog.logInfo(logTag, "SCM_APP_MOVE_STOREDETAIL");

                    if (splitString != null) {
                        // 유입 경로 저장
                        if (splitString.length > 1) {
                            String inflow2 = WebUtil.getQueryValue(splitString[1], "infwPath=");
                            if (!TextUtils.isEmpty(inflow2) && !inflow2.equals("000")) {
                                APPlication.getInstance().getAppInitializer().setInfwPath(inflow2);
                                APPlication.getInstance().getDefaultWebView().initNestedHelper();
                            }
                        }

                        String storeNo = WebUtil.getQueryValue(splitString[0], "o100c://moveStoreDetail?storeNo=");
                        AppLog.logInfo(logTag, "storeNo = " + storeNo);

                        if (!TextUtils.isEmpty(storeNo)) {
                            // Store pages use type "store". For example, storeNo=88 gives the
                            // store-detail URL followed by ?storeNo=88.
                            String storeUrl = WebPage.STORE_DETAIL.getFullUrl() + "?storeNo=" + storeNo;
                            AppLog.logInfo(logTag, "storeUrl = " + storeUrl);

                            moveToWeb(context, "store", storeUrl);
                        }
                    }
                    processed = true;

                    // 매장 VR 이미지 뷰어
                } else if (input.startsWith("o100c://moveVRImgView?storeNo=")) {
                    String storeNo = WebUtil.getQueryValue(splitString[0], "o100c://moveVRImgView?storeNo=");

                    // The VR URL is built before the version check, so both paths below use the
                    // same string. storeNo is checked for emptiness only on the Lollipop-and-later
                    // path.
                    String vrUrl = WebPage.STORE_VR.getFullUrl() + "?storeNo=" + storeNo;

                    AppLog.logInfo(logTag, "SCM_APP_VR_VIEWER vrUrl = " + vrUrl);

                    // Lollipop and later open the page in VRWebActivity. Older versions instead
                    // show a ShareDialogFragment that holds the URL, and record a tracking hit and
                    // a StatService page start under the VR_UNDER_LOLLIPOP code.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (!TextUtils.isEmpty(storeNo)) {
                            Intent vr = new Intent(context, VRWebActivity.class);
                            vr.putExtra("linkUrl", vrUrl);
                            context.startActivity(vr);
                        }
                    } else {
                        ShareDialogFragment.newInstance(new OpenUrlListener(this, vrUrl, context))
                                .show(((android.support.v7.app.AppCompatActivity) context).getSupportFragmentManager(), logTag);
                        //ga tracking
                        APPlication.getInstance().sendTracker(PageType.VR_UNDER_LOLLIPOP.getPrefixedCode());
                        StatService.onPageStart(context, PageType.VR_UNDER_LOLLIPOP.getPrefixedCode());
                    }

                    processed = true;

                    // 외부 지도 연동
                } else if (input.startsWith("o100c://callExternalMapView?lat=")) {
                    AppLog.logInfo(logTag, "SCM_APP_EXT_MAP");

                    // Needs at least the lat, lon and storeNm pieces; addr is an optional fourth
                    // piece. Neither name nor address is URL-decoded here, unlike in the internal
                    // map branch.
                    if (splitString.length > 2) {
                        String latitude = WebUtil.getQueryValue(splitString[0], "o100c://callExternalMapView?lat=");
                        String longitude = WebUtil.getQueryValue(splitString[1], "lon=");
                        String storeNm = WebUtil.getQueryValue(splitString[2], "storeNm=");
                        String addr = null;
                        if (splitString.length > 3) {
                            addr = WebUtil.getQueryValue(splitString[3], "addr=");
                        }

                        AppLog.logInfo(logTag, "latitude = " + latitude + ", longitude = " + longitude + ", storeNm = " + storeNm + ", addr = " + addr);

                        // An address wins over the store name when both are present. With
                        // lat=37.5, lon=127.0, storeNm=Cafe and no addr, the URI is
                        // geo:37.5,127.0?q=Cafe. If both name and address are empty, uri stays
                        // null and nothing starts.
                        if (TextUtils.isEmpty(addr) && !TextUtils.isEmpty(storeNm)) {
                            uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + storeNm);

                        } else if (!TextUtils.isEmpty(addr)) {
                            uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + addr);
                        }

                        if (uri != null) {
                            // The view intent is started without a try block. If no app handles
                            // geo URIs, ActivityNotFoundException propagates out of this method.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    }

                    processed = true;

                    // 내부 지도 연동
                } else if (input.startsWith("o100c://callMapView?lat=")) {
                    AppLog.logInfo(logTag, "SCM_APP_MAP_VIEW : " + input);

                    // All four pieces are required. storeNm is decoded as UTF-8, and an
                    // unsupported-encoding failure keeps the raw value.
                    if ((splitString != null) && (splitString.length > 3)) {
                        String latitude = WebUtil.getQueryValue(splitString[0], "o100c://callMapView?lat=");
                        String longitude = WebUtil.getQueryValue(splitString[1], "lon=");
                        String storeNm = WebUtil.getQueryValue(splitString[2], "storeNm=");
                        String storeNo = WebUtil.getQueryValue(splitString[3], "storeNo=");

                        try {
                            storeNm = URLDecoder.decode(storeNm, "UTF-8");

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // The map screen opens only when both coordinates are present; storeNo and
                        // storeNm may be empty. All values travel as strings under the extras
                        // storeno, latitude, longitude and storename.
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                            Intent mapIntent = new Intent(context, MapAreaDetailActivity.class);
                            mapIntent.putExtra("storeno", storeNo);
                            mapIntent.putExtra("latitude", latitude);
                            mapIntent.putExtra("longitude", longitude);
                            mapIntent.putExtra("storename", storeNm);

                            context.startActivity(mapIntent);
                        }
                    }
                    processed = true;

                    // 매장 메인 페이지로 이동
                } else if (input.startsWith("o100c://moveStoreMain")) {
                    AppLog.logInfo(logTag, "SCM_APP_MOVE_STORE_MAIN");

                    // Returns to the home screen with the store section as its target. No
                    // parameters are read from the URL.
                    AppUtils.goHomeWithTarget(context, NavigationTarget.HOME_TO_STORE);

                    processed = true;

                    // Talk상세 페이지 이동
                } else if (input.startsWith("o100c://moveTalkDetail?talkNo=")) {
                    AppLog.logInfo(logTag, "SCM_APP_MOVE_TALKDETAIL");

                    if (splitString != null) {
                        // 유입 경로 저장
                        if (splitString.length > 1) {
                            // Same inflow-path rule as the other detail branches: stored unless it
                            // is empty or "000".
                            String inflow2 = WebUtil.getQueryValue(splitString[1], "infwPath=");
                            if (!TextUtils.isEmpty(inflow2) && !inflow2.equals("000")) {
                                APPlication.getInstance().getAppInitializer().setInfwPath(inflow2);
                                APPlication.getInstance().getDefaultWebView().initNestedHelper();
                            }
                        }

                        String talkNo = WebUtil.getQueryValue(splitString[0], "o100c://moveTalkDetail?talkNo=");
                        AppLog.logInfo(logTag, "talkNo = " + talkNo);

                        if (!TextUtils.isEmpty(talkNo)) {
                            // Talk detail always starts TalkDetailActivity directly. Unlike the
                            // cover branch, it ignores the listener even when one is set.
                            context.startActivity(TalkDetailActivity.createIntent(context, talkNo, false));
                        }
                    }
                    processed = true;

                    // 환경설정 페이지 이동
                } else if (input.startsWith("o100c://callSettingView")) {
                    AppLog.logInfo(logTag, "SCM_APP_SETTING");

                    // Opens the settings screen on top of the current one. No parameters are read
                    // from the URL.
                    Intent intent2 = new Intent(context, SettingsActivity.class);
                    context.startActivity(intent2);
                    processed = true;

                    // Myspace 네이티브 탭 업데이트
                } else if (input.startsWith("o100c://updateMyspace")) {
                    AppLog.logInfo(logTag, "SCM_APP_UPDATE_MYSPACE");

                    // Flags the My page for refresh before broadcasting a menu update. The
                    // delete-member, logout and reload branches take the same pair of steps.
                    APPlication.getInstance().getAppInitializer().setMyPageRefresh(true);

                    // menu update
                    Intent menuIntent = new Intent("BROADCAST_MSG_MENU_UPDATE");
                    menuIntent.putExtra("BROADCAST_EXTRA_LOGIN_CHANGED", "BROADCAST_EXTRA_LOGIN_CHANGED");
                    context.sendBroadcast(menuIntent, "com.kt.o100c.mypermission");

                    processed = true;

                    // 호텔 지도 연동
                } else if (input.startsWith("o100c://callHotelMap") || input.startsWith("o100c://openGps")) {
                    // Either prefix opens the hotel map list for a result. The result comes back
                    // to the host activity under request code 1004, so context must be an
                    // Activity.
                    AppLog.logInfo(logTag, "SCM_APP_CALL_HOTEL_MAP");

                    ((Activity) context).startActivityForResult(new Intent(context, MapHotelListActivity.class), 1004);

                    processed = true;

                    // 메인 홈으로 이동
                } else if (input.startsWith("o100c://openHome")) {
                    AppLog.logInfo(logTag, "SCM_APP_OPEN_HOME");

                    if (splitString != null) {
                        // Unlike the other branches, openHome carries infwPath in its first piece,
                        // so it is read with the full scheme prefix. The home screen opens whether
                        // or not a path was given.
                        String inflow2 = WebUtil.getQueryValue(splitString[0], "o100c://openHome?infwPath=");
                        if (!TextUtils.isEmpty(inflow2) && !inflow2.equals("000")) {
                            APPlication.getInstance().getAppInitializer().setInfwPath(inflow2);
                            APPlication.getInstance().getDefaultWebView().initNestedHelper();
                        }
                        AppUtils.goHome(context);
                    }
                    processed = true;

                    // 팝업 웹뷰로 페이지 열기
                } else if (input.startsWith("o100c://openpage?url=")) {
                    AppLog.logInfo(logTag, "SCM_APP_OPEN_PAGE");
                    if (splitString != null) {
                        // The url value is read from the whole input rather than from the first
                        // piece. It is then URL-decoded and opened as a popup, and a decode or
                        // open failure is printed and ignored.
                        String strUrl = WebUtil.getQueryValue(input, "o100c://openpage?url=");
                        if (!TextUtils.isEmpty(strUrl)) {
                            try {
                                strUrl = URLDecoder.decode(strUrl, "UTF-8");
                                openWebView(strUrl, context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    processed = true;

                    // 외부 브라우저
                } else if (input.startsWith("o100c://openbrowser?url=")) {
                    AppLog.logInfo(logTag, "SCM_APP_OPEN_BROWSER");

                    // The decoded URL is handed to an ACTION_VIEW intent, so whichever app handles
                    // it opens it. Errors, including a null value or no handler being found, are
                    // caught and printed.
                    String strUrl = WebUtil.getQueryValue(input, "o100c://openbrowser?url=");

                    try {
                        strUrl = URLDecoder.decode(strUrl, "UTF-8");

                        if (!TextUtils.isEmpty(strUrl)) {
                            final Intent externelWebPage = new Intent(Intent.ACTION_VIEW);
                            externelWebPage.setData(Uri.parse(strUrl));
                            context.startActivity(externelWebPage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    processed = true;

                    // Product 상세뷰 이미지 뷰어
                } else if (input.startsWith("o100c://callImgViewer?imgUrl1=")) {
                    AppLog.logInfo(logTag, "SCM_APP_PRODCONTVIEW");

                    // The viewer opens only when imgUrl1 is present in the first piece. Otherwise
                    // the URL is consumed silently.
                    if (!TextUtils.isEmpty(WebUtil.getQueryValue(splitString[0], "o100c://callImgViewer?imgUrl1="))) {
                        List<String> mImageList = new ArrayList<String>();
                        String imgUrl = null;

                        // collect image urls
                        for (int i = 0; i < splitString.length; i++) {
                            if (i == 0) {
                                imgUrl = WebUtil.getQueryValue(splitString[0], "o100c://callImgViewer?imgUrl1=");
                                AppLog.logInfo(logTag, "imgUrl = " + imgUrl);

                            } else {
                                // Piece i is read with the key imgUrl(i+1)=, so index 2 uses
                                // imgUrl3=. Empty values are skipped, so the list can be shorter
                                // than the number of pieces.
                                String param = String.format("imgUrl%s=", i + 1);
                                imgUrl = WebUtil.getQueryValue(splitString[i], param);
                                AppLog.logInfo(logTag, "param = " + param + ", imgUrl = " + imgUrl);
                            }

                            if (!TextUtils.isEmpty(imgUrl)) {
                                mImageList.add(imgUrl);
                            }
                        }

                        AppLog.logInfo(logTag, "mImageList size = " + mImageList.size());

                        // show image viewer
                        {
                            // Copied into an ArrayList because putStringArrayListExtra takes that
                            // type. The viewer always starts at index 0.
                            ArrayList<String> imageList = new ArrayList<String>(mImageList);
                            Intent intent1 = new Intent(context, TalkImageViewerActivity.class);
                            intent1.putStringArrayListExtra("image_urls", imageList);
                            intent1.putExtra("image_inital_index", 0);
                            context.startActivity(intent1);
                        }
                    }
                    processed = true;

                    // 검색 결과리스트 이동
                } else if (input.startsWith("o100c://moveSearchResult?type=")) {
                    AppLog.logInfo(logTag, "SCM_APP_MOVE_SEARCH_RESULT");

                    // The search type comes from the first piece, and the tag and page kind come
                    // from the next two.
                    String type = WebUtil.getQueryValue(splitString[0], "o100c://moveSearchResult?type=");
                    if (!TextUtils.isEmpty(type) && splitString != null) {
                        // type picks the section (cover, product, store or talk) and pageType
                        // picks main, form or rslt. For example, type=store with pageType=rslt
                        // gives the store search-result URL plus ?searchTagNm= and the tag. Any
                        // other combination leaves goUrl null, so moveToWeb opens nothing.
                        if (splitString.length > 2 && splitString[1] != null) {
                            String searchTagNm = WebUtil.getQueryValue(splitString[1], "searchTagNm=");
                            String pageType = WebUtil.getQueryValue(splitString[2], "pageType=");

                            String goUrl = null;
                            AppLog.logInfo(logTag, "type = " + type + ", searchTagNm = " + searchTagNm + ", pageType = " + pageType);

                            if (type.equals("cover")) {
                                if (pageType.equals("main")) {
                                    goUrl = WebPage.CVR_SEARCH_MAIN.getFullUrl() + "?searchTagNm=" + searchTagNm;

                                } else if (pageType.equals("form")) {
                                    goUrl = WebPage.CVR_SEARCH_INPUT.getFullUrl() + "?searchTagNm=" + searchTagNm;

                                } else if (pageType.equals("rslt")) {
                                    goUrl = WebPage.CVR_SEARCH_RESULT.getFullUrl() + "?searchTagNm=" + searchTagNm;
                                }

                            } else if (type.equals("product")) {
                                if (pageType.equals("main")) {
                                    goUrl = WebPage.PROD_SEARCH_MAIN.getFullUrl() + "?searchTagNm=" + searchTagNm;

                                } else if (pageType.equals("form")) {
                                    goUrl = WebPage.PROD_SEARCH_INPUT.getFullUrl() + "?searchTagNm=" + searchTagNm;

                                } else if (pageType.equals("rslt")) {
                                    goUrl = WebPage.PROD_SEARCH_RESULT.getFullUrl() + "?searchTagNm=" + searchTagNm;
                                }

                            } else if (type.equals("store")) {
                                if (pageType.equals("main")) {
                                    goUrl = WebPage.STORE_SEARCH_MAIN.getFullUrl() + "?searchTagNm=" + searchTagNm;

                                } else if (pageType.equals("form")) {
                                    goUrl = WebPage.STORE_SEARCH_INPUT.getFullUrl() + "?searchTagNm=" + searchTagNm;

                                } else if (pageType.equals("rslt")) {
                                    goUrl = WebPage.STORE_SEARCH_RESULT.getFullUrl() + "?searchTagNm=" + searchTagNm;
                                }

                            } else if (type.equals("talk")) {
                                if (pageType.equals("main")) {
                                    goUrl = WebPage.TALK_SEARCH_MAIN.getFullUrl() + "?searchTagNm=" + searchTagNm;

                                } else if (pageType.equals("form")) {
                                    goUrl = WebPage.TALK_SEARCH_INPUT.getFullUrl() + "?searchTagNm=" + searchTagNm;

                                } else if (pageType.equals("rslt")) {
                                    goUrl = WebPage.TALK_SEARCH_RESULT.getFullUrl() + "?searchTagNm=" + searchTagNm;
                                }
                            }
                            moveToWeb(context, "popup", goUrl);
                            AppLog.logInfo(logTag, "goUrl = " + goUrl);
                        }
                    }

                    processed = true;

                    // 이미지 셀렉터
                } else if (input.startsWith("o100c://callImageSelector?maxCnt=")) {
                    // An empty maxCnt becomes 0. A non-numeric value makes Integer.parseInt throw
                    // NumberFormatException, and this branch does not catch it.
                    String imgCnt = WebUtil.getQueryValue(input, "o100c://callImageSelector?maxCnt=");
                    int maxCount;
                    if (TextUtils.isEmpty(imgCnt)) {
                        maxCount = 0;
                    } else {
                        maxCount = Integer.parseInt(imgCnt);
                    }

                    // isProfile is true when the current page URL contains the account-form page.
                    // Because it reads webView.getUrl(), this branch needs a non-null WebView.
                    boolean isProfile = webView.getUrl().contains(WebPage.myAccountForm.getUrl());
                    AppLog.logInfo(logTag, "SCM_APP_IMG_SELECTOR : isProfile = " + isProfile);

                    //get profile image folder and delete cached images
                    String filePath = APPlication.getInstance().getAppInitializer().getUploadImgPath();
                    if (!TextUtils.isEmpty(filePath)) {
                        FileUtils.deleteFile(new File(filePath));
                    }

                    // Non-profile pages open the image picker with request code 1 and the max
                    // count. The account form instead offers camera or gallery in a list dialog,
                    // and its ImageSourceListener receives the same max count.
                    if (!isProfile) {
                        Intent launch = new Intent(context, TalkImagePickerActivity.class);
                        launch.putExtra("image_max_count", maxCount);
                        ((Activity) context).startActivityForResult(launch, 1);
                    } else {
                        ListDialogBuilder b = new ListDialogBuilder(context);
                        b.addItem(R.string.upload_photo_camera)
                                .addItem(R.string.upload_photo_select)
                                .setListener(new ImageSourceListener(this, context, maxCount))
                                .show();
                    }
                    processed = true;

                    // 이미지 업로드
                } else if (input.startsWith("o100c://callImageUpload?type=")) {
                    AppLog.logInfo(logTag, "SCM_APP_UPLOAD_IMG");

                    // The upload type is forwarded as MSG_START_UPLOAD only when it is non-empty
                    // and the context can receive messages.
                    String theType = WebUtil.getQueryValue(input, "o100c://callImageUpload?type=");
                    if ((!TextUtils.isEmpty(theType)) && (context instanceof Handler.Callback)) {
                        Message msg = Message.obtain();
                        msg.what = DetailFragment.MSG_START_UPLOAD;
                        msg.obj = theType;
                        CallbackPoster handler = new CallbackPoster(context, (Handler.Callback) context);
                        handler.send(msg);
                    }
                    processed = true;

                    // History back
                } else if (input.startsWith("o100c://historyBack?size=")) {
                    AppLog.logInfo(logTag, "SCM_APP_HISTORY_BACK");
                    AppLog.logInfo(logTag, "mContext = " + context + ", url = " + webView.getUrl());

                    // The size value in the URL is not read. A listener performs the back step
                    // itself; otherwise the activity's onBackPressed runs, so context must then be
                    // an Activity.
                    if (listener != null) {
                        listener.moveHistoryBack();
                    } else {
                        ((Activity) context).onBackPressed();
                    }
                    processed = true;

                    // 레이어 열기 및 타이틀 설정
                } else if (input.startsWith("o100c://openLayer") || input.startsWith("o100c://openLayer?title=")) {
                    AppLog.logInfo(logTag, "SCM_APP_OPEN_LAYER");

                    // A title is optional. When present, it is decoded and sent as MSG_SET_TITLE.
                    // In every case, the listener, if set, is told that a layer is open.
                    String strTitle = WebUtil.getQueryValue(input, "o100c://openLayer?title=");

                    if (!TextUtils.isEmpty(strTitle)) {
                        AppLog.logInfo(logTag, "title = " + strTitle);
                        try {
                            strTitle = URLDecoder.decode(strTitle, "UTF-8");
                            AppLog.logInfo(logTag, "SCM_APP_OPEN_LAYER_TITLE title = " + strTitle);

                            if ((!TextUtils.isEmpty(strTitle)) && (context instanceof Handler.Callback)) {
                                Message msg = Message.obtain();
                                msg.what = DetailFragment.MSG_SET_TITLE;
                                msg.obj = strTitle;
                                CallbackPoster handler = new CallbackPoster(context, (Handler.Callback) context);
                                handler.send(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (listener != null) {
                        listener.setOpenLayer(true);
                    }
                    processed = true;

                    // 레이어 닫기
                } else if (input.startsWith("o100c://closeLayer")) {
                    AppLog.logInfo(logTag, "SCM_APP_CLOSE_LAYER");

                    // Mirrors openLayer: the layer flag is cleared, and the host is asked to
                    // restore its title with a message that carries no object.
                    if (listener != null) {
                        listener.setOpenLayer(false);
                    }

                    if (context instanceof Handler.Callback) {
                        Message msg = Message.obtain();
                        msg.what = DetailFragment.MSG_CLOSE_LAYER_RETITLE;
                        CallbackPoster handler = new CallbackPoster(context, (Handler.Callback) context);
                        handler.send(msg);
                    }
                    processed = true;

                    // 자동 로그인 설정 결과 코드 후처리
                } else if (input.startsWith("o100c://setAutoLoginResult?errorCode=")) {
                    AppLog.logInfo(logTag, "SCM_APP_AUTOLOGIN_RESULT");

                    if (splitString != null) {
                        Intent settingIntent = new Intent("BROADCAST_MSG_SETTING");
                        // The result is OK when errorCode is missing, equals "0000", or no second
                        // piece exists; otherwise it is FAIL, and errorMsg is only logged. For
                        // example, errorCode=9999 alone gives OK, while errorCode=9999 plus an
                        // errorMsg piece gives FAIL.
                        String errCode = WebUtil.getQueryValue(splitString[0], "o100c://setAutoLoginResult?errorCode=");
                        if (errCode == null || errCode.equals("0000") || splitString.length <= 1) {
                            settingIntent.putExtra("BROADCAST_EXTRA_SET_AUTOLOGIN_RESULT", "OK");
                        } else {
                            String errMsg = WebUtil.getQueryValue(splitString[1], "errorMsg=");
                            if (!TextUtils.isEmpty(errMsg)) {
                                AppLog.logInfo(logTag, "SetAutoLogin Error! errCode = " + errCode + ", errMsg = " + errMsg);
                            }
                            settingIntent.putExtra("BROADCAST_EXTRA_SET_AUTOLOGIN_RESULT", "FAIL");
                        }
                        context.sendBroadcast(settingIntent, "com.kt.o100c.mypermission");
                    }
                    processed = true;

                    // 로그인 페이지 호출
                } else if (input.startsWith("o100c://login?url=")) {
                    AppLog.logInfo(logTag, "SCM_APP_LOGIN");

                    if (splitString != null) {
                        // The return URL is saved before navigating, so the login-result branch
                        // can read and clear it later.
                        String returnUrl = WebUtil.getQueryValue(splitString[0], "o100c://login?url=");
                        AppLog.logInfo(logTag, "Login request. returnUrl = " + returnUrl);

                        // 자동 리턴 URL 저장
                        APPlication.getInstance().getAppInitializer().setReturnUrl(returnUrl);
                        // 유입 경로 저장
                        if (splitString.length > 1) {
                            // Same inflow-path rule as the detail branches, read from the second
                            // piece.
                            String inflow2 = WebUtil.getQueryValue(splitString[1], "infwPath=");
                            if (!TextUtils.isEmpty(inflow2) && !inflow2.equals("000")) {
                                APPlication.getInstance().getAppInitializer().setInfwPath(inflow2);
                                APPlication.getInstance().getDefaultWebView().initNestedHelper();
                            }
                        }

                        // 이미 로그인 되어있을 때 menu 및 myspace 초기화
                        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
                            // A login request while already logged in clears auto-login, flags the
                            // My page for refresh and broadcasts a menu update before the login
                            // page opens.
                            AppLog.logInfo(logTag, "Already logged-in. need refresh menu");
                            APPlication.getInstance().getAppInitializer().setAutoLogined(false);

                            APPlication.getInstance().getAppInitializer().setMyPageRefresh(true);

                            Intent menuIntent = new Intent("BROADCAST_MSG_MENU_UPDATE");
                            menuIntent.putExtra("BROADCAST_EXTRA_LOGIN_CHANGED", "BROADCAST_EXTRA_LOGIN_CHANGED");
                            context.sendBroadcast(menuIntent, "com.kt.o100c.mypermission");
                        }

                        // move url
                        WebPage loginPage = WebPage.LOGIN;
                        // The login page goes through the listener as type "login". Without a
                        // listener, it starts for a result with request code 1001, the same code
                        // the login-result branch passes to setResult.
                        if (!TextUtils.isEmpty(loginPage.getFullUrl())) {
                            if (listener != null) {
                                Map<String, String> args = new HashMap<String, String>();
                                args.put("linkUrl", loginPage.getFullUrl());
                                listener.moveDetail("login", args);
                            } else {
                                DetailActivity.startWebForResult(context, 1001, "login", WebPage.LOGIN.getFullUrl());
                            }
                        }
                    }
                    processed = true;

                    // 로그아웃
                } else if (input.equals("o100c://logout")) {
                    // Matched with equals rather than startsWith, so logoutResult URLs fall
                    // through to their own branch below. Only the menu and the My page refresh
                    // flag are updated here; cookies and auto-login are left unchanged.
                    AppLog.logInfo(logTag, "scheme : SCM_APP_LOGOUT ==> Go Home 처리");

                    Intent menuIntent = new Intent("BROADCAST_MSG_MENU_UPDATE");
                    menuIntent.putExtra("BROADCAST_EXTRA_LOGIN_CHANGED", "BROADCAST_EXTRA_LOGIN_CHANGED");
                    context.sendBroadcast(menuIntent, "com.kt.o100c.mypermission");

                    APPlication.getInstance().getAppInitializer().setMyPageRefresh(true);

                    processed = true;

                    // 로그인 결과 코드 후처리
                } else if (input.startsWith("o100c://loginResult?errorCode=")) {
                    AppLog.logInfo(logTag, "scheme : SCM_APP_LOGIN_RESULT");

                    if (splitString != null) {
                        // A code other than "0000" with an errorMsg piece shows the decoded
                        // message as a long toast. A "0000" code turns auto-login on and fetches
                        // settings again. A missing code does neither, but the login-changed
                        // broadcast below is still sent.
                        String errCode = WebUtil.getQueryValue(splitString[0], "o100c://loginResult?errorCode=");
                        if (errCode != null && !errCode.equals("0000") && splitString.length > 1) {
                            String errMsg = WebUtil.getQueryValue(splitString[1], "errorMsg=");
                            if (!TextUtils.isEmpty(errMsg)) {
                                try {
                                    errMsg = URLDecoder.decode(errMsg, "UTF-8");

                                    ToastUtils.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                                    AppLog.logInfo(logTag, "Login Error! errCode = " + errCode + ", errMsg = " + errMsg);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // login is success
                            if (errCode != null && errCode.equals("0000")) {
                                AppLog.logInfo(logTag, "Login Success!");
                                APPlication.getInstance().getAppInitializer().setAutoLogined(true);
                                SettingsActivity.getSettingInfo(context);
                            }
                        }

                        // login state changed
                        Intent loginIntent = new Intent("BROADCAST_MSG_LOGIN");
                        loginIntent.putExtra("BROADCAST_EXTRA_LOGIN_CHANGED", "BROADCAST_EXTRA_LOGIN_CHANGED");
                        context.sendBroadcast(loginIntent, "com.kt.o100c.mypermission");

                        // A non-empty url= third piece ends the branch early by returning true.
                        // The decoded redirect is loaded into the WebView only on success, and the
                        // result setting and back navigation below are skipped either way.
                        if (splitString.length > 2) {
                            String redirectUrl = WebUtil.getQueryValue(splitString[2], "url=");
                            AppLog.logInfo(logTag, "redirectUrl = " + redirectUrl);

                            if (!TextUtils.isEmpty(redirectUrl)) {
                                if ((webView != null) && (errCode != null) && errCode.equals("0000")) {
                                    try {
                                        webView.loadUrl(URLDecoder.decode(redirectUrl, "UTF-8"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                return true;
                            }
                        }

                        // get saved data
                        String returnUrl = APPlication.getInstance().getAppInitializer().getReturnUrl();
                        // The saved return URL is read once and then cleared, so a later login
                        // result cannot reuse it. When it was non-empty, an empty Intent is
                        // attached to result 1001; the URL itself is not put into that intent.
                        APPlication.getInstance().getAppInitializer().setReturnUrl(null);

                        if (!TextUtils.isEmpty(returnUrl)) {
                            intent = new Intent();
                        }

                        if (intent == null) {
                            ((Activity) context).setResult(1001);
                        } else {
                            ((Activity) context).setResult(1001, intent);
                        }

                        // The log reads webView.getUrl(), so this path needs a non-null WebView.
                        // The screen then closes through onBackPressed.
                        AppLog.logInfo(logTag, "mContext = " + context + ", url = " + webView.getUrl());
                        ((Activity) context).onBackPressed();
                    }
                    processed = true;

                    // 로그아웃 결과 코드 후처리
                } else if (input.startsWith("o100c://logoutResult?errorCode=")) {
                    AppLog.logInfo(logTag, "scheme : SCM_APP_LOGOUT_RESULT");

                    if (splitString != null) {

                        Intent settingIntent = new Intent("BROADCAST_MSG_SETTING");
                        // OK also clears auto-login; FAIL only logs the message. In both cases the
                        // setting broadcast, the menu broadcast, the cookie flush and a second
                        // auto-login clear follow, so auto-login ends up off after this branch.
                        String errCode = WebUtil.getQueryValue(splitString[0], "o100c://logoutResult?errorCode=");
                        if ((errCode == null || errCode.equals("0000") || splitString.length <= 1)) {
                            settingIntent.putExtra("BROADCAST_EXTRA_LOGOUT_RESULT", "OK");
                            APPlication.getInstance().getAppInitializer().setAutoLogined(false);

                        } else {
                            String errMsg = WebUtil.getQueryValue(splitString[1], "errorMsg=");
                            if (!TextUtils.isEmpty(errMsg)) {
                                AppLog.logInfo(logTag, "Logout Error! errCode = " + errCode + ", errMsg = " + errMsg);
                            }
                            settingIntent.putExtra("BROADCAST_EXTRA_LOGOUT_RESULT", "FAIL");
                        }
                        context.sendBroadcast(settingIntent, "com.kt.o100c.mypermission");


                        // menu changed
                        Intent loginIntent = new Intent("BROADCAST_MSG_MENU_UPDATE");
                        loginIntent.putExtra("BROADCAST_EXTRA_LOGIN_CHANGED", "BROADCAST_EXTRA_LOGIN_CHANGED");
                        context.sendBroadcast(loginIntent, "com.kt.o100c.mypermission");

                        // cookie clean
                        APPlication.getInstance().flushCookieHandler();
                        APPlication.getInstance().getAppInitializer().setAutoLogined(false);
                    }
                    processed = true;

                    // 네이티브 창으로 타이틀 메시지 보여주기
                } else if (input.startsWith("o100c://alert?msg=")) {
                    AppLog.logInfo(logTag, "SCM_APP_ALERT");

                    // The message is decoded and shown as a long toast when non-empty. If msg is
                    // missing, the decode failure is printed and there is nothing to show.
                    String msgtitle = WebUtil.getQueryValue(splitString[0], "o100c://alert?msg=");
                    try {
                        msgtitle = URLDecoder.decode(msgtitle, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(msgtitle)) {
                        ToastUtils.makeText(context, msgtitle, Toast.LENGTH_LONG).show();
                    }
                    processed = true;

                    // 의사 결정팝업 보여주기
                } else if (input.startsWith("o100c://confirm?title=")) {
                    AppLog.logInfo(logTag, "SCM_APP_CONFIRM");

                    String title = WebUtil.getQueryValue(splitString[0], "o100c://confirm?title=");
                    String msg = null;
                    String script = null;
                    String type = null;

                    // msg, script and type are read only when four pieces exist. Inside the try,
                    // any failure, such as a missing type for Integer.parseInt or a null msg for
                    // URLDecoder.decode, is printed and no dialog appears.
                    if ((splitString.length > 3)) {
                        msg = WebUtil.getQueryValue(splitString[1], "msg=");
                        script = WebUtil.getQueryValue(splitString[2], "script=");
                        type = WebUtil.getQueryValue(splitString[3], "type=");
                    }

                    if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(msg)) {
                        try {
                            // script is converted with buildJsExpression before the dialog is
                            // built, then passed with the WebView to ScriptConfirmListener. The
                            // parsed type selects the dialog variant.
                            script = WebUtil.buildJsExpression(script);
                            title = URLDecoder.decode(title, "UTF-8");
                            msg = URLDecoder.decode(msg, "UTF-8");
                            WebConfirmDialogFragment.newInstance(new ScriptConfirmListener(this, script, webView),
                                    title, msg, Integer.parseInt(type))
                                    .show(((android.support.v7.app.AppCompatActivity) context).getSupportFragmentManager(), logTag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    processed = true;

                    // script 값으로 웹 호출시
                } else if (input.startsWith("o100c://callWebScript?size=")) {
                    AppLog.logInfo(logTag, "SCM_APP_CALLWEB_SCRIPT");

                    if (splitString != null) {
                        // The second piece's script is converted and passed to the listener with
                        // setPassData. The screen closes through onBackPressed whether or not a
                        // script was passed, so context must be an Activity.
                        if (splitString.length > 1 && !TextUtils.isEmpty(splitString[1])) {
                            String script = WebUtil.getQueryValue(splitString[1], "script=");
                            if (listener != null && !TextUtils.isEmpty(script)) {
                                script = WebUtil.buildJsExpression(script);
                                AppLog.logInfo(logTag, "script = " + script);
                                listener.setPassData(script);
                            }
                        }
                        ((Activity) context).onBackPressed();
                    }
                    processed = true;

                    // cookie 갱신 결과 코드 후처리
                } else if (input.startsWith("o100c://updateCookieResult?errorCode=")) {
                    AppLog.logInfo(logTag, "SCM_APP_UPDATE_COOKIE_RESULT");

                    String errCode = WebUtil.getQueryValue(splitString[0], "o100c://updateCookieResult?errorCode=");
                    // A missing or "0000" code, or a lone first piece, needs no action. An error
                    // code with an errorMsg piece only produces a log line.
                    if (errCode == null || errCode.equals("0000") || splitString.length <= 1) {
                    } else {
                        String errMsg = WebUtil.getQueryValue(splitString[1], "errorMsg=");
                        if (!TextUtils.isEmpty(errMsg)) {
                            AppLog.logInfo(logTag, "SCM_APP_UPDATE_COOKIE_RESULT Error! errCode = " + errCode + ", errMsg = " + errMsg);
                        }
                    }
                    processed = true;

                    // 공유 정보 설정
                } else if (input.startsWith("o100c://setShareInfo?type=")) {
                    AppLog.logInfo(logTag, "SCM_APP_SET_SHARE_INFO");

                    String type = WebUtil.getQueryValue(splitString[0], "o100c://setShareInfo?type=");
                    String title = null, imgUrl = null;
                    // Requires four pieces and a non-empty type, title and image URL. The receiver
                    // gets the whole raw URL as msg.obj rather than the values read here.
                    if (splitString.length > 3) {
                        title = WebUtil.getQueryValue(splitString[1], "titNm=");
                        String description = WebUtil.getQueryValue(splitString[2], "conts=");
                        imgUrl = WebUtil.getQueryValue(splitString[3], "imgUrl=");
                    }

                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(imgUrl)) {
                        if (context instanceof Handler.Callback) {
                            Message msg = Message.obtain();
                            msg.what = DetailFragment.MSG_SHARE_SETINFO;
                            msg.obj = input;
                            CallbackPoster handler = new CallbackPoster(context, (Handler.Callback) context);
                            handler.send(msg);
                        }
                    }
                    processed = true;

                    // WeChat 실행 확인 팝업
                } else if (input.startsWith("o100c://openWechat?msg=")) {
                    // The msg parameter is decoded only for logging. The dialog shows a string
                    // resource with no title and dialog type 2, and WeChatLaunchListener receives
                    // the context. A decode failure is caught and no dialog appears.
                    String strMsg = WebUtil.getQueryValue(splitString[0], "o100c://openWechat?msg=");
                    try {
                        strMsg = URLDecoder.decode(strMsg, "UTF-8");
                        AppLog.logInfo(logTag, "SCM_APP_OPEN_WECHAT msg = " + strMsg);

                        String title = null;
                        String alertMsg = context.getString(R.string.wechatAlertMsg);

                        WebConfirmDialogFragment.newInstance(new WeChatLaunchListener(this, context),
                                title, alertMsg, 2)
                                .show(((android.support.v7.app.AppCompatActivity) context).getSupportFragmentManager(), logTag);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    processed = true;

                } else if (input.startsWith("o100c://callRegVioSelector?script=")) {
                    // The script from the first piece is converted with buildJsExpression and
                    // loaded into the WebView that raised the URL, so this branch needs a non-null
                    // WebView.
                    String script = WebUtil.getQueryValue(splitString[0], "o100c://callRegVioSelector?script=");
                    AppLog.logInfo(logTag, "SCM_APP_UNPLEASANT_POPUP script = " + script);

                    if (!TextUtils.isEmpty(script)) {
                        script = WebUtil.buildJsExpression(script);
                        webView.loadUrl(script);
                    }
                    processed = true;

                    // progress bar show or hide
                } else if (input.startsWith("o100c://setIndicator?showYn=")) {
                    // The showYn value is forwarded unchanged as MSG_SHOW_PROGRESS, and the host
                    // screen interprets it.
                    String bShow = WebUtil.getQueryValue(splitString[0], "o100c://setIndicator?showYn=");
                    AppLog.logInfo(logTag, "SCM_APP_SHOW_PROGRESS bShow = " + bShow);

                    if ((!TextUtils.isEmpty(bShow)) && (context instanceof Handler.Callback)) {
                        Message msg = Message.obtain();
                        msg.what = DetailFragment.MSG_SHOW_PROGRESS;
                        msg.obj = bShow;
                        CallbackPoster handler = new CallbackPoster(context, (Handler.Callback) context);
                        handler.send(msg);
                    }
                    processed = true;

                    // GNB title
                } else if (input.startsWith("o100c://setGnbTitle?title=")) {
                    // Uses the same title message as openLayer but leaves the layer flag alone. A
                    // missing title makes the decode throw, which is caught, so no message is
                    // sent.
                    String strTitle = WebUtil.getQueryValue(splitString[0], "o100c://setGnbTitle?title=");

                    try {
                        strTitle = URLDecoder.decode(strTitle, "UTF-8");
                        AppLog.logInfo(logTag, "SCM_APP_SET_TITLE title = " + strTitle);

                        if ((!TextUtils.isEmpty(strTitle)) && (context instanceof Handler.Callback)) {
                            Message msg = Message.obtain();
                            msg.what = DetailFragment.MSG_SET_TITLE;
                            msg.obj = strTitle;
                            CallbackPoster handler = new CallbackPoster(context, (Handler.Callback) context);
                            handler.send(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    processed = true;

                    // Wechat login 연동
                } else if (input.startsWith("o100c://openWechatLogin")) {
                    AppLog.logInfo(logTag, "SCM_APP_WECHAT_LOGIN");

                    try {
                        // The package check runs first. If the package is missing, a short toast
                        // is shown; otherwise LoginWechatActivity starts for a result with request
                        // code 1005.
                        if (!AppUtils.isPackageInstalled("com.tencent.mm", context.getPackageManager())) {
                            ToastUtils.makeText(context, R.string.wechat_not_installed, Toast.LENGTH_SHORT).show();
                        } else {
                            Intent wechatIntent = new Intent(context, LoginWechatActivity.class);
                            ((Activity) context).startActivityForResult(wechatIntent, 1005);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    processed = true;

                } else if (input.startsWith("o100c://setFocus?script=")) {
                    // Like callRegVioSelector, the converted script is loaded into the current
                    // WebView and needs it to be non-null.
                    String script = WebUtil.getQueryValue(splitString[0], "o100c://setFocus?script=");

                    AppLog.logInfo(logTag, "SCM_APP_SET_FOCUS script = " + script);

                    if (!TextUtils.isEmpty(script)) {
                        script = WebUtil.buildJsExpression(script);
                        AppLog.logInfo(logTag, "view.loadUrl = " + script);
                        webView.loadUrl(script);
                    }
                    processed = true;

                } else if (input.startsWith("o100c://appBtnSet?type=")) {
                    String type = WebUtil.getQueryValue(splitString[0], "o100c://appBtnSet?type=");

                    AppLog.logInfo(logTag, "SCM_APP_APP_BTN_SET type = " + type);

                    // Both type and showYn must be present. The receiver gets the whole raw URL as
                    // msg.obj.
                    if (splitString.length > 1) {
                        String showYn = WebUtil.getQueryValue(splitString[1], "showYn=");
                        if ((!TextUtils.isEmpty(type)) && (!TextUtils.isEmpty(showYn)) && (context instanceof Handler.Callback)) {
                            Message msg = Message.obtain();
                            msg.what = DetailFragment.MSG_POPUP_BTN_SET;
                            msg.obj = input;
                            CallbackPoster handler = new CallbackPoster(context, (Handler.Callback) context);
                            handler.send(msg);
                        }
                    }
                    processed = true;

                } else if (input.startsWith("o100c://saveComplete?type=")) {
                    // Only logs the type. The URL is still consumed, so the WebView does not try
                    // to load it.
                    String type = WebUtil.getQueryValue(splitString[0], "o100c://saveComplete?type=");

                    AppLog.logInfo(logTag, "SCM_APP_SAVE_COMPLETE type = " + type);

                    processed = true;

                } else if (input.startsWith("o100c://setVRImgYn?imgYn=")) {
                    String VRExist = WebUtil.getQueryValue(splitString[0], "o100c://setVRImgYn?imgYn=");

                    AppLog.logInfo(logTag, "SCM_APP_VR_EXIST VRExist = " + VRExist);

                    // Posts the imgYn value even when it is empty or null. The receiver decides
                    // what such a value means.
                    if (context instanceof Handler.Callback) {
                        Message msg = Message.obtain();
                        msg.what = DetailFragment.MSG_VR_EXIST;
                        msg.obj = VRExist;
                        CallbackPoster handler = new CallbackPoster(context, (Handler.Callback) context);
                        handler.send(msg);
                    }
                    processed = true;

                } else if (input.startsWith("o100c://clearCookie")) {
                    String clearcookie = WebUtil.getQueryValue(splitString[0], "o100c://clearCookie");
                    AppLog.logInfo(logTag, "SCM_APP_CLEAR_COOKIE");
                    // Only the cookie flush happens here; auto-login and the menus are left
                    // unchanged.
                    APPlication.getInstance().flushCookieHandler();
                    processed = true;

                } else if (input.startsWith("o100c://reloadPage")) {
                    String reloadpage = WebUtil.getQueryValue(splitString[0], "o100c://reloadPage");

                    AppLog.logInfo(logTag, "SCM_APP_PAGE_RELOAD");

                    // Refreshes three things: the My page flag, the menus through a broadcast, and
                    // the current page through MSG_RELOAD_PAGE to the host.
                    APPlication.getInstance().getAppInitializer().setMyPageRefresh(true);
                    // menu update
                    Intent menuIntent = new Intent("BROADCAST_MSG_MENU_UPDATE");
                    menuIntent.putExtra("BROADCAST_EXTRA_LOGIN_CHANGED", "BROADCAST_EXTRA_LOGIN_CHANGED");
                    context.sendBroadcast(menuIntent, "com.kt.o100c.mypermission");

                    // refresh page
                    if (context instanceof Handler.Callback) {
                        Message msg = Message.obtain();
                        msg.what = DetailFragment.MSG_RELOAD_PAGE;
                        CallbackPoster handler = new CallbackPoster(context, (Handler.Callback) context);
                        handler.send(msg);
                    }
                    processed = true;

                    // 처리안된 나머지 scheme
                } else {
                    AppLog.logDebugDetail(logTag, "------------------------------------------------------------");
                    AppLog.logDebugDetail(logTag, "checkNativeUrl() Native Scheme not processed!!! url = " + input);
                    AppLog.logDebugDetail(logTag, "------------------------------------------------------------");
                    processed = true;
                }
            }
        }
        return processed;
    }

    private boolean checkMobilePay(WebView webView, String input, Context context) {
        boolean processed = false;
        if (TextUtils.isEmpty(input)) {
            AppLog.logDebugDetail(logTag, "checkMobilePay() url is null");

        } else {
            if (input != null && !input.startsWith("http://") && !input.startsWith("https://") && !input.startsWith("javascript:") && !input.startsWith("o100c://")) {
                Intent intent = null;
                try {
                    // Parsing with URI_INTENT_SCHEME accepts both intent: URIs and ordinary scheme
                    // URIs. A syntax error returns false immediately.
                    intent = Intent.parseUri(input, Intent.URI_INTENT_SCHEME);

                } catch (URISyntaxException ex) {
                    AppLog.logDebugDetail(logTag, "URI syntax error : " + input + ":" + ex.getMessage());
                    return processed;
                }

                // An intent with no data string has nothing to view, so the URL is left to the
                // WebView.
                if (intent.getDataString() == null) {
                    return processed;
                }
                Uri uri = Uri.parse(intent.getDataString());
                // Only the data URI is kept. The action, package and extras parsed from the URI
                // are replaced by a fresh ACTION_VIEW intent.
                intent = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    context.startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    AppLog.logInfo(logTag, "INIPAYMOBILE, ActivityNotFoundException INPUT >> " + input);
                    AppLog.logInfo(logTag, "INIPAYMOBILE, uri.getScheme()" + intent.getDataString());

                    if (input != null && input.startsWith("intent:")) {
                        // 처리할 앱이 없으면 마켓에서 해당 패키지를 검색한다.
                        AppLog.logInfo(logTag, "Custom URL (intent://) 로 인입될시 마켓으로 이동되는 예외 처리: ");
                        try {

                            Intent excepIntent = Intent.parseUri(input, Intent.URI_INTENT_SCHEME);
                            String intentPackage = excepIntent.getPackage();
                            AppLog.logInfo(logTag, "excepIntent getPackage : " + intentPackage);

                            Intent installIntent = new Intent(Intent.ACTION_VIEW);
                            installIntent.setData(Uri.parse("market://search?q=" + intentPackage));
                            context.startActivity(installIntent);

                        } catch (URISyntaxException e1) {
                            AppLog.logDebugDetail(logTag, "INTENT:// 인입될시 예외 처리  오류 : " + e1);
                        }
                    } else {
                        // Any other scheme with no handler returns false, so the WebView handles
                        // it.
                        return processed;
                    }
                }

                processed = true;
            }
        }

        return processed;
    }

    /**
     * Replaces the delegator for later calls. Passing null switches navigation back to direct
     * DetailActivity starts and onBackPressed.
     */
    public void setListener(DetailDelegator listener) {
        this.listener = listener;
    }

    /**
     * WebView가 로드하려는 URL을 앱에서 처리했으면 true를 반환한다.
     */
    public boolean isOverrideUrl(WebView view, String url, Context context) {
        boolean processed = false;

        if (TextUtils.isEmpty(url)) {
            AppLog.logDebugDetail(logTag, "isOverrideUrl() url is null");
        } else {
            // App-scheme URLs are tried first. checkNativeUrl returns false for anything else, so
            // tel:, sms: and mailto: reach the branches below.
            boolean processedNative = checkNativeUrl(view, url, context);
            if (processedNative) {
                processed = true;

            } else {
                if (url.startsWith("tel:")) {
                    // The call is not placed here. The URL is posted as MSG_MAKE_CALL to the
                    // context, which is cast to Handler.Callback without a check, so the context
                    // must implement it.
                    Message msg = Message.obtain();
                    msg.what = DetailFragment.MSG_MAKE_CALL;
                    msg.obj = url;
                    CallbackPoster handler = new CallbackPoster(context, (Handler.Callback) context);
                    handler.send(msg);
                    processed = true;

                } else if (url.startsWith("sms:")) {
                    try {
                        // processed becomes true only if a handler app started. On
                        // ActivityNotFoundException, the URL is reported as not handled.
                        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                        processed = true;
                    } catch (ActivityNotFoundException e) {
                        AppLog.logDebugDetail(this.getClass().getSimpleName(), e.getMessage());
                    }

                } else if (url.startsWith("mailto:")) {
                    try {
                        // Same rule as sms: the URL counts as handled only when an app accepted
                        // the ACTION_SENDTO intent.
                        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                        processed = true;
                    } catch (ActivityNotFoundException e) {
                        AppLog.logDebugDetail(this.getClass().getSimpleName(), e.getMessage());
                    }

                } else {
                    // about:blank is never passed on. Every other URL, including http and https,
                    // goes to checkMobilePay, which returns false for web schemes so they still
                    // load in the WebView.
                    if (!url.equals("about:blank")) {
                        processedNative = checkMobilePay(view, url, context);
                        if (processedNative) {
                            processed = true;

                        }
                    }
                }
            }

            // Only handled URLs are logged; false results pass silently back to the WebView
            // client.
            if (processed) {
                AppLog.logMessage("isOverrideUrl() true");
            }
        }


        return processed;
    }
}
