package com.kt.o100c.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;

import com.kt.app.common.APPlication;
import com.kt.app.common.SettingsActivity;
import com.kt.app.detail.talk.TalkDetailActivity;
import com.kt.app.detail.talk.TalkImagePickerActivity;
import com.kt.app.detail.talk.TalkImageViewerActivity;
import com.kt.app.main.MainPagerActivity;
import com.kt.app.map.MapAreaDetailActivity;
import com.kt.o100c.R;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.detail.vr.VRWebActivity;
import com.kt.o100c.web.common.ProgressWebChromeClient;
import com.kt.o100c.web.common.WebViewCustom;
import com.kt.standin.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Pages talk to the app through o100c:// links, handed to the web client the app sets on its web views. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private WebLandscapeActivity host;
    private WebViewCustom webView;
    private WebViewClient client;
    /**
     * JUnit builds a new instance for each test, so this list starts empty; only
     * loginLogoutAndTheirResultsBroadcast registers a receiver that fills it.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        App.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebLandscapeActivity.class);
        // The activity reads the address to load from the linkUrl extra; the first test checks it
        // is the last URL loaded.
        intent.putExtra("linkUrl", WebPage.getMypageMain.getFullUrl());
        host = App.launch(WebLandscapeActivity.class, intent);
        webView = (WebViewCustom) host.findViewById(R.id.webView);
        // The client is read back from the shadow, so the tests exercise the one the activity set,
        // not a new instance.
        client = shadowOf(webView).getWebViewClient();
        // getNextStartedActivity removes one intent per call; the loop empties the queue so follow
        // returns only what each link starts.
        while (App.nextStarted() != null) {
        }
    }

    /** What the page does when it follows a link. */
    private Intent follow(String url) {
        // Every link given to follow must be consumed, even an unknown one; the URL is the failure
        // message.
        assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
        App.settle(100);
        // Null when the link started no activity, such as alerts, results and the unknown link.
        return App.nextStarted();
    }

    private static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void landscapePageShowsItsTitleAndReloadsOnMessage8905() {
        assertEquals(WebPage.getMypageMain.getFullUrl(), shadowOf(webView).getLastLoadedUrl());
        assertNotNull(App.withText(host.getWindow().getDecorView(), host.getString(WebPage.getMypageMain.getTitleResId())));
        // Loading about:blank first makes the reload visible: only handling message 8905 can set
        // the last URL back to the mypage address.
        webView.loadUrl("about:blank");
        host.handleMessage(Message.obtain(null, 8905));
        assertEquals(WebPage.getMypageMain.getFullUrl(), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void linksOpenTheirScreens() {
        // infwPath=321 must be stored in the app's preferences and show up in the user agent as
        // "infwPath/321".
        Intent cover = follow("o100c://moveCoverDetail?coverNo=1001&infwPath=321");
        assertEquals(DetailActivity.class.getName(), component(cover));
        assertEquals("321", APPlication.getInstance().getAppInitializer().getInfwPath());
        assertTrue(webView.getUserAgent().contains("infwPath/321"));
        assertEquals(DetailActivity.class.getName(), component(follow("o100c://moveProductDetail?goodsNo=2001")));
        assertEquals(DetailActivity.class.getName(), component(follow("o100c://moveStoreDetail?storeNo=7001")));
        // openpage opens its url as a screen with extra type "popup".
        Intent popup = follow("o100c://openpage?url=https://m.shop.example/store/event.do");
        assertEquals("popup", popup.getStringExtra("type"));
        assertEquals(TalkDetailActivity.class.getName(), component(follow("o100c://moveTalkDetail?talkNo=3001")));
        assertEquals(2, follow("o100c://moveStoreMain").getIntExtra("INTENT_EXTRA_GOHOME", -1));
        assertEquals(MainPagerActivity.class.getName(), component(follow("o100c://openHome")));
        assertEquals(SettingsActivity.class.getName(), component(follow("o100c://callSettingView")));
        assertEquals(MapAreaDetailActivity.class.getName(),
                component(follow("o100c://callMapView?lat=37.56&lon=126.98&storeNm=Shop&storeNo=7001")));
        assertEquals(VRWebActivity.class.getName(), component(follow("o100c://moveVRImgView?storeNo=7001")));
        // Two numbered imgUrl parameters open TalkImageViewerActivity.
        Intent viewer = follow("o100c://callImgViewer?imgUrl1=https://img/a.png&imgUrl2=https://img/b.png");
        assertEquals(TalkImageViewerActivity.class.getName(), component(viewer));
        // The external map link turns into a geo: URI for another app to handle.
        assertTrue(follow("o100c://callExternalMapView?lat=37.5&lon=127.0&storeNm=Shop").getData().toString().startsWith("geo:"));
        // openbrowser passes its url parameter through unchanged as the intent data.
        assertEquals("https://example.org/", follow("o100c://openbrowser?url=https://example.org/").getData().toString());
        // mailto: and sms: links both become ACTION_SENDTO intents.
        assertEquals(Intent.ACTION_SENDTO, follow("mailto:help@shop.example").getAction());
        assertEquals(Intent.ACTION_SENDTO, follow("sms:0101234").getAction());
        // The unknown scheme link still returns true inside follow, but starts nothing.
        assertNull("an unknown link is swallowed", follow("o100c://noSuchThing"));
    }

    @Test
    public void imageSelectorOpensThePicker() {
        // The picker starts for a result, so it is read from the host activity's shadow;
        // App.nextStarted reads the application's queue.
        assertTrue(client.shouldOverrideUrlLoading(webView, "o100c://callImageSelector?maxCnt=3"));
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(TalkImagePickerActivity.class.getName(), component(picker));
    }

    @Test
    public void loginLogoutAndTheirResultsBroadcast() {
        // The receiver is registered on the application for the three actions, so broadcasts sent
        // through any context in the app reach it.
        RuntimeEnvironment.getApplication().registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new android.content.IntentFilter() {{
            addAction("BROADCAST_MSG_LOGIN");
            addAction("BROADCAST_MSG_MENU_UPDATE");
            addAction("BROADCAST_MSG_SETTING");
        }});
        // A login link starts the login screen for a result, with type "login".
        assertTrue(client.shouldOverrideUrlLoading(webView, "o100c://login?url=https://m.shop.example/store/cart.do"));
        Intent login = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("login", login.getStringExtra("type"));

        // loginResult with errorCode 0000 must leave the app's preferences logged in.
        follow("o100c://loginResult?errorCode=0000&errorMsg=&url=");
        assertTrue(APPlication.getInstance().getAppInitializer().isLoggedIn());
        // logoutResult and then setAutoLoginResult, with errorCode 9999, follow; the 200 ms settle
        // lets queued broadcasts reach the receiver before the actions are gathered.
        follow("o100c://logoutResult?errorCode=0000");
        follow("o100c://setAutoLoginResult?errorCode=9999");
        App.settle(200);
        List<String> actions = new ArrayList<>();
        for (Intent b : broadcasts) {
            actions.add(b.getAction());
        }
        // The gathered actions are the failure message, so a missing broadcast shows what did
        // arrive.
        assertTrue(actions.toString(), actions.contains("BROADCAST_MSG_LOGIN"));
        assertTrue(actions.contains("BROADCAST_MSG_MENU_UPDATE"));
        assertTrue(actions.contains("BROADCAST_MSG_SETTING"));
        // The earlier logoutResult must have cleared the login state set by loginResult.
        assertFalse(APPlication.getInstance().getAppInitializer().isLoggedIn());
    }


    @Test
    public void alertConfirmAndBirthdayTalkBackToThePage() {
        // An alert link shows its msg parameter as a toast.
        follow("o100c://alert?msg=Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // A confirm carries a script; pressing btn_permit in the shown DialogFragment must load it
        // as "javascript:leavePage()".
        follow("o100c://confirm?title=Leave&msg=Sure?&script=leavePage()&type=1");
        App.fragment(host.getSupportFragmentManager(), DialogFragment.class).getDialog().findViewById(R.id.btn_permit).performClick();
        App.settle(100);
        assertEquals("javascript:leavePage()", shadowOf(webView).getLastLoadedUrl());

        // DatePickerDialog months count from zero, so month 4 and day 17 of 1990 come back to the
        // page as '19900517'.
        follow("o100c://selectBirthday");
        DialogFragment picker = App.fragment(host.getSupportFragmentManager(), DialogFragment.class);
        ((android.app.DatePickerDialog.OnDateSetListener) picker).onDateSet((DatePicker) null, 1990, 4, 17);
        App.settle(100);
        assertEquals("javascript:inputSelectBirthday('19900517')", shadowOf(webView).getLastLoadedUrl());

        // With nothing installed in the test environment, the WeChat login link only toasts
        // wechat_not_installed.
        follow("o100c://openWechatLogin");
        assertEquals(host.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConfirmShownAcrossARotationKeepsItsTextAndCloses() {
        // A separate controller, built from the host's intent, is needed so the activity can be
        // recreated.
        ActivityController<WebLandscapeActivity> page = Robolectric.buildActivity(WebLandscapeActivity.class, host.getIntent()).setup();
        WebView view = (WebView) page.get().findViewById(R.id.webView);
        // The confirm is sent through this second activity's own client, so its dialog lives in
        // the manager that recreate replaces.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "o100c://confirm?title=Leave&msg=Sure?&script=leavePage()&type=1");
        App.settle(100);
        // recreate rebuilds the activity; the dialog must come back in the new fragment manager
        // still showing "Sure?".
        page.recreate();
        App.settle(100);
        DialogFragment confirm = App.fragment(page.get().getSupportFragmentManager(), DialogFragment.class);
        assertNotNull(App.withText(confirm.getDialog().getWindow().getDecorView(), "Sure?"));
        confirm.getDialog().findViewById(R.id.btn_permit).performClick();
        App.settle(100);
        // After btn_permit, App.fragment finds no DialogFragment left in the recreated activity.
        assertNull(App.fragment(page.get().getSupportFragmentManager(), DialogFragment.class));
    }

    @Test
    public void userAgentCarriesTheAppAndTheUser() {
        // The memInfo cookie is set first; initNestedHelper is called before reading the agent, so
        // the agent reflects it as "memInfo/m1".
        android.webkit.CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
        webView.initNestedHelper();
        String agent = webView.getUserAgent();
        assertTrue(agent, agent.contains("appVer/1.0.0"));
        assertTrue(agent, agent.contains("osType/A"));
        assertTrue(agent, agent.contains("memInfo/m1"));
        assertTrue(agent, agent.contains("appMarketCd/16"));
    }

    @Test
    public void theHiddenWebViewRunsLogoutAndAutoLoginOnItsBroadcast() {
        // The application's default web view, not the one on screen, must react to
        // BROADCAST_MSG_WEBVIEW.
        WebViewCustom hidden = APPlication.getInstance().getDefaultWebView();
        Intent logout = new Intent("BROADCAST_MSG_WEBVIEW");
        logout.putExtra("BROADCAST_EXTRA_LOGOUT_REQ", "Y");
        // Sent with the app's permission string, so only receivers holding that permission get it.
        host.sendBroadcast(logout, "com.kt.o100c.mypermission");
        App.settle(100);
        assertTrue(shadowOf(hidden).getLastLoadedUrl(), shadowOf(hidden).getLastLoadedUrl().contains("scheme.common.logout"));
        Intent autoLogin = new Intent("BROADCAST_MSG_WEBVIEW");
        autoLogin.putExtra("BROADCAST_EXTRA_SET_AUTOLOGIN_REQ", "Y");
        // The boolean argument ends up in the loaded URL, which is checked for "true".
        autoLogin.putExtra("BROADCAST_EXTRA_SET_AUTOLOGIN_REQ_ARG", true);
        host.sendBroadcast(autoLogin, "com.kt.o100c.mypermission");
        App.settle(100);
        assertTrue(shadowOf(hidden).getLastLoadedUrl().contains("scheme.common.setAutoLogin"));
        assertTrue(shadowOf(hidden).getLastLoadedUrl().contains("true"));
    }

    @Test
    public void jsAlertToastsConfirmAsksAndWindowOpenMakesAChildView() {
        // The chrome client is read back from the shadow, as the activity set it.
        ProgressWebChromeClient chrome = (ProgressWebChromeClient) shadowOf(webView).getWebChromeClient();
        final boolean[] confirmed = {false};
        // The lambda flips the flag when the JsResult completes, which happens on confirm or
        // cancel, so it tracks completion, not the user's choice.
        JsResult result = new JsResult(r -> confirmed[0] = true) {};
        chrome.onJsAlert(webView, "u", "Hello", result);
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        confirmed[0] = false;
        chrome.onJsAlert(webView, "u", "", new JsResult(r -> confirmed[0] = true) {});
        // An alert with empty text completes its result at once, so the page is not left waiting
        // on it.
        assertTrue("an empty alert does not block the page", confirmed[0]);
        // A JavaScript confirm shows a dialog, checked through the latest dialog Robolectric
        // recorded.
        chrome.onJsConfirm(webView, "u", "Sure?", new JsResult(r -> { }) {});
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // onCreateWindow takes a message whose obj is a WebViewTransport, and must put the new
        // child WebView into it.
        WebView.WebViewTransport transport = webView.new WebViewTransport();
        Message open = Message.obtain();
        open.obj = transport;
        // The message needs a target Handler before it can be sent to pass the transport on.
        open.setTarget(new android.os.Handler());
        assertTrue(chrome.onCreateWindow(webView, false, true, open));
        assertNotNull(transport.getWebView());
    }
}
