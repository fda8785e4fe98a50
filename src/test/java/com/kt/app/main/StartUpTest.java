/*
 * Tests of the start-up sequence the main pager screen runs when opened: the permission request,
 * the intro request, update prompts, notices, and replies carrying error codes. Each test edits
 * the maps behind ServerStandIn.data() (config, failures, notices) before the screen is built, so
 * the replies the screen gets carry those values; start() then grants the permissions, builds the
 * screen and settles 2500 ms. Dialogs are read from ShadowDialog's latest dialog or found as
 * fragments with App.fragment, and their buttons are clicked to see whether the screen finishes or
 * goes on.
 */
package com.kt.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;

import com.kt.app.common.APPlication;
import com.kt.app.common.ServiceGuideActivity;
import com.kt.o100c.R;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.util.dialog.CommonDialogFragment;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.dialog.NetErrDialogActivity;
import com.kt.o100c.util.dialog.NoticeDialog;
import com.kt.standin.App;
import com.kt.standin.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The start-up sequence from the launcher, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Runs before each test, ahead of any change a test makes to ServerStandIn.data().
     */
    @Before
    public void setUp() throws Exception {
        App.server();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> config() {
        return (Map<String, Object>) ServerStandIn.data().get("config");
    }

    /**
     * Registers an error reply under the request key common.getIntro.do with the given errorCode
     * and errorMsg; the tests below check the screen's reaction to E008, E009 and E011.
     */
    private static void failIntro(String code, String message) {
        Map<String, Object> failure = new HashMap<>();
        failure.put("errorCode", code);
        failure.put("errorMsg", message);
        ((Map<String, Object>) ServerStandIn.data().get("failures")).put("common.getIntro.do", failure);
    }

    private static MainPagerActivity start() {
        // Granting first skips the permission request, so setup() goes straight into start-up, and
        // the 2500 ms settle comes before the caller checks the outcome.
        App.grant(App.START_PERMISSIONS);
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        App.settle(2500);
        return main;
    }

    /** The topmost dialog of that type, the one the user sees. */

    @Test
    public void firstStartAsksThenLoadsShowsTheNoticeAndStartsTheGuide() {
        // Without a prior grant the screen asks with request code 4. A new int array is all zeros,
        // which is PERMISSION_GRANTED, so the answer allows every permission; App.grant makes the
        // package manager agree with that answer.
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(4, asked.requestCode);
        App.grant(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        main.onRequestPermissionsResult(4, asked.requestedPermissions, granted);
        App.settle(2500);
        assertTrue(main.pageLoaded);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ServiceGuideActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        assertEquals("upload settings from the intro", "o100c-upload",
                APPlication.getInstance().getAppInitializer().getAwsS3BucketName());
    }

    @Test
    public void aNoticeMarkedNoMoreTodayIsNotShownAgainToday() {
        // A no-more date equal to today's yyyyMMdd keeps the notice from showing, so the screen
        // shows no dialog of any kind.
        APPlication.getInstance().getAppInitializer().setNoticeNomore(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        MainPagerActivity main = start();
        assertTrue(main.pageLoaded);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void closingAnEmergencyNoticeEndsTheApp() {
        // Only notices whose ntcSctCd is "10" keep showYn set to Y, so the one notice dialog shown
        // is of that kind.
        for (Map<String, Object> notice : (List<Map<String, Object>>) ServerStandIn.data().get("notices")) {
            notice.put("showYn", "10".equals(notice.get("ntcSctCd")) ? "Y" : "N");
        }
        MainPagerActivity main = start();
        // The notice is closed by clicking the parent of its Close text; closing it dismisses the
        // dialog and also finishes the screen.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NoticeDialog);
        ((android.view.View) App.withText(notice.getWindow().getDecorView(), "Close").getParent()).performClick();
        assertFalse(notice.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedUpdateLeavesByEitherButton() {
        // A server version of 9.9.9 with update code F holds the page back behind an update
        // dialog, and its negative button finishes the screen.
        config().put("appVer", "9.9.9");
        config().put("appUpdateCd", "F");
        MainPagerActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(main.pageLoaded);
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.settle(100);
        assertTrue(main.isFinishing());

        // A second screen checks the positive button: it starts an ACTION_VIEW intent and finishes
        // as well.
        MainPagerActivity again = start();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.settle(100);
        Intent market = App.nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(again.isFinishing());
    }

    @Test
    public void anOlderServerVersionAsksForNoUpdate() {
        // With a server version the app treats as older, even code F brings no dialog and the page
        // loads.
        config().put("appVer", "0.9.12");
        config().put("appUpdateCd", "F");
        MainPagerActivity main = start();
        App.settle(500);
        assertTrue(main.pageLoaded);
        assertFalse(main.isFinishing());
    }

    @Test
    public void anOptionalUpdateCanBeSkipped() {
        // Code S makes the same dialog skippable: its negative button lets loading go on, and
        // after both settles the page is loaded.
        config().put("appVer", "9.9.9");
        config().put("appUpdateCd", "S");
        MainPagerActivity main = start();
        assertFalse(main.pageLoaded);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.settle(100);
        App.settle(500);
        assertTrue(main.pageLoaded);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aFailedSignatureCheckEndsTheAppAfterItsDialog() {
        // Dismissing the E009 dialog, with no button pressed, is enough to finish the screen.
        failIntro("E009", "signature");
        MainPagerActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        App.settle(100);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aServerDownBeforeTheFirstPageShowsTheNetworkDialogWhoseOkEndsTheApp() {
        config().put("down", "Y");
        MainPagerActivity main = start();
        assertNotNull(App.fragment(main.getSupportFragmentManager(), NetErrDialog.class));
        // the tabs' failed requests show theirs too, in the order the replies come; each OK closes one
        for (DialogFragment dialog; !main.isFinishing() && (dialog = App.fragment(main.getSupportFragmentManager(), NetErrDialog.class)) != null; ) {
            dialog.getDialog().findViewById(R.id.btn_permit).performClick();
            App.settle(100);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void anE008ReplyOpensTheLoginPage() {
        failIntro("E008", "login");
        start();
        Intent login = App.nextStarted();
        assertEquals(DetailActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void anE011ReplyClearsTheSessionAndShowsTheServersMessage() {
        // Auto-login is switched on first so the E011 reply can be seen clearing it; the message
        // is sent URL-encoded and is expected decoded in the extras of the started
        // NetErrDialogActivity.
        APPlication.getInstance().getAppInitializer().setAutoLogined(true);
        failIntro("E011", "Signed%20in%20elsewhere");
        start();
        Intent shown = App.nextStarted();
        assertEquals(NetErrDialogActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getExtras().toString().contains("Signed in elsewhere"));
        assertFalse(APPlication.getInstance().getAppInitializer().isAutoLogined());
    }

    @Test
    public void deniedPermissionsOfferTheSettingsAndRetry() {
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // With every result PERMISSION_DENIED, the screen offers a choice dialog whose btn_permit
        // opens the app's details settings, started for a result.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(4, asked, denied);
        App.settle(300);
        DialogFragment choice = App.fragment(main.getSupportFragmentManager(), CommonDialogFragment.class);
        choice.getDialog().findViewById(R.id.btn_permit).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // With the rationale flag set for each asked permission, onActivityResult with code 1008,
        // result 0 and no data makes the screen show a retry dialog whose positive button asks
        // again with request code 4.
        for (String permission : asked) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        main.onActivityResult(1008, 0, null);
        App.settle(300);
        android.support.v7.app.AlertDialog retry = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.retry), retry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.settle(100);
        assertEquals(4, shadowOf(main).getLastRequestedPermission().requestCode);
    }
}
