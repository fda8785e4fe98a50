package com.kt.o100c.detail.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.kt.app.common.APPlication;
import com.kt.app.detail.talk.TalkImagePickerActivity;
import com.kt.app.util.share.ShareTest;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.util.oAuth.LoginWechatActivity;
import com.kt.o100c.wxapi.WXEntryActivity;
import com.kt.standin.App;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** A page's WeChat login and its image upload, through the o100c:// links it follows. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginAndUploadTest {

    private static final String EVENT = "https://m.shop.example/store/event.do?evtNo=5";
    /**
     * Base address that each upload key is appended to when uploaded checks that the bucket serves
     * it.
     */
    private static final String BUCKET = "https://o100c-upload.s3.ap-northeast-2.amazonaws.com/";
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        App.server();
        App.uploadSettings();
        App.grant(App.START_PERMISSIONS);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private DetailActivity open(String url) {
        DetailActivity.startWebWithGet(caller, "popup", url, true);
        return App.launch(DetailActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    private static WebView web(DetailActivity screen) {
        // Returns the webView field of the first visible WebDetailFragment in list order, or null
        // when there is none.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebDetailFragment && f.isVisible()) {
                return ((WebDetailFragment) f).webView;
            }
        }
        return null;
    }

    private static void follow(DetailActivity screen, String url) {
        WebView view = web(screen);
        assertTrue(url, shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        App.settle(200);
    }

    private static String loaded(DetailActivity screen) {
        return shadowOf(web(screen)).getLastLoadedUrl();
    }

    /** Taps an item of the app's list dialog. */
    private static void choose(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /**
     * Copies images/talk.png from the directory named by the standin.dir system property into the
     * cache under name. Without REPLACE_EXISTING the copy throws if that file exists, so each name
     * is used once per test.
     */
    private static Uri picture(String name) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(new File(System.getProperty("standin.dir"), "images/talk.png").toPath(), picture.toPath());
        return Uri.fromFile(picture);
    }

    /** The keys the page was handed in setImgUrl([...]), each checked in the bucket. */
    private static JSONArray uploaded(DetailActivity screen, String prefix) throws Exception {
        String call = loaded(screen);
        assertTrue(call, call.startsWith("javascript:setImgUrl("));
        // The array is the text from the first [ to the last ], parsed as JSON. Every key must
        // start with prefix and answer 200 from the bucket.
        JSONArray keys = new JSONArray(call.substring(call.indexOf('['), call.lastIndexOf(']') + 1));
        for (int i = 0; i < keys.length(); i++) {
            assertTrue(keys.getString(i), keys.getString(i).startsWith(prefix));
            HttpURLConnection served = (HttpURLConnection) new URL(BUCKET + keys.getString(i)).openConnection();
            assertEquals("the bucket holds " + keys.getString(i), 200, served.getResponseCode());
        }
        return keys;
    }

    @Test
    public void wechatLoginHandsTheCodeToThePageAndACancelReturnsNothing() throws Exception {
        // The WeChat package is registered through ShareTest.install before the page asks for a
        // login.
        ShareTest.install("com.tencent.mm", 0x21020001);
        DetailActivity page = open(EVENT);
        follow(page, "o100c://openWechatLogin");
        Intent login = App.nextStarted();
        assertEquals(LoginWechatActivity.class.getName(), login.getComponent().getClassName());

        ActivityController<LoginWechatActivity> controller = Robolectric.buildActivity(LoginWechatActivity.class, login).setup();
        // The request sent to the WeChat package must ask for the snsapi_userinfo scope.
        Intent request = ShareTest.sentTo("com.tencent.mm");
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        // WeChat answers at the app's entry activity, sent as its SDK sends it
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = "wx-code-1";
        Bundle bundle = new Bundle();
        granted.toBundle(bundle);
        // The response is written with the SDK's own toBundle and token key, and targetPkgName
        // points it at this app.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        // The context reports the WeChat package name, so the message arrives as sent by WeChat.
        // It opens WXEntryActivity, which finishes as soon as it is set up.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent answer = App.nextStarted();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());

        // The pause and resume bring the login activity back to the front; afterwards it must have
        // finished with RESULT_OK.
        controller.pause().resume();
        LoginWechatActivity screen = controller.get();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Its result intent is handed to the page as the answer to the login intent, and the page
        // passes the code to setWechatCode.
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        App.settle(100);
        assertTrue(loaded(page), loaded(page).contains("scheme.login.setWechatCode('wx-code-1')"));

        // A second login activity built from the same intent, after the code was taken, must
        // finish with RESULT_CANCELED.
        ActivityController<LoginWechatActivity> cancelled = Robolectric.buildActivity(LoginWechatActivity.class, login).setup();
        cancelled.pause().resume();
        assertEquals("the code was taken once", Activity.RESULT_CANCELED, shadowOf(cancelled.get()).getResultCode());
    }

    @Test
    public void picturesPickedOnAPageAreUploadedAndTheirKeysHandedBack() throws Exception {
        DetailActivity page = open(EVENT);
        // maxCnt=3 reaches the picker as image_max_count 3. Returning two picture URIs makes the
        // page load setImgCnt('2').
        follow(page, "o100c://callImageSelector?maxCnt=3");
        Intent picker = App.nextStarted();
        assertEquals(TalkImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, picker.getIntExtra("image_max_count", 0));
        Intent picked = new Intent().putParcelableArrayListExtra("image_uri_list",
                new ArrayList<>(Arrays.asList(picture("a.png"), picture("b.png"))));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, picked);
        App.settle(100);
        assertEquals("javascript:setImgCnt('2')", loaded(page));

        // The gdas upload gets a 4000 settle to finish, and both pictures must come back as keys
        // under the gdas prefix.
        follow(page, "o100c://callImageUpload?type=gdas");
        App.settle(4000);
        assertEquals(2, uploaded(page, "server-app/upload/gdas/").length());
    }

    /** The device's media store, which takes in the file a camera is asked to write. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theProfilePageTakesAPhotoOrAPickedPictureAndUploadsIt() throws Exception {
        // The provider is registered under MediaStore.AUTHORITY so media store calls made on the
        // camera path reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        DetailActivity page = open(WebPage.myAccountForm.getFullUrl());
        follow(page, "o100c://callImageSelector?maxCnt=1");
        // Item 0 of the list dialog starts the camera capture. The photo is then written to the
        // upload path from getUploadImgPath, replacing any file there, before the camera result is
        // returned.
        choose(0);
        Intent camera = App.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(APPlication.getInstance().getAppInitializer().getUploadImgPath());
        Files.copy(new File(System.getProperty("standin.dir"), "images/talk.png").toPath(), photo.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // A camera result with no data leads to a crop request with outputX 400, and the crop
        // result makes the page count one image.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = App.nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(400, crop.getIntExtra("outputX", 0));
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent());
        App.settle(100);
        assertEquals("javascript:setImgCnt('1')", loaded(page));

        follow(page, "o100c://callImageSelector?maxCnt=1");
        // Item 1 starts an ACTION_PICK gallery request. Its result carries the picture as data,
        // and the count stays at one.
        choose(1);
        Intent gallery = App.nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture("me.png")));
        App.settle(500);
        assertEquals("javascript:setImgCnt('1')", loaded(page));

        // The profile upload must hand back one key under the profile prefix and set the app
        // initializer's my-page refresh flag.
        follow(page, "o100c://callImageUpload?type=profile");
        App.settle(4000);
        assertEquals(1, uploaded(page, "server-app/upload/profile/").length());
        assertTrue(APPlication.getInstance().getAppInitializer().getMyPageRefresh());
    }

    @Test
    public void anUnknownUploadTypeHandsThePageNothing() throws Exception {
        DetailActivity page = open(EVENT);
        // An upload type of video, unlike gdas or profile, must not lead to any setImgUrl call.
        follow(page, "o100c://callImageUpload?type=video");
        App.settle(500);
        assertFalse(loaded(page), loaded(page).contains("setImgUrl"));
    }
}
