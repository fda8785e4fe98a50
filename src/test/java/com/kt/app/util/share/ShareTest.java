/*
 * Tests of sharing: a product detail page's share sheet (ShareDialog) opening each target's
 * screen, then the WeChat, Moments, Weibo and Facebook screens launched directly with share
 * extras. install registers a package with Robolectric's package manager so the share SDKs find
 * the target app. Each screen's outgoing intent is then picked out with sentTo or App.nextStarted,
 * and its extras are checked, along with whether the screen finishes and which toast it shows.
 */
package com.kt.app.util.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.kt.o100c.R;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.util.dialog.ShareDialog;
import com.kt.standin.App;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Sharing a cover, product, store or talk: the share sheet, then WeChat, Moments, Weibo or Facebook. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * URL ends in 2001, the goodsNo of the product page opened below, so the link the sheet builds
     * for that page is expected to equal it.
     */
    static final String IMAGE = "https://m.shop.example/images/product.png";
    static final String URL = WebPage.SNSSHARE_PROD.getFullUrl() + "2001";

    @Before
    public void setUp() throws Exception {
        App.server();
    }

    /** Tells the package manager that an app is installed; WeChat with its signature and API level as its SDK reads them. */
    public static void install(String packageName, int wechatApi) throws Exception {
        // The API value goes into the package's metadata under the key the WeChat SDK reads, and
        // the signature is copied by reflection from that SDK's private WX_APP_SIGNATURE so its
        // signature check matches; both are written whatever the package, and the Weibo test
        // passes 0.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", wechatApi);
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        info.signatures = new Signature[] {new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The next started activity that belongs to another app's package. */
    public static Intent sentTo(String packageName) {
        // Started intents are taken off the queue one by one and matched by component package, or
        // else by the package set on the intent; intents passed over are consumed, and null means
        // the queue ran out.
        for (Intent next = App.nextStarted(); next != null; next = App.nextStarted()) {
            String target = next.getComponent() != null ? next.getComponent().getPackageName() : next.getPackage();
            if (packageName.equals(target)) {
                return next;
            }
        }
        return null;
    }

    private static Intent share(Class<? extends Activity> screen, String image) {
        // Title, contents and image extras are fixed here; a null image lets the tests check the
        // screens that need one and the one that does not.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("INTENT_EXTRA_SHARE_URL", URL)
                .putExtra("INTENT_EXTRA_SHARE_TITLE", "Lip tint")
                .putExtra("INTENT_EXTRA_SHARE_CONTS", "Best seller")
                .putExtra("INTENT_EXTRA_SHARE_IMGURL", image);
    }


    /** Opens the page's share sheet, taps a target and returns the screen it started. */
    private static Intent shareTo(DetailActivity page, int target) {
        // Taps the share item in the page's menu bar, waits for the ShareDialog fragment and taps
        // the target view in it; the result is null when the tap starts nothing.
        App.settle(200);
        ((GnbMenuView) page.findViewById(R.id.gnbMenuView)).getView("share").performClick();
        App.settle(200);
        App.fragment(page.getSupportFragmentManager(), ShareDialog.class).getView().findViewById(target).performClick();
        return App.nextStarted();
    }

    @Test
    public void theSheetOfAProductPageBuildsItsLinkAndChecksTheApp() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DetailActivity.startWeb(caller, "product", WebPage.PROD_DETAIL.getFullUrl() + "?goodsNo=2001");
        DetailActivity page = App.launch(DetailActivity.class, shadowOf(caller).getNextStartedActivity());
        // With no WeChat package installed the tap starts nothing and shows the installApp toast;
        // after install with API value 0 the sheet starts ShareWechat, and Facebook starts with no
        // install at all.
        assertNull(shareTo(page, R.id.contents_wechat));
        assertEquals(page.getString(R.string.installApp), ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm", 0);
        Intent wechat = shareTo(page, R.id.contents_wechat);
        assertEquals(ShareWechat.class.getName(), wechat.getComponent().getClassName());
        assertEquals(URL, wechat.getStringExtra("INTENT_EXTRA_SHARE_URL"));

        Intent facebook = shareTo(page, R.id.contents_facebook);
        assertEquals(ShareFacebook.class.getName(), facebook.getComponent().getClassName());
        assertEquals(URL, facebook.getStringExtra("INTENT_EXTRA_SHARE_URL"));
        assertNull("only one share starts", App.nextStarted());
    }

    @Test
    public void withoutALinkTheSheetClosesItself() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With null as its first argument, the link, the sheet removes itself after show(), so no
        // ShareDialog fragment is left.
        ShareDialog.newInstance(null, "999", "1", "t", "c", IMAGE).show(host.getSupportFragmentManager(), "share");
        App.settle(200);
        assertNull(App.fragment(host.getSupportFragmentManager(), ShareDialog.class));
    }

    @Test
    public void wechatGetsTheWebPageWithItsThumbnail() throws Exception {
        // With the higher API value installed, the message goes to WeChat with scene 0, the page
        // URL, the title and thumbnail bytes, and the screen stays open; without an image the
        // screen instead finishes with the share_no_data toast.
        install("com.tencent.mm", 0x21020001);
        ShareWechat screen = App.launch(ShareWechat.class, share(ShareWechat.class, IMAGE));
        Intent sent = sentTo("com.tencent.mm");
        assertNotNull(sent);
        Bundle message = sent.getExtras();
        assertEquals(0, message.getInt("_wxapi_sendmessagetowx_req_scene"));
        assertEquals(URL, message.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("Lip tint", message.getString("_wxobject_title"));
        assertNotNull(message.getByteArray("_wxobject_thumbdata"));
        assertFalse(screen.isFinishing());

        ShareWechat noImage = App.launch(ShareWechat.class, share(ShareWechat.class, null));
        assertTrue(noImage.isFinishing());
        assertEquals(noImage.getString(R.string.share_no_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void momentsNeedsTheWechatVersionAndSharesWithoutAnImage() throws Exception {
        // With the lower API value Moments refuses, finishing with the wechat_moments_ver toast
        // and sending nothing; reinstalling with the higher value lets it send with scene 1, even
        // with no image.
        install("com.tencent.mm", 0x21020000);
        ShareMoments old = App.launch(ShareMoments.class, share(ShareMoments.class, null));
        assertTrue(old.isFinishing());
        assertEquals(old.getString(R.string.wechat_moments_ver), ShadowToast.getTextOfLatestToast());
        assertNull(sentTo("com.tencent.mm"));

        install("com.tencent.mm", 0x21020001);
        App.launch(ShareMoments.class, share(ShareMoments.class, null));
        Intent sent = sentTo("com.tencent.mm");
        assertEquals(1, sent.getExtras().getInt("_wxapi_sendmessagetowx_req_scene"));
        assertEquals(URL, sent.getExtras().getString("_wxwebpageobject_webpageUrl"));
    }

    @Test
    public void weiboGetsThePageAndImageAndItsAnswerClosesTheScreen() throws Exception {
        install(WeiboShareSDK.WEIBO_PACKAGE, 0);
        ActivityController<ShareWeibo> controller = Robolectric.buildActivity(ShareWeibo.class, share(ShareWeibo.class, IMAGE)).setup();
        App.settle(1500);
        Intent sent = sentTo(WeiboShareSDK.WEIBO_PACKAGE);
        assertEquals(URL, sent.getStringExtra(WeiboShareSDK.EXTRA_URL));
        assertTrue(sent.getBooleanExtra(WeiboShareSDK.EXTRA_HAS_IMAGE, false));
        // A new intent carrying error code 2 stands for Weibo's answer; the screen finishes and
        // shows the wechat_share_failed string.
        controller.newIntent(new Intent().putExtra(WeiboShareSDK.EXTRA_ERR_CODE, 2));
        assertTrue(controller.get().isFinishing());
        assertEquals(controller.get().getString(R.string.wechat_share_failed), ShadowToast.getTextOfLatestToast());

        // A login bundle with uid and access_token passed to WeiboShareListener.onComplete is
        // saved, and WeiboTokenStore.loadToken reads both back.
        Bundle login = new Bundle();
        login.putString("uid", "u1");
        login.putString("access_token", "tok");
        new WeiboShareListener(controller.get()).onComplete(login);
        assertEquals("tok", WeiboTokenStore.loadToken(RuntimeEnvironment.getApplication()).getToken());
        assertEquals("u1", WeiboTokenStore.loadToken(RuntimeEnvironment.getApplication()).getUid());
    }

    @Test
    public void facebookShowsItsShareDialogAndItsAnswerClosesTheScreen() {
        // INTERNET is granted before the screen starts; the next started intent is Facebook's
        // share dialog, whose METHOD_ARGS name the feed action and carry URL as the link.
        App.grant(android.Manifest.permission.INTERNET);
        ShareFacebook screen = App.launch(ShareFacebook.class, share(ShareFacebook.class, null));
        Intent dialog = App.nextStarted();
        Bundle args = dialog.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS");
        assertEquals("feed", args.getString("action"));
        assertEquals(URL, args.getBundle("params").getString("link"));
        assertFalse(screen.isFinishing());
        // what the web dialog answers once posted
        Bundle posted = new Bundle();
        posted.putString("post_id", "1_2");
        // NativeProtocol builds the reply the dialog would send with a post_id, and receiveResult
        // hands it to the screen as an OK result for the dialog intent, after which the screen
        // finishes.
        Intent answer = com.facebook.internal.NativeProtocol.createProtocolResultIntent(dialog, posted, null);
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, answer);
        assertTrue(screen.isFinishing());
    }
}
