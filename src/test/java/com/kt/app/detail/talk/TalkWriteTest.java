/*
 * Robolectric tests for TalkWriteActivity: hashtag suggestions, the length limit, posting with and
 * without a gallery image, and a failed post. setUp starts the server, sets the login cookie,
 * calls App.uploadSettings and fills TalkTagCache with three tags, then launches a fresh writer.
 * Each test therefore starts from an empty message with the same suggestions available. A post
 * counts as accepted when the talks list in ServerStandIn.data() grows by one; the failure test
 * checks that it stays the same.
 */
package com.kt.app.detail.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.kt.app.main.MainPagerActivity;
import com.kt.o100c.R;
import com.kt.o100c.detail.talk.utils.TalkTagCache;
import com.kt.o100c.net.bean.TagBean;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.standin.App;
import com.kt.standin.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Writing a talk, with images uploaded to the stand-in's bucket. */
@RunWith(RobolectricTestRunner.class)
public class TalkWriteTest {

    private TalkWriteActivity screen;

    @Before
    public void setUp() throws Exception {
        App.server();
        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
        App.uploadSettings();
        ArrayList<TagBean> tags = new ArrayList<>();
        for (String name : new String[] {"Seoul", "Shopping", "Food"}) {
            // Each TagBean is built by Gson from a one-field tagNm JSON object, the only field
            // these tests need.
            tags.add(new com.google.gson.Gson().fromJson("{\"tagNm\":\"" + name + "\"}", TagBean.class));
        }
        // The cache is filled before launch so the writer has Seoul, Shopping and Food to suggest.
        TalkTagCache.getInstance().setTags(tags);
        screen = App.launch(TalkWriteActivity.class, new Intent(RuntimeEnvironment.getApplication(), TalkWriteActivity.class));
    }

    private EditText message() {
        // Focus is requested on each use, so the editor is focused whenever a test changes its
        // text or selection.
        EditText edit = (EditText) screen.findViewById(R.id.editText_message);
        edit.requestFocus();
        return edit;
    }

    private static int talks() {
        return ((List<?>) ServerStandIn.data().get("talks")).size();
    }

    @Test
    public void hashtagsAreSuggestedInsertedAndTheLengthIsLimited() {
        message().setText("Lunch #S");
        // With text Lunch #S and the cursor at 8, the end of the text, the word being typed is S.
        // Of Seoul, Shopping and Food, only the first two start with S.
        message().setSelection(8);
        App.settle(300);
        RecyclerView suggestions = (RecyclerView) screen.findViewById(R.id.recyclerView_hashtag);
        assertEquals("Seoul and Shopping start with S", 2, suggestions.getAdapter().getItemCount());
        screen.insertHashtag("Seoul");
        // insertHashtag replaces the partial #S with #Seoul and a trailing space.
        assertEquals("Lunch #Seoul ", message().getText().toString());
        // The hashtag button must put a # into the message.
        screen.findViewById(R.id.container_hashtag_button).performClick();
        assertTrue(message().getText().toString().contains("#"));

        int max = screen.getResources().getInteger(R.integer.talk_content_max_length);
        // The text is 20 characters longer than R.integer.talk_content_max_length; the editor must
        // cut it to the maximum and show a toast.
        char[] longText = new char[max + 20];
        Arrays.fill(longText, 'a');
        message().setText(new String(longText));
        assertEquals(max, message().getText().length());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTalkWithoutImagesIsPostedAndTheAppGoesToTheTalkTab() {
        int before = talks();
        message().setText("Night market #Food");
        screen.findViewById(R.id.button_send).performClick();
        App.settle(1500);
        assertEquals(before + 1, talks());
        Intent home = App.nextStarted();
        // Every Intent started after the post is drained into a list, since more than one is
        // started. One must be MainPagerActivity with INTENT_EXTRA_GOHOME 3, and one must be
        // TalkAlarmActivity.
        List<Intent> started = new ArrayList<>();
        while (home != null) {
            started.add(home);
            home = App.nextStarted();
        }
        assertTrue(started.toString(), started.stream().anyMatch(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(MainPagerActivity.class.getName()) && i.getIntExtra("INTENT_EXTRA_GOHOME", -1) == 3));
        assertTrue(started.stream().anyMatch(i -> i.getComponent().getClassName().equals(TalkAlarmActivity.class.getName())));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aGalleryPictureIsCopiedUploadedAndTheTalkCarriesItsAddress() throws Exception {
        Robolectric.setupContentProvider(TalkScreensTest.Gallery.class, "media");
        Uri picture = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "14");
        Intent picked = new Intent().putParcelableArrayListExtra("image_uri_list", new ArrayList<>(Arrays.asList(picture)));
        // The picker result is fed straight into onActivityResult with request code 1, as if the
        // picker had returned gallery image 14.
        screen.onActivityResult(1, Activity.RESULT_OK, picked);
        App.settle(1500);
        // One picked image makes the selection counter read 1.
        assertEquals("1", ((TextView) screen.findViewById(R.id.textView_select_number)).getText().toString());

        message().setText("Morning walk #Seoul");
        screen.findViewById(R.id.button_send).performClick();
        // The settle is longer here because the post includes copying and uploading the image
        // before the talk itself is sent.
        App.settle(4000);
        List<Map<String, Object>> all = (List<Map<String, Object>>) ServerStandIn.data().get("talks");
        // The new talk is taken as the last entry of the talks list.
        Map<String, Object> posted = all.get(all.size() - 1);
        assertEquals("Morning walk #Seoul", posted.get("talkCont"));
        String image = (String) posted.get("imgUrl1");
        // imgUrl1 must point into the upload bucket's talk folder, and an HTTP GET on it must
        // answer 200.
        assertTrue(image, image.startsWith("https://o100c-upload.s3.ap-northeast-2.amazonaws.com/server-app/upload/talk/"));
        HttpURLConnection served = (HttpURLConnection) new URL(image).openConnection();
        assertEquals("the bucket serves what was uploaded", 200, served.getResponseCode());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aFailedPostSaysSoAndBackLeaves() {
        // A failure map with errorCode E999 stored under talk.setTalk.do makes that call answer
        // with this error.
        Map<String, Object> failure = new HashMap<>();
        failure.put("errorCode", "E999");
        failure.put("errorMsg", "failed");
        ((Map<String, Object>) ServerStandIn.data().get("failures")).put("talk.setTalk.do", failure);
        int before = talks();
        message().setText("Will not arrive");
        screen.findViewById(R.id.button_send).performClick();
        App.settle(1500);
        assertNotNull("the failed post is reported", App.fragment(screen.getSupportFragmentManager(), NetErrDialog.class));
        // After the failure the loading view must be gone again, no talk is added, and the screen
        // stays open until back is pressed.
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        assertEquals(before, talks());
        assertTrue(!screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
