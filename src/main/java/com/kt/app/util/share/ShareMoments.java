/*
 * Activity that shares a web page to WeChat Moments through the WeChat SDK and then closes.
 * onCreate registers the app with the SDK and reads the share extras. If there is an image URL, it
 * loads that image through Picasso into a MomentsImageCallback, whose posted tasks later call
 * shareWebpage; otherwise it calls shareWebpage at once. shareWebpage checks the installed WeChat
 * API level and the URL, builds the message with an optional thumbnail and sends it. Any failed
 * check or refused send closes the activity with a toast.
 */
package com.kt.app.util.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.kt.app.common.BaseActivity;
import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Implementation of Wechat Moments Sharing
 */
public class ShareMoments extends BaseActivity {

    private final String logTag = "ShareMoments";
    /**
     * Set to false by the first onResume; any later resume, such as coming back after the send,
     * closes the activity.
     */
    private boolean firstResume = true;
    private IWXAPI wxApi;
    private final int minWxApiVersion = 0x21020001; // 553779201

    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String imageUrl;

    // Thumbnail loaded from the image URL.
    Bitmap thumbnail;
    View progressView;
    /**
     * Kept in a field so the target stays strongly reachable during the load, because Picasso
     * holds targets only weakly.
     */
    private Target imageTarget = new MomentsImageCallback(this);

    final void shareWebpage(){
        AppLog.logInfo(logTag, "share()");
        // Reports the API level of the installed WeChat app; a value below minWxApiVersion ends
        // the activity with a version toast before anything is sent.
        int suppAPI = wxApi.getWXAppSupportAPI();
        AppLog.logInfo(logTag, "suppAPI ver = " + suppAPI);
        if(suppAPI < minWxApiVersion){
            ToastUtils.makeText(this, this.getString(R.string.wechat_moments_ver), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        if(TextUtils.isEmpty(shareUrl)){
            AppLog.logDebugDetail(logTag, "share() mShareUrl is null");
            ToastUtils.makeText(this, R.string.share_no_data, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject(shareUrl);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        if(thumbnail != null) {
            // The thumbnail is forced to exactly 150 by 150 whatever its shape; a 600 by 300
            // bitmap, for example, is shrunk 4 times across but only 2 times down, so it appears
            // stretched vertically.
            Bitmap bmp = Bitmap.createScaledBitmap(thumbnail, 150, 150, true);
            msg.setThumbImage(bmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, so two sends within the same
        // millisecond would get the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 1;

        // A false return closes the activity with a failure toast; a true return leaves it open
        // until its next resume.
        boolean sendResult = wxApi.sendReq(req);
        if(!sendResult){
            ToastUtils.makeText(this, getString(R.string.wechat_share_failed), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void registerWxApi(){
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logInfo(logTag, "onActivityResult() requestCode = " + requestCode + ", resultCode = " + resultCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        progressView = findViewById(R.id.vg_progress);

        // Runs before the extras are read, so wxApi already exists when shareWebpage or onDestroy
        // uses it.
        registerWxApi();

        Intent intent = getIntent();
        if(intent != null){
            shareUrl = intent.getStringExtra("INTENT_EXTRA_SHARE_URL");
            shareTitle = intent.getStringExtra("INTENT_EXTRA_SHARE_TITLE");
            shareContent = intent.getStringExtra("INTENT_EXTRA_SHARE_CONTS");
            imageUrl = intent.getStringExtra("INTENT_EXTRA_SHARE_IMGURL");

            AppLog.logInfo(logTag, "mTitle = " + shareTitle);
            // An empty image URL skips the load and shares at once, without a thumbnail.
            if(!TextUtils.isEmpty(imageUrl)){
                progressView.setVisibility(View.VISIBLE);
                Picasso.with(this).load(imageUrl).into(imageTarget);
            }else{
                shareWebpage();
            }
        }else{
            AppLog.logDebugDetail(logTag, "Intent shareUrl is empty");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        AppLog.logInfo(logTag, "onDestroy()");
        super.onDestroy();
        wxApi.unregisterApp();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLog.logInfo(logTag, "onNewIntent() intent = " + intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.logInfo(logTag, "onPause()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.logInfo(logTag, "onResume()");
        if(firstResume){
            firstResume = false;
        }else {
            finish();
        }
    }
}
