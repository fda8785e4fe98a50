/*
 * Robolectric tests of the main pager screen: the launch through the splash, page changes and
 * partial scrolls that show, hide and fade the menu bar and its cart and alarm icons, the cart
 * badge fed by a cartCount cookie, drags on the cover page, going home to a tab, the two-step back
 * exit, the activity stack, and cookies shared by AppCookieManager and the WebView CookieManager.
 * Shared state such as cookies or APPlication's initializer flags is set before App.main() builds
 * the screen. App.settle is given a time in milliseconds before time-dependent results are
 * checked, and drag and swipeTo imitate a finger.
 */
package com.kt.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.kt.app.common.APPlication;
import com.kt.app.common.AppCookieManager;
import com.kt.app.common.StackManager;
import com.kt.o100c.R;
import com.kt.o100c.constants.NavigationTarget;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.util.AppUtils;
import com.kt.standin.App;
import com.kt.support.widget.SwipeRefreshVerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startsFromTheLauncherIntoTheMainScreen() throws Exception {
        App.server();
        // Granting the start permissions before the screen exists lets start-up go on without the
        // permission request that StartUpTest answers by hand.
        App.grant(App.START_PERMISSIONS);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainPagerActivity> controller = Robolectric.buildActivity(MainPagerActivity.class, launch).create();
        MainPagerActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.introSplash).getVisibility());
        controller.start().resume().visible();
        App.settle(3000);
        assertEquals(View.GONE, main.findViewById(R.id.introSplash).getVisibility());
        // The four pages are indexed as the tests below use them: 0 the cover, 1 the product page,
        // 2 the store page, 3 the talk page.
        assertEquals(4, main.pagerAdapter.getCount());
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals("the cover page hides the menu bar", View.GONE, main.mainMenuView.getVisibility());
    }

    @Test
    public void pageChangesMoveThePagerAndTheMenuBar() throws Exception {
        MainPagerActivity main = App.main();
        swipeTo(main.viewPager, 1);
        assertEquals(View.VISIBLE, main.mainMenuView.getVisibility());
        assertEquals(View.VISIBLE, main.gnbMenuView.getCartView().getVisibility());
        swipeTo(main.viewPager, 3);
        assertEquals(View.GONE, main.gnbMenuView.getCartView().getVisibility());
        assertEquals(View.VISIBLE, main.gnbMenuView.getAlarmView().getVisibility());

        // half way through a swipe from the store page to the talk page both icons are faded
        ViewPager.OnPageChangeListener listener = new PageChangeListener(main);
        // The scroll starts at rest on the talk page (position 3, offset 0), then reports position
        // 2 with offset 0.25, a quarter of the way from the store page toward the talk page; there
        // the cart icon is expected at alpha 0.5 and the alarm icon at 0.
        listener.onPageScrolled(3, 0f, 0);
        listener.onPageScrolled(2, 0.25f, 100);
        assertEquals(0.5f, main.gnbMenuView.getCartView().getAlpha(), 0.01f);
        assertEquals(0f, main.gnbMenuView.getAlarmView().getAlpha(), 0.01f);
        // At offset 0.25 between the cover and the product page, the menu bar's alpha is 0.25,
        // part way from hidden on the cover to shown on the product page.
        listener.onPageScrolled(0, 0.25f, 100);
        assertEquals(0.25f, main.mainMenuView.getAlpha(), 0.01f);
    }

    @Test
    public void theCartBadgeShowsAPositiveCountAndNothingForNone() throws Exception {
        // The cookie is in place before App.main() builds the screen, so the badge can be checked
        // for 3 as soon as the product page shows.
        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "cartCount=3; Path=/");
        MainPagerActivity main = App.main();
        swipeTo(main.viewPager, 1);
        TextView badge = (TextView) main.gnbMenuView.getCartView().findViewById(R.id.tv_count);
        assertTrue(badge.isShown());
        assertEquals("3", badge.getText().toString());
        assertTrue("the badge takes room", badge.getWidth() > 0);

        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "cartCount=0; Path=/");
        DetailActivity.startWeb(main, "store", WebPage.STORE_DETAIL.getFullUrl() + "?storeNo=7001");
        DetailActivity store = App.launch(DetailActivity.class, App.nextStarted());
        List<View> badges = App.all(store.getWindow().getDecorView(), R.id.tv_count);
        assertFalse(badges.isEmpty());
        for (View none : badges) {
            assertEquals("", ((TextView) none).getText().toString());
            assertEquals("an empty badge draws nothing", 0, none.getWidth());
        }
    }

    @Test
    public void aSidewaysDragOnTheCoverPageMovesToTheProductPageAndAnUpwardDragTurnsTheCovers() throws Exception {
        APPlication.getInstance().getAppInitializer().setFirstTimeCover(false);
        APPlication.getInstance().getAppInitializer().setFirstTimeProd(false);
        MainPagerActivity main = App.main();
        int width = main.viewPager.getWidth();
        int height = main.viewPager.getHeight();
        // A leftward drag at mid-height over half the pager's width, from three quarters to one
        // quarter across, turns to the next page.
        drag(main, width * 3 / 4, height / 2, width / 4, height / 2);
        assertEquals("the product page", 1, main.viewPager.getCurrentItem());

        // Back to the cover without animation, then an upward drag over half the height: the outer
        // pager stays on page 0 while the vertical pager of covers inside it moves to item 1.
        main.viewPager.setCurrentItem(0, false);
        drag(main, width / 2, height * 3 / 4, width / 2, height / 4);
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals("the next cover", 1, ((SwipeRefreshVerticalViewPager) main.findViewById(R.id.verticalPager)).getCurrentItem());
    }

    /** A finger's drag across the screen, from (x0, y0) to (x1, y1). */
    private static void drag(Activity screen, float x0, float y0, float x1, float y1) {
        // All events share the down time, and ten moves 20 ms apart each go a tenth of the way:
        // with x0 = 300 and x1 = 100 the x values run 280, 260, ... 100, and the up event comes at
        // 220 ms, 20 ms after the last move. Events go through the activity so the whole view tree
        // handles them.
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x1, y1, 0));
        App.settle(1000);
    }

    /** What a finger's swipe does to the pager: drag, page change, rest. */
    private static void swipeTo(ViewPager pager, int page) {
        // ViewPager's setScrollState is private, so it is called by reflection; page-change
        // listeners then see dragging, the page change and idle in the order a real swipe reports
        // them.
        ReflectionHelpers.callInstanceMethod(pager, "setScrollState", ClassParameter.from(int.class, ViewPager.SCROLL_STATE_DRAGGING));
        pager.setCurrentItem(page);
        ReflectionHelpers.callInstanceMethod(pager, "setScrollState", ClassParameter.from(int.class, ViewPager.SCROLL_STATE_IDLE));
        App.settle(300);
    }

    @Test
    public void goingHomeToATabLandsOnIt() throws Exception {
        MainPagerActivity main = App.main();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // The home intent is started from another activity, checked, then handed to the running
        // main screen through onNewIntent instead of building a new one; the talk target lands the
        // pager on page 3.
        AppUtils.goHomeWithTarget(other, NavigationTarget.HOME_TO_TALK);
        Intent home = shadowOf(other).getNextStartedActivity();
        assertEquals(MainPagerActivity.class.getName(), home.getComponent().getClassName());
        main.onNewIntent(home);
        App.settle(500);
        assertEquals(3, main.viewPager.getCurrentItem());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceOnlyWarns() throws Exception {
        APPlication.getInstance().getAppInitializer().setFirstTimeCover(false);
        MainPagerActivity main = App.main();
        // The first back press shows the finishApplication toast without finishing. After 2100 ms
        // that warning has lapsed, so the next press warns again, and the press right after it,
        // inside the two-second window, ends the screen.
        main.onBackPressed();
        assertEquals(main.getString(R.string.finishApplication), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        App.settle(2100);
        main.onBackPressed();
        assertFalse("the warning expired after two seconds", main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theStackKeepsScreensAndFinishesThem() throws Exception {
        MainPagerActivity main = App.main();
        StackManager stack = APPlication.getInstance().getSessionManager();
        assertEquals("the main screen is the root", 1, stack.getStack().size());
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        stack.push(first);
        stack.push(second);
        // popActivity finishes the screen it names even though it is not on top and leaves the one
        // above it running; popTop then removes the top entry without finishing its screen,
        // leaving only the root entry.
        stack.popActivity(first);
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
        stack.popTop();
        assertFalse("the top entry is dropped, its screen left open", second.isFinishing());
        assertEquals(1, stack.getStack().size());
        stack.finishAll();
        assertTrue(main.isFinishing());
        assertTrue(stack.getStack().isEmpty());
    }

    @Test
    public void cookiesPassBetweenRequestsAndTheWebViewAndAnExpiredAutoLoginReadsEmpty() throws Exception {
        App.server();
        String page = "https://m.shop.example/store/";
        AppCookieManager cookies = new AppCookieManager(RuntimeEnvironment.getApplication());
        // A Set-Cookie header given to AppCookieManager.put reaches the WebView's CookieManager,
        // and a cookie set in the WebView comes back in the Cookie header that get builds from
        // empty request headers, so both sides read one store.
        cookies.put(new URI(page), Collections.singletonMap("Set-Cookie", Collections.singletonList("memInfo=m1; Path=/")));
        assertTrue(CookieManager.getInstance().getCookie(page).contains("memInfo=m1"));
        CookieManager.getInstance().setCookie(page, "cartCount=2; Path=/");
        Map<String, List<String>> sent = cookies.get(new URI(page), Collections.<String, List<String>>emptyMap());
        assertTrue(sent.get("Cookie").get(0).contains("cartCount=2"));

        // APPlication.getCookie returns memInfo while no expiry cookie is set; an expired
        // autoLoginExpDtime makes it read empty, and a later one brings m1 back, so the expiry is
        // checked on each read while memInfo itself stays stored.
        assertEquals("m1", APPlication.getInstance().getCookie(page, "memInfo"));
        CookieManager.getInstance().setCookie(page, "autoLoginExpDtime=20000101000000; Path=/");
        assertEquals("", APPlication.getInstance().getCookie(page, "memInfo"));
        CookieManager.getInstance().setCookie(page, "autoLoginExpDtime=29990101000000; Path=/");
        assertEquals("m1", APPlication.getInstance().getCookie(page, "memInfo"));
    }
}
