/*
 * Stand-in for the Weibo SDK (not served here). The Weibo app isn't here either: a share is
 * handed to the Weibo app's package as an Intent, and its answer comes back as an Intent that
 * carries the error code.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {

    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.SHARE";
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String EXTRA_APP_KEY = "appKey";
    public static final String EXTRA_TRANSACTION = "transaction";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "actionUrl";
    public static final String EXTRA_HAS_IMAGE = "hasImage";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ERR_CODE = "errCode";

    public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
        return new IWeiboShareAPI() {
            private boolean registered;

            @Override
            public boolean registerApp() {
                registered = true;
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                return send(activity, request, null);
            }

            // This stub ignores authInfo and listener: no login page opens and the listener is
            // never called, whereas the Weibo SDK uses them to log in when it can't share through
            // the Weibo app.
            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                                       String token, WeiboAuthListener listener) {
                return send(activity, request, token);
            }

            private boolean send(Activity activity, SendMultiMessageToWeiboRequest request, String token) {
                if (!registered || request == null || request.multiMessage == null) {
                    return false;
                }
                WeiboMultiMessage message = request.multiMessage;
                Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE)
                        .putExtra(EXTRA_APP_KEY, appKey)
                        .putExtra(EXTRA_TRANSACTION, request.transaction)
                        .putExtra(EXTRA_HAS_IMAGE, message.imageObject != null)
                        .putExtra(EXTRA_TOKEN, token);
                if (message.mediaObject != null) {
                    intent.putExtra(EXTRA_TITLE, message.mediaObject.title)
                            .putExtra(EXTRA_URL, message.mediaObject.actionUrl);
                }
                try {
                    activity.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
                handler.onResponse(response);
                return true;
            }
        };
    }
}
