/*
 * Robolectric tests for the talk detail, comment, reply, alarm, image picker and image viewer
 * screens, each launched from the Intent the app itself builds and checked against the talks in
 * ServerStandIn.data(). Tests that need a member call logIn to set the memInfo cookie before
 * acting; without it, sending a comment starts a login screen for result. detail pushes a bare
 * activity onto the session manager before launching, so the detail screen has one below it. Some
 * tests change ServerStandIn.data() before launching, such as removing a talk, so the screen meets
 * that state on its first load. Gallery is a content provider that the picker test here and the
 * writer tests register under the media authority.
 */
package com.kt.app.detail.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.util.dialog.ShareDialog;
import com.kt.standin.App;
import com.kt.standin.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The talk screens from the Intents the app builds, against the stand-in's talks. */
@RunWith(RobolectricTestRunner.class)
public class TalkScreensTest {

    @Before
    public void setUp() throws Exception {
        App.server();
    }

    /**
     * Sets the same memInfo cookie the other talk tests use; calling it between two clicks, as the
     * comment test does, changes the outcome of the second click.
     */
    private static void logIn() {
        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
    }

    /**
     * Launches the detail screen with the Intent from TalkDetailActivity.createIntent for the
     * given talk number and true, the same path the app takes.
     */
    private static TalkDetailActivity detail(String talkNo) {
        // opened from the app, with the main screen below it
        com.kt.app.common.APPlication.getInstance().getSessionManager().push(Robolectric.buildActivity(Activity.class).setup().get());
        return App.launch(TalkDetailActivity.class,
                TalkDetailActivity.createIntent(RuntimeEnvironment.getApplication(), talkNo, true));
    }

    /**
     * Settling for 500 after the click lets the dialogs and Intents the click creates exist before
     * the caller looks for them.
     */
    private static void click(View view) {
        view.performClick();
        App.settle(500);
    }


    /**
     * Finds a talk's talkCont by a linear scan of the talks list. If no talk has that number it
     * returns null, and the equality check against the shown text then fails.
     */
    @SuppressWarnings("unchecked")
    private static String content(String talkNo) {
        for (Map<String, Object> talk : (List<Map<String, Object>>) ServerStandIn.data().get("talks")) {
            if (talkNo.equals(talk.get("talkNo"))) {
                return (String) talk.get("talkCont");
            }
        }
        return null;
    }

    @Test
    public void detailShowsTheTalkItsCommentsAndOpensImagesAndHashtags() {
        TalkDetailActivity screen = detail("3001");
        // The content text view must show exactly the talkCont the server holds for 3001.
        assertEquals(content("3001"), ((TextView) screen.findViewById(R.id.textView_content)).getText().toString());
        assertTrue(((RecyclerView) screen.findViewById(R.id.recyclerView_comment)).getAdapter().getItemCount() > 0);
        View image = screen.findViewById(R.id.imageView_item02);
        assertTrue("the talk's second image shows", image.isShown());
        click(image);
        Intent viewer = App.nextStarted();
        assertEquals(TalkImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The clicked view is the second image, so the viewer must open at index 1 under the
        // image_inital_index key.
        assertEquals(1, viewer.getIntExtra("image_inital_index", -1));
        // The hashtag listener is called directly with Seoul rather than through clicked span
        // text; it must start HashTagActivity with type talk.
        new TalkHashTagClickListener(screen).onHashTagClick("Seoul");
        Intent tag = App.nextStarted();
        assertEquals("com.kt.app.main.HashTagActivity", tag.getComponent().getClassName());
        assertEquals("talk", tag.getStringExtra("type"));
        // A fresh run counts as the first visit, so the coach mark fragment is present.
        assertTrue("the coach mark shows the first time", App.fragment(screen.getSupportFragmentManager(), com.kt.o100c.a.CoachMarkFragment.class) != null);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aDeletedTalkSaysSoAndGoesBack() {
        ((List<Map<String, Object>>) ServerStandIn.data().get("talks")).removeIf(t -> "3004".equals(t.get("talkNo")));
        TalkDetailActivity screen = detail("3004");
        DialogFragment error = App.fragment(screen.getSupportFragmentManager(), com.kt.o100c.util.dialog.TalkErrorDialogFragment.class);
        assertNotNull(error);
        click(error.getDialog().findViewById(R.id.btn_permit));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void commentsAreSentLoggedInAndOtherwiseAskForTheLogin() {
        TalkDetailActivity screen = detail("3002");
        // Without the cookie, send does not post; it starts a screen for result whose type extra
        // is login.
        click(screen.findViewById(R.id.textView_send));
        assertEquals("login", shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("type"));

        logIn();
        click(screen.findViewById(R.id.textView_send));
        // Logged in but with an empty message, send shows an error dialog instead of posting.
        assertNotNull("an empty comment gets its message", App.fragment(screen.getSupportFragmentManager(), com.kt.o100c.util.dialog.TalkErrorDialogFragment.class));
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.recyclerView_comment);
        // The count is taken before a non-empty comment is sent, so growth after settling shows
        // the comment was posted and the list was refreshed.
        int before = comments.getAdapter().getItemCount();
        ((EditText) screen.findViewById(R.id.editText_message)).setText("So pretty");
        click(screen.findViewById(R.id.textView_send));
        App.settle(1500);
        assertTrue(comments.getAdapter().getItemCount() > before);
    }

    @Test
    public void likeShareAndLiveUpdates() {
        logIn();
        TalkDetailActivity screen = detail("3002");
        GnbMenuView bar = (GnbMenuView) screen.findViewById(R.id.gnbMenuView);
        // screen.talk holds the bound talk. Two heart clicks must flip the like state and then
        // restore it, each followed by a settle so the request finishes.
        boolean liked = screen.talk.isLike();
        click(bar.getView("heart"));
        App.settle(1000);
        assertEquals(!liked, screen.talk.isLike());
        click(bar.getView("heart"));
        App.settle(1000);
        assertEquals(liked, screen.talk.isLike());

        click(bar.getView("share"));
        assertNotNull(App.fragment(screen.getSupportFragmentManager(), ShareDialog.class));

        // A TalkLike broadcast for the shown talk number updates the open screen's like count to
        // 99 without a reload.
        new TalkUpdateItem.TalkLike("3002", true, 99).broadcast(screen);
        App.settle(200);
        assertEquals(99, screen.talk.getLikeCount());
    }

    @Test
    public void anOwnTalkIsDeletedFromItsMenu() {
        logIn();
        TalkDetailActivity screen = detail("3001");
        // onDetailInfoBound is called by hand on the detail info view to open the talk's options
        // dialog. Item 0 of that list leads to a TalkConfirmDialogFragment, whose permit button
        // deletes the talk and finishes the screen.
        new TalkMenuListener(screen).onDetailInfoBound((com.kt.o100c.detail.talk.utils.TalkDetailInfoView)
                screen.findViewById(R.id.view_talk_detail_info));
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 0, 0);
        App.settle(300);
        DialogFragment confirm = App.fragment(screen.getSupportFragmentManager(), com.kt.o100c.util.dialog.TalkConfirmDialogFragment.class);
        click(confirm.getDialog().findViewById(R.id.btn_permit));
        App.settle(1500);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCommentsMenuOpensTheReplyScreenWhichSendsAndReturnsOk() {
        logIn();
        TalkDetailActivity screen = detail("3001");
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.recyclerView_comment);
        // Measuring and laying out the list at 480 by 3000 px makes the RecyclerView create its
        // child views; without that step getChildAt(0) would have nothing to return.
        comments.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 480, 3000);
        click(comments.getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        App.settle(300);
        Intent reply = shadowOf(screen).getNextStartedActivityForResult().intent;
        TalkWriteReplyActivity replyScreen = App.launch(TalkWriteReplyActivity.class, reply);
        assertNotNull("the parent comment shows", ((TextView) replyScreen.findViewById(R.id.textView_content)).getText());
        ((EditText) replyScreen.findViewById(R.id.editText_message)).setText("Agreed");
        click(replyScreen.findViewById(R.id.textView_send));
        App.settle(1500);
        // Sending a reply must set RESULT_OK and finish, which is what the detail screen receives
        // back.
        assertEquals(Activity.RESULT_OK, shadowOf(replyScreen).getResultCode());
        assertTrue(replyScreen.isFinishing());
    }

    @Test
    public void theAlarmScreenListsAlarmsAndMyTalks() {
        logIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start is given a plain caller activity; the Intent it starts is then launched as the
        // alarm screen.
        TalkAlarmActivity.start(caller);
        TalkAlarmActivity screen = App.launch(TalkAlarmActivity.class, shadowOf(caller).getNextStartedActivity());
        RecyclerView alarms = (RecyclerView) screen.findViewById(R.id.recyclerView_alarm);
        assertTrue(alarms.getAdapter().getItemCount() > 0);
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        App.settle(1500);
        RecyclerView mine = (RecyclerView) screen.findViewById(R.id.recyclerView_my_talk);
        assertTrue(mine.getAdapter().getItemCount() > 0);
        // back on the alarm tab, the alarms are asked for again
        int sent = App.requests("talk.getMyAlertList.do").size();
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(0);
        App.settle(1500);
        // Returning to tab 0 must send exactly one more getMyAlertList request than were counted
        // before the switch.
        assertEquals(sent + 1, App.requests("talk.getMyAlertList.do").size());
    }

    /** The device's gallery: four pictures, each the stand-in's talk image. */
    public static class Gallery extends android.content.ContentProvider {
        public boolean onCreate() { return true; }
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(new java.io.File(System.getProperty("standin.dir"), "images/talk.png"),
                    android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor gallery = new android.database.MatrixCursor(new String[] {"_id"});
            // The descending ids put 14 in grid position 0, 13 in position 1 and 12 in position 2.
            for (int id = 14; id >= 11; id--) {
                gallery.addRow(new Object[] {String.valueOf(id)});
            }
            return gallery;
        }
        public String getType(android.net.Uri uri) { return null; }
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void thePickerListsTheGalleryKeepsPicksUpToTheMaximumAndReturnsThem() {
        // The start permissions are granted first so the picker can read the gallery.
        App.grant(App.START_PERMISSIONS);
        Robolectric.setupContentProvider(Gallery.class, "media");
        android.net.Uri images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkImagePickerActivity.class);
        // The maximum is 2 and image 14 is preselected, so one more pick fills it. Clicking 13
        // brings the count to 2, and the click on 12 would exceed the maximum, so the result holds
        // two URIs including 14.
        intent.putExtra("image_max_count", 2);
        intent.putParcelableArrayListExtra("image_uri_list", new ArrayList<>(Arrays.asList(
                android.net.Uri.withAppendedPath(images, "14"))));
        TalkImagePickerActivity screen = App.launch(TalkImagePickerActivity.class, intent);
        App.settle(1000);
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Four gallery rows give four grid items.
        assertEquals(4, grid.getAdapter().getItemCount());
        // The grid is measured and laid out so that children 1 and 2 exist to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        click(grid.getChildAt(1));
        click(grid.getChildAt(2));
        click(screen.findViewById(R.id.textView_done));
        ArrayList<android.net.Uri> picked = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("image_uri_list");
        assertEquals("at most two, the preselected one kept", 2, picked.size());
        assertTrue(picked.contains(android.net.Uri.withAppendedPath(images, "14")));
    }

    @Test
    public void theImageViewerStartsAtTheGivenImageAndStaysInRange() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkImageViewerActivity.class);
        intent.putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList("https://img.shop.example/images/talk.png",
                "https://img.shop.example/images/cover.png")));
        // Index 5 is past the two URLs, so the counter reading 2 / 2 shows the start is clamped to
        // the last image; moving to page 0 must then show 1 / 2.
        intent.putExtra("image_inital_index", 5);
        TalkImageViewerActivity screen = App.launch(TalkImageViewerActivity.class, intent);
        assertEquals("2 / 2", ((TextView) screen.findViewById(R.id.textView_image_counter)).getText().toString());
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(0);
        App.settle(200);
        assertEquals("1 / 2", ((TextView) screen.findViewById(R.id.textView_image_counter)).getText().toString());
    }
}
