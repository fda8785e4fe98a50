/*
 * Activity that shares one link through the Facebook share dialog and then closes. onCreate builds
 * the CallbackManager and the dialog, registers a FacebookShareCallback on them, reads the URL
 * extra and calls shareLink. The dialog's result comes back through onActivityResult, which passes
 * it to the CallbackManager so the callback can finish the activity. A missing or empty URL ends
 * the activity with a toast before any dialog is shown.
 */
package com.kt.app.util.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.kt.app.common.BaseActivity;
import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

/** Implementation of Facebook link sharing.
 */
public class ShareFacebook extends BaseActivity {

    private final String logTag = "ShareFacebook";
    private com.facebook.CallbackManager callbackManager;
    private com.facebook.share.widget.ShareDialog shareDialog;
    private String shareUrl;

    private void shareLink() {
        AppLog.logInfo(logTag, "share()");
        // onCreate assigns shareUrl only when the extra is non-empty, so null here means the extra
        // was absent or empty.
        if(TextUtils.isEmpty(shareUrl)){
            AppLog.logDebugDetail(logTag, "share() mShareUrl is null");
            ToastUtils.makeText(this, R.string.share_no_data, Toast.LENGTH_SHORT).show();
            finish();
        }else{
            ShareLinkContent content = new com.facebook.share.model.ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareUrl)).build();
            // AUTOMATIC leaves the choice of dialog form to the SDK.
            shareDialog.show(content, com.facebook.share.widget.ShareDialog.Mode.AUTOMATIC);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logInfo(logTag, "onActivityResult() requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Without this forwarding, the registered FacebookShareCallback receives no result.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.callbackManager = CallbackManager.Factory.create();

        this.shareDialog = new com.facebook.share.widget.ShareDialog(this);
        // The callback manager has to exist before this registration, and both have to exist
        // before shareLink shows the dialog.
        this.shareDialog.registerCallback(this.callbackManager, new FacebookShareCallback(this));

        Intent intent = getIntent();
        if(intent != null){
            String url = intent.getStringExtra("INTENT_EXTRA_SHARE_URL");
            AppLog.logInfo(logTag, "shareUrl = " + url);
            if(!TextUtils.isEmpty(url)){
                this.shareUrl = url;
            }

            shareLink();
        }else{
            AppLog.logDebugDetail(logTag, "Intent shareUrl is empty");
            finish();
        }
    }
}
