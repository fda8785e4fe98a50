/*
 * Applies the intro request's parsed response. On success, server values are copied into the app
 * initializer: auto-login, device ID, push agreement, AWS storage settings and update information.
 * Any notices are stored on the activity, and the activity is asked to check for an app update. On
 * failure, error code E009 shows a signature-check dialog whose dismissal closes the app, and any
 * other code shows the network error.
 */
package com.kt.app.main;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.o100c.net.bean.RequestIntroBean;
import com.kt.o100c.util.log.AppLog;

/**
 * Response listener of the intro request.
 *
 */
class IntroResponseListener implements Response.Listener<RequestIntroBean> {
    
    final MainPagerActivity activity;
    
    IntroResponseListener(MainPagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(final RequestIntroBean response) {
        // Each optional string below overwrites the stored value only when it is non-empty, so a
        // blank field keeps the previous setting.
        if (response.isSuccess()) {
            // auto login?
            if (!TextUtils.isEmpty(response.body.loginYn)) {
                (APPlication.getInstance()).getAppInitializer().setAutoLogined((response.body.loginYn.equals("Y")) ? true
                        : false);
                // Example: loginYn "Y" only sets auto-login true. loginYn "N" with goHomeClear
                // false also forces auto-login off and flushes cookies, even when the client still
                // thinks it is logged in. With goHomeClear true, cookies are kept.
                if (response.body.loginYn.equals("N") && !activity.goHomeClear) {
                    if ((APPlication.getInstance()).getAppInitializer().isLoggedIn()) {
                        // force sync local client with server
                        AppLog.logDebugDetail(activity.tag3,
                                "Logged in but Auto Login setting is false in server. The value may be not sync");
                    }
                    (APPlication.getInstance()).getAppInitializer().setAutoLogined(false);
                    (APPlication.getInstance()).flushCookieHandler();
                }
                
                // goHomeClear is cleared only when loginYn is present, so it is consumed by the
                // first response that carries a login flag.
                activity.goHomeClear = false;
            }
            
            // DeviceID
            if (!TextUtils.isEmpty(response.body.deviceId)) {
                (APPlication.getInstance()).getAppInitializer().setDeviceId(response.body.deviceId);
                // The default web view is created if it is missing. initNestedHelper() runs only after
                // the device id is stored.
                if ((APPlication.getInstance()).getDefaultWebView() == null) {
                    APPlication.getInstance().initWebViewManager();
                }
                (APPlication.getInstance()).getDefaultWebView().initNestedHelper();
            }
            else {
                // An empty device ID shows the network error, but the remaining fields below are
                // still read and the update check still runs.
                AppLog.logInfo(activity.tag3, "may be body is empty");
                activity.showNetworkError(new VolleyError());
            }
            
            // PushMsgReceiveYN
            if (!TextUtils.isEmpty(response.body.pushMsgRcvYn)) {
                (APPlication.getInstance()).getAppInitializer().setPushAgree(response.body.pushMsgRcvYn);
            }
            
            // 아마존 관련 설정 저장
            if (!TextUtils.isEmpty(response.body.awsAccessKeyId)) {
                (APPlication.getInstance()).getAppInitializer().setAwsAccessKey(
                        response.body.awsAccessKeyId);
            }
            // The secret and S3 values are checked one by one, so a response may update some of
            // them and leave the rest unchanged.
            if (!TextUtils.isEmpty(response.body.awsSecretAccessKey)) {
                (APPlication.getInstance()).getAppInitializer().setAwsSecretKey(response.body.awsSecretAccessKey);
            }
            if (!TextUtils.isEmpty(response.body.imgUrlBase)) {
                (APPlication.getInstance()).getAppInitializer().setAwsS3ImgUrlBase(response.body.imgUrlBase);
            }
            if (!TextUtils.isEmpty(response.body.s3BucketName)) {
                (APPlication.getInstance()).getAppInitializer().setAwsS3BucketName(response.body.s3BucketName);
            }
            if (!TextUtils.isEmpty(response.body.s3Region)) {
                (APPlication.getInstance()).getAppInitializer().setAwsS3Region(response.body.s3Region);
            }

            // introNotices is replaced only by a non-empty list, so an empty or missing list keeps
            // whatever notices were stored before.
            if(response.body.noticeList != null && response.body.noticeList.size() > 0 )
            {
                activity.introNotices = response.body.noticeList;
            }

            // 서버에서 내려준 업데이트 정보 저장
            (APPlication.getInstance()).getAppInitializer().setServerAppVer(response.body.appVer);
            (APPlication.getInstance()).getAppInitializer().setUpdateCode(response.body.appUpdateCd);
            (APPlication.getInstance()).getAppInitializer().setUpdateMarketUrl(response.body.appUpdateMarketUrl);
            // The update fields are stored above without emptiness checks, then passed unchanged
            // to checkAppUpdate.
            activity.checkAppUpdate(response.body.appVer,
                    response.body.appUpdateCd, response.body.appUpdateMarketUrl);
            
        }
        else {
            AppLog.logInfo(activity.tag3, String.format("errorCode : %s, errorMsg : %s",
                    response.header.errorCode, response.header.errorMsg));
            
            // E009 gets its own dialog. Its OK button has no handler, and dismissal goes through
            // DialogDismissListener, which finishes the app.
            if (response.header.errorCode.equals("E009")) {
                final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setMessage(R.string.signature_chk_failed)
                        .setNegativeButton(R.string.ok, null)
                        .setOnDismissListener(new DialogDismissListener(this)).create()
                        .show();
            }
            else {
                // A new VolleyError with no cause is passed, so the error display cannot show
                // details from the server's errorMsg.
                activity.showNetworkError(new VolleyError());
            }
        }
    }
}
