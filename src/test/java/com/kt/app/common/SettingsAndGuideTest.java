/*
 * Robolectric tests of the service guide, the Settings screen, language switching on the main
 * screen, LocationTracker, TimeFormatter and the menu bar builder. Settings is always opened
 * through settings(), which routes the app's scheme URL through WebUrlOverrider the way a web page
 * would and launches the activity that starts. Server-backed actions are given time with
 * App.settle, and their results land in the app-wide initializer from APPlication, which the tests
 * read back.
 */
package com.kt.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.kt.app.main.MainPagerActivity;
import com.kt.app.map.common.CPoint;
import com.kt.o100c.R;
import com.kt.o100c.menu.ButtonTheme;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuBuilder;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.menu.InvalidButtonException;
import com.kt.o100c.menu.MenuButtonFactory;
import com.kt.o100c.web.common.WebUrlOverrider;
import com.kt.standin.App;
import com.kt.standin.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/** The guide, Settings, location tracking, time formatting and the menu bar toolkit. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndGuideTest {

    @Before
    public void setUp() throws Exception {
        App.server();
    }


    @Test
    public void theGuidePagesAsksForPushAgreementAndCloses() {
        // The extra set to true asks the guide to request push agreement, so the LocAgreeDialog
        // appears at launch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceGuideActivity.class).putExtra("INTENT_EXTRA_PUSHAGREE", true);
        ServiceGuideActivity guide = App.launch(ServiceGuideActivity.class, intent);
        assertEquals(4, ((ViewGroup) guide.findViewById(R.id.vg_indicator)).getChildCount());
        DialogFragment agree = App.fragment(guide.getSupportFragmentManager(), com.kt.o100c.util.dialog.LocAgreeDialog.class);
        agree.getDialog().findViewById(R.id.btn_permit).performClick();
        App.settle(1500);
        String toast = ShadowToast.getTextOfLatestToast();
        // The expected year comes from the clock at run time, so the check holds in any year.
        assertTrue(toast, toast.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        assertEquals("Y", APPlication.getInstance().getAppInitializer().getPushAgree());
        guide.findViewById(R.id.iv_skip).performClick();
        App.settle(300);
        assertTrue(guide.isFinishing());

        ServiceGuideActivity again = App.launch(ServiceGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceGuideActivity.class).putExtra("INTENT_EXTRA_PUSHAGREE", false));
        assertNull("no agreement asked when the caller says so", App.fragment(again.getSupportFragmentManager(), com.kt.o100c.util.dialog.LocAgreeDialog.class));
    }

    /**
     * A plain activity is the context for the URL check, and the intent it then starts is the one
     * Settings is launched with.
     */
    private static SettingsActivity settings() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new WebUrlOverrider(null).isOverrideUrl(null, "o100c://callSettingView", page);
        return App.launch(SettingsActivity.class, shadowOf(page).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void settingsShowTheAppAndSendTheSwitchesAFailurePutsOneBack() {
        // Push agreement starts as "N" so the push switch opens unchecked.
        APPlication.getInstance().getAppInitializer().setPushAgree("N");
        SettingsActivity screen = settings();
        assertEquals("1.0.0", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
        assertFalse(screen.pushSwitch.isChecked());
        // Turning the switch on sends the change; after the settle it stays on and the initializer
        // holds "Y".
        screen.pushSwitch.setChecked(true);
        App.settle(1500);
        assertTrue(screen.pushSwitch.isChecked());
        assertEquals("Y", APPlication.getInstance().getAppInitializer().getPushAgree());

        ((Map<String, Object>) ServerStandIn.data().get("config")).put("down", "Y");
        // With config down set to "Y" in the server data just above, this change is expected to
        // fail and be undone.
        screen.talkSwitch.setChecked(!screen.talkSwitch.isChecked());
        // changed holds the value right after the toggle; the 3 s settle leaves time for the
        // failure and for any repeated undo.
        boolean changed = screen.talkSwitch.isChecked();
        App.settle(3000);
        assertEquals("put back once, and left there", !changed, screen.talkSwitch.isChecked());
    }

    @Test
    public void autoLoginAsksFirstAndACancelLeavesTheSwitchOffAndUsable() {
        SettingsActivity screen = settings();
        // Set off first so turning it on is a real change that brings up the confirmation.
        screen.autoLoginSwitch.setChecked(false);
        App.settle(300);
        screen.autoLoginSwitch.setChecked(true);
        App.settle(300);
        DialogFragment confirm = App.fragment(screen.getSupportFragmentManager(), com.kt.o100c.util.dialog.WebConfirmDialogFragment.class);
        // Refusing leaves the switch off and still enabled; the second try accepts, which loads a
        // setAutoLogin address in the app's default WebView.
        confirm.getDialog().findViewById(R.id.btn_nonpermit).performClick();
        App.settle(300);
        assertFalse(screen.autoLoginSwitch.isChecked());
        assertTrue(screen.autoLoginSwitch.isEnabled());

        screen.autoLoginSwitch.setChecked(true);
        App.settle(300);
        App.fragment(screen.getSupportFragmentManager(), com.kt.o100c.util.dialog.WebConfirmDialogFragment.class).getDialog().findViewById(R.id.btn_permit).performClick();
        App.settle(300);
        assertTrue(shadowOf(APPlication.getInstance().getDefaultWebView()).getLastLoadedUrl().contains("setAutoLogin"));
    }

    @Test
    public void languagePagesLoginAndLogout() {
        SettingsActivity screen = settings();
        // Item 1 of the language list picks Chinese, giving a matching toast and language index 1.
        screen.findViewById(R.id.vg_language).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        App.settle(300);
        assertEquals(screen.getString(R.string.language_changed_zh), ShadowToast.getTextOfLatestToast());
        assertEquals(1, APPlication.getInstance().getAppInitializer().getLanguage());

        screen.findViewById(R.id.vg_terms_of_service).performClick();
        // Terms of service start a screen with type popup; the other two entries only have to
        // start something.
        assertEquals("popup", App.nextStarted().getStringExtra("type"));
        screen.findViewById(R.id.vg_privacy_statement).performClick();
        assertNotNull(App.nextStarted());
        screen.findViewById(R.id.vg_open_source_licence).performClick();
        assertNotNull(App.nextStarted());

        screen.findViewById(R.id.btn_logout).performClick();
        // Without a login cookie the button starts a login screen for a result instead of logging
        // out.
        assertEquals("logged out, the button logs in", "login", shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("type"));
        // A memInfo cookie on the store path makes a fresh Settings screen treat the user as
        // logged in, and its logout then clears the logged-in state.
        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
        SettingsActivity loggedIn = settings();
        loggedIn.findViewById(R.id.btn_logout).performClick();
        App.settle(1500);
        assertFalse(APPlication.getInstance().getAppInitializer().isLoggedIn());
    }

    @Test
    public void aNewerServerVersionIsOffered() {
        // A server version above the installed 1.0.0 shows the new-version marker.
        APPlication.getInstance().getAppInitializer().setServerAppVer("9.9.9");
        SettingsActivity screen = settings();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvVersionNew).getVisibility());
    }

    @Test
    public void theTrackerReportsStoresAndStopsAfterOneFixWhenAsked() {
        // gpsOn() returns the location manager whose shadow the last assert inspects.
        LocationManager locations = App.gpsOn();
        assertTrue(LocationTracker.isLocationEnabled(RuntimeEnvironment.getApplication()));
        final CPoint[] got = {null};
        // The third argument, true, asks the tracker to stop after one fix.
        new LocationTracker(RuntimeEnvironment.getApplication(), new LocationCallback2() {
            public void onLocation(CPoint point) { got[0] = point; }
            public void onLocationAvailable(boolean available) { }
        }, true);
        // A network fix at 37.5, 127.0 reaches the callback and the tracker's static current and
        // valid points.
        App.fix(LocationManager.NETWORK_PROVIDER, 37.5, 127.0);
        App.settle(300);
        assertEquals(37.5, got[0].latitude, 0.0001);
        assertEquals(37.5, LocationTracker.getCurrentPoint().latitude, 0.0001);
        assertNotNull(LocationTracker.getValidPoint());
        // No listener left registered means the tracker removed itself after the first fix.
        assertTrue("one fix was enough", shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void choosingChineseRestartsTheMainScreenInChineseAndEnglishBringsEnglishBack() {
        // The start permissions are granted before any main screen is launched.
        App.grant(App.START_PERMISSIONS);
        MainPagerActivity chinese = restartIn(1);
        // The pager titles and the first sort entry follow the language, as do the words found on
        // the main screen and on Settings.
        assertEquals("商品", pageName(chinese, 1));
        assertEquals("人气", firstSort(chinese));
        assertShown(chinese, "购物车", "提醒", "菜单");
        assertShown(settings(), "设置", "语言", "自动登录", "服务条款", "版本");
        // Switching back with index 0 checks that English returns in every place.
        MainPagerActivity english = restartIn(0);
        assertEquals("Product", pageName(english, 1));
        assertEquals("Popular", firstSort(english));
        assertShown(english, "Cart", "Alarm", "Menu");
        assertShown(settings(), "Settings", "Language", "Auto login", "Terms of service", "Version");
    }

    /** Settings, language, the entry at that index: the main screen the app then restarts. */
    private static MainPagerActivity restartIn(int language) {
        // Drains intents left queued by earlier steps, so the next App.nextStarted() after the
        // language choice is the main screen the app restarts.
        while (App.nextStarted() != null) {
        }
        SettingsActivity screen = settings();
        // The list position and id below both carry the language index.
        screen.findViewById(R.id.vg_language).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, language, language);
        App.settle(300);
        // The restarted main screen is launched from that intent and given 1.5 s to load its
        // pages.
        MainPagerActivity main = App.launch(MainPagerActivity.class, App.nextStarted());
        App.settle(1500);
        return main;
    }

    private static void assertShown(Activity screen, String... words) {
        for (String word : words) {
            // The word is the failure message, so a failure names the missing word.
            assertNotNull(word, App.withText(screen.getWindow().getDecorView(), word));
        }
    }

    private static String pageName(MainPagerActivity main, int page) {
        return ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getPageTitle(page).toString();
    }

    /** The first entry of the sort menu on the main screen's pages. */
    private static String firstSort(MainPagerActivity main) {
        // Several pages can hold a sort spinner; the first one found under the decor view is used.
        return ((Spinner) App.all(main.getWindow().getDecorView(), R.id.sp_sort_tag).get(0)).getItemAtPosition(0).toString();
    }

    @Test
    public void timesAreRelativeDatedPerLanguageAndParsed() {
        // TimeFormatter is one shared instance whose format type carries between calls, so the
        // test sets it back to 0 before the relative check.
        TimeFormatter formatter = TimeFormatter.getInstance();
        // The last two digits of the fourteen-digit string are the seconds, 5.
        Date parsed = formatter.parseDate("20261216093005");
        Calendar c = Calendar.getInstance();
        c.setTime(parsed);
        assertEquals(5, c.get(Calendar.SECOND));
        formatter.setFormatType(0);
        String date = formatter.formatDate(parsed);
        // Type 0 writes an English month name with the time; type 1 starts with year and month
        // separated by dots.
        assertTrue(date, date.contains(":30") && date.contains("Dec"));
        formatter.setFormatType(1);
        assertTrue(formatter.formatDate(parsed).startsWith("2026.12."));
        formatter.setFormatType(0);
        // Five minutes ago gives text containing 5.
        String recent = formatter.formatRelativeTime(RuntimeEnvironment.getApplication(), new Date(System.currentTimeMillis() - 5 * 60 * 1000));
        assertTrue(recent, recent.contains("5"));
    }

    @Test
    public void theMenuBarBuildsItsButtonsAndRefusesUnknownOnes() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GnbMenuView bar = new GnbMenuView(screen);
        final int[] clicks = {0};
        // The back button gets a counting listener and the cart none, so a null listener is
        // accepted.
        GnbMenuBuilder.of(bar).addButton(GnbAlignment.LEFT, "back", ButtonTheme.BLACK, v -> clicks[0]++)
                .addButton(GnbAlignment.RIGHT, "cart", ButtonTheme.WHITE, null);
        // LEFT buttons go into ll_left and RIGHT ones into ll_right.
        assertTrue(((ViewGroup) bar.findViewById(R.id.ll_left)).indexOfChild(bar.getView("back")) >= 0);
        assertTrue(((ViewGroup) bar.findViewById(R.id.ll_right)).indexOfChild(bar.getView("cart")) >= 0);
        bar.getView("back").performClick();
        assertEquals(1, clicks[0]);
        bar.setTitle("Cart");
        assertNotNull(App.withText(bar, "Cart"));
        // AssertionError is not an InvalidButtonException, so if createButton returns normally the
        // test fails instead of the catch swallowing it.
        try {
            MenuButtonFactory.createButton(screen, "rocket");
            throw new AssertionError("an unknown button is refused");
        } catch (InvalidButtonException expected) {
        }
    }
}
