package com.kt.o100c.detail.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.menu.MenuFragment;
import com.kt.o100c.detail.page.DetailPageFragment;
import com.kt.o100c.detail.product.ProductFragment;
import com.kt.o100c.detail.store.StoreDetailFragment;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.dialog.ShareDialog;
import com.kt.o100c.web.WebLandscapeActivity;
import com.kt.standin.App;
import com.kt.standin.PostRecordingWebViewShadow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** DetailActivity as the app starts it, with its page types, navigation and page buttons. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    private static final String EVENT = "https://m.shop.example/store/event.do?evtNo=5";
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        App.server();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * When get is true, startWebWithGet loads the URL; when false, it posts it (see
     * eachTypeOpensItsPage). The intent the caller recorded is then launched as the screen.
     */
    private DetailActivity open(String type, String url, boolean get) {
        DetailActivity.startWebWithGet(caller, type, url, get);
        return App.launch(DetailActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    private DetailActivity open(String type, String url) {
        DetailActivity.startWeb(caller, type, url);
        return App.launch(DetailActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    /**
     * Walks the fragment list from the end, since fragments added later sit further back, and
     * returns the last visible DetailFragment. Hidden pages below it are skipped, and the result
     * is null when none is visible.
     */
    private static Fragment top(DetailActivity screen) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DetailFragment && fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    private static WebView web(DetailActivity screen) {
        return (WebView) top(screen).getView().findViewById(R.id.webView);
    }

    private static GnbMenuView bar(DetailActivity screen) {
        return (GnbMenuView) top(screen).getView().findViewById(R.id.gnbMenuView);
    }

    /**
     * A true result from shouldOverrideUrlLoading means the client handled the link itself. The
     * URL is the failure message, so a refused link names itself. The settle lets the page's
     * reaction finish before the caller checks it.
     */
    private static void follow(DetailActivity screen, String url) {
        WebView view = web(screen);
        assertTrue(url, shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        App.settle(200);
    }

    @Test
    public void eachTypeOpensItsPage() {
        DetailActivity popup = open("popup", EVENT, true);
        assertEquals(EVENT, shadowOf(web(popup)).getLastLoadedUrl());
        DetailActivity posted = open("popup", EVENT, false);
        // With get false, the same address is posted rather than loaded. It therefore shows up in
        // the recording shadow's last post, not in the last loaded URL.
        assertEquals("https://m.shop.example/store/event.do?evtNo=5", PostRecordingWebViewShadow.lastPost(web(posted)));

        DetailActivity login = open("login", WebPage.LOGIN.getFullUrl());
        assertTrue(top(login) instanceof DetailPageFragment);
        assertNotNull(App.withText(login.getWindow().getDecorView(), login.getString(WebPage.LOGIN.getTitleResId())));

        String product = WebPage.PROD_DETAIL.getFullUrl() + "?goodsNo=2001";
        DetailActivity productPage = open("product", product);
        assertTrue(top(productPage) instanceof ProductFragment);
        assertEquals(product, shadowOf(web(productPage)).getLastLoadedUrl());
        assertTrue(top(open("store", WebPage.STORE_DETAIL.getFullUrl() + "?storeNo=7001")) instanceof StoreDetailFragment);
        assertTrue(top(open("menu", null)) instanceof MenuFragment);

        open("popup", WebPage.getStoreAddrKr.getFullUrl() + "?storeNo=7001", true);
        assertEquals(WebLandscapeActivity.class.getName(), App.nextStarted().getComponent().getClassName());

        // An unknown type extra must make create throw IllegalArgumentException. If it does not,
        // the AssertionError fails the test; the catch does not swallow it, because it is an
        // Error, not an exception.
        try {
            Intent wrong = new Intent(caller, DetailActivity.class).putExtra("type", "nothing");
            Robolectric.buildActivity(DetailActivity.class, wrong).create();
            throw new AssertionError("an unknown type is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void aLoginWithAReturnUrlLandsOnIt() throws Exception {
        // The return address is URL-encoded so it travels as one query value, both in the page URL
        // and in the form body.
        String cart = URLEncoder.encode(WebPage.PROD_CART.getFullUrl(), "UTF-8");
        DetailActivity login = open("login", WebPage.LOGIN.getFullUrl() + "?url=" + cart);
        HttpURLConnection form = (HttpURLConnection) new URL("https://m.shop.example/store/login/login.do").openConnection();
        form.setConnectTimeout(5000);
        form.setReadTimeout(5000);
        // Redirects are not followed, so the login response's Location header can be read and
        // handed to the page, where the screen must react to it.
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        form.getOutputStream().write(("id=mina&pw=mina1234&url=" + cart).getBytes("UTF-8"));
        follow(login, form.getHeaderField("Location"));
        assertEquals(WebPage.PROD_CART.getFullUrl(), shadowOf(web(login)).getLastLoadedUrl());
    }

    @Test
    public void pagesStackGoBackAndPassDataBack() {
        DetailActivity screen = open("popup", EVENT, true);
        Fragment first = top(screen);
        // An openpage link pushes a new page on top instead of loading into the current one, and
        // its URL is posted to the new page's web view.
        follow(screen, "o100c://openpage?url=https://m.shop.example/store/event2.do");
        Fragment second = top(screen);
        assertTrue(second != first);
        assertEquals("a page the app opens is posted", "https://m.shop.example/store/event2.do",
                PostRecordingWebViewShadow.lastPost(web(screen)));

        // The layer opens over the second page. The first back press must close only the layer,
        // leaving the second page on top.
        follow(screen, "o100c://openLayer?title=Layer");
        screen.onBackPressed();
        App.settle(200);
        assertEquals("the first back closes the layer", second, top(screen));

        // After this link, the first page is still held in the manager under its id. Its own web
        // view, not the top page's, received a javascript: URL.
        follow(screen, "o100c://callWebScript?size=1&script=refreshCart()");
        assertEquals("back on the first page", first, screen.getSupportFragmentManager().findFragmentById(first.getId()));
        assertTrue(shadowOf((WebView) first.getView().findViewById(R.id.webView)).getLastLoadedUrl().startsWith("javascript:"));

        // Back on the only remaining page finishes the activity and hands RESULT_OK to the caller.
        screen.onBackPressed();
        App.settle(200);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * The controller is built directly instead of through App.launch because recreate needs it.
     * Two pages are stacked before recreation, and afterwards the back stack must still hold two
     * entries with a visible page on top.
     */
    @Test
    public void aRecreatedScreenKeepsItsPages() {
        DetailActivity.startWebWithGet(caller, "popup", EVENT, true);
        org.robolectric.android.controller.ActivityController<DetailActivity> screen =
                Robolectric.buildActivity(DetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        App.settle(1500);
        follow(screen.get(), "o100c://openpage?url=https://m.shop.example/store/event2.do");
        screen.recreate();
        App.settle(500);
        assertEquals(2, screen.get().getSupportFragmentManager().getBackStackEntryCount());
        assertNotNull(top(screen.get()));
    }

    @Test
    public void popupPageFollowsItsMessages() {
        DetailActivity screen = open("popup", EVENT, true);
        follow(screen, "o100c://setGnbTitle?title=Event");
        assertNotNull(App.withText(bar(screen), "Event"));
        follow(screen, "o100c://appBtnSet?type=save&showYn=Y");
        assertNotNull(App.withText(bar(screen), screen.getString(R.string.save)));
        follow(screen, "o100c://setIndicator?showYn=Y");
        assertEquals(View.VISIBLE, top(screen).getView().findViewById(R.id.vg_progress).getVisibility());
        // Loading about:blank first means the next check passes only if reloadPage reloads the
        // page's own address, not whatever the web view currently holds.
        web(screen).loadUrl("about:blank");
        follow(screen, "o100c://reloadPage");
        assertEquals(EVENT, shadowOf(web(screen)).getLastLoadedUrl());
        // A tel: link is handled by starting a dial intent instead of loading in the page.
        follow(screen, "tel:0212345678");
        assertEquals(Intent.ACTION_DIAL, App.nextStarted().getAction());
    }

    @Test
    public void productPageLikesSharesAndOpensCartAndMenu() {
        DetailActivity screen = open("product", WebPage.PROD_DETAIL.getFullUrl() + "?goodsNo=2001");
        // While logged out, the heart opens the login page over the product. Back removes it so
        // later taps reach the product again.
        bar(screen).getView("heart").performClick();
        App.settle(300);
        assertTrue("logged out: the login page opens on top", top(screen) instanceof DetailPageFragment);
        screen.onBackPressed();
        App.settle(200);

        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
        bar(screen).getView("heart").performClick();
        App.settle(1000);
        assertEquals(View.VISIBLE, bar(screen).getView("heart").findViewById(R.id.iv_check).getVisibility());
        // A second screen for the same product likes it again. Per the message, the server's E300
        // already-liked answer still leaves the heart checked.
        DetailActivity again = open("product", WebPage.PROD_DETAIL.getFullUrl() + "?goodsNo=2001");
        bar(again).getView("heart").performClick();
        App.settle(1000);
        assertEquals("already liked (E300) counts as liked", View.VISIBLE,
                bar(again).getView("heart").findViewById(R.id.iv_check).getVisibility());

        bar(screen).getView("share").performClick();
        App.settle(200);
        assertNotNull(App.fragment(screen.getSupportFragmentManager(), ShareDialog.class));

        bar(screen).getView("menu").performClick();
        App.settle(300);
        assertTrue(top(screen) instanceof MenuFragment);
        screen.onBackPressed();
        App.settle(200);
        bar(screen).getView("cart").performClick();
        App.settle(300);
        assertEquals(WebPage.PROD_CART.getFullUrl(), PostRecordingWebViewShadow.lastPost(web(screen)));
    }

    @Test
    public void storePageShowsTheCartBadgeLikesAndItsVrCoachMarkOnce() {
        // Both cookies are set before the screen opens, so the store page reads them at start; the
        // cart count 3 appears on the cart button's badge.
        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "cartCount=3; Path=/");
        DetailActivity screen = open("store", WebPage.STORE_DETAIL.getFullUrl() + "?storeNo=7001");
        assertEquals("3", ((TextView) bar(screen).getView("cart").findViewById(R.id.tv_count)).getText().toString());
        bar(screen).getView("heart").performClick();
        App.settle(1000);
        assertEquals(View.VISIBLE, bar(screen).getView("heart").findViewById(R.id.iv_check).getVisibility());

        // A setVRImgYn link with imgYn=Y shows a CoachMarkFragment in the page fragment's own
        // child manager, not in the activity's.
        follow(screen, "o100c://setVRImgYn?imgYn=Y");
        assertNotNull(App.fragment(top(screen).getChildFragmentManager(), com.kt.o100c.a.CoachMarkFragment.class));
    }

    @Test
    public void myPageMenuTakesTheSharedWebViewAndReloadsOnLogin() {
        DetailActivity screen = open("menu", null);
        // The menu page is opened with a null URL, holds its web view as the first child of
        // webMenuParent, and loads the my-page main address itself.
        WebView shared = (WebView) ((android.view.ViewGroup) top(screen).getView().findViewById(R.id.webMenuParent)).getChildAt(0);
        assertEquals(WebPage.getMypageMain.getFullUrl(), shadowOf(shared).getLastLoadedUrl());
        // Blanking the view first means the next assertion passes only if the login broadcast,
        // sent with the permission string below, makes the menu reload my-page main.
        shared.loadUrl("about:blank");
        Intent login = new Intent("BROADCAST_MSG_LOGIN").putExtra("BROADCAST_EXTRA_LOGIN_CHANGED", "Y");
        screen.sendBroadcast(login, "com.kt.o100c.mypermission");
        App.settle(200);
        assertEquals(WebPage.getMypageMain.getFullUrl(), shadowOf(shared).getLastLoadedUrl());
    }

    @Test
    public void returnsFromLoginHotelAndWechatActOnThePage() {
        DetailActivity screen = open("popup", EVENT, true);
        Intent hotel = new Intent().putExtra("INTENT_EXTRA_HOTEL_ADDR", "javascript:setDlvpInfo('901')");
        // onActivityResult is called directly with each request code, and the hotel extra's value
        // is loaded into the page as it is.
        screen.onActivityResult(1004, Activity.RESULT_OK, hotel);
        App.settle(100);
        assertEquals("javascript:setDlvpInfo('901')", shadowOf(web(screen)).getLastLoadedUrl());
        Intent wechat = new Intent().putExtra("INTENT_WECHAT_TOKEN", "tok");
        screen.onActivityResult(1005, Activity.RESULT_OK, wechat);
        App.settle(100);
        assertTrue(shadowOf(web(screen)).getLastLoadedUrl().contains("setWechatCode('tok')"));
        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
        screen.onActivityResult(1001, Activity.RESULT_OK, null);
        App.settle(200);
        assertEquals("back from login the page reloads", EVENT, shadowOf(web(screen)).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsTheNetworkDialogAndGoesBack() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen opens its network dialog in the first fragment's
        // child manager instead of loading. The dialog's btn_permit button finishes the activity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DetailActivity screen = open("popup", EVENT, true);
        NetErrDialog dialog = App.fragment(screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager(), NetErrDialog.class);
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.btn_permit).performClick();
        App.settle(200);
        assertTrue(screen.isFinishing());
    }
}
