/*
 * Applies the server's settings reply to the app-wide initializer. Each non-empty field is copied
 * in: push, talk and auto-login agreement, server app version, update code, and agreement page
 * URLs. For a push-switch request it also shows the agree result. The failure path is handled
 * separately by the error listener.
 */
package com.kt.app.common;

import android.text.TextUtils;

import android.view.View;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestSettingBean;
import com.kt.o100c.net.bean.SettingAgrmBean;
import com.kt.o100c.util.log.AppLog;

class SettingsResponseListener implements Response.Listener<RequestSettingBean> {

    final SettingsActivity activity;

    /**
     * true when the request came from the push switch. Only then is the push agree result shown to
     * the user.
     */
    final boolean isPush;

    SettingsResponseListener(SettingsActivity settingsActivity, boolean z) {
        this.activity = settingsActivity;
        this.isPush = z;
    }

    @Override
    public void onResponse(RequestSettingBean requestSettingBean) {
        // Hidden first, so the spinner clears even when the response reports failure.
        this.activity.progressView.setVisibility(View.GONE);
        // A response that is not successful changes nothing and shows nothing.
        if (requestSettingBean.isSuccess()) {
            // Every field below is stored only when it is non-empty. A blank or missing field
            // leaves the previously stored value in place.
            if (!TextUtils.isEmpty(requestSettingBean.body.pushMsgRcvYn)) {
                APPlication.getInstance().getAppInitializer().setPushAgree(requestSettingBean.body.pushMsgRcvYn);
                if (this.isPush) {
                    // "Y" means agreed. For example, "N" gives showAgreeResult(false).
                    this.activity.showAgreeResult(requestSettingBean.body.pushMsgRcvYn.equals("Y"));
                }
            }
            if (!TextUtils.isEmpty(requestSettingBean.body.talkMsgRcvYn)) {
                APPlication.getInstance().getAppInitializer().setTalkAgree(requestSettingBean.body.talkMsgRcvYn);
            }
            if (!TextUtils.isEmpty(requestSettingBean.body.autoLoginAgrYn)) {
                APPlication.getInstance().getAppInitializer().setAutoLoginSet(requestSettingBean.body.autoLoginAgrYn);
            }
            if (!TextUtils.isEmpty(requestSettingBean.body.appVer)) {
                APPlication.getInstance().getAppInitializer().setServerAppVer(requestSettingBean.body.appVer);
            }
            if (!TextUtils.isEmpty(requestSettingBean.body.appUpdateCd)) {
                APPlication.getInstance().getAppInitializer().setUpdateCode(requestSettingBean.body.appUpdateCd);
            }
            if (requestSettingBean.body.agrmList != null && requestSettingBean.body.agrmList.size() > 0) {
                // Stores the agreement page URL for each agreement section code
                for (SettingAgrmBean settingAgrmBean : requestSettingBean.body.agrmList) {
                    // Entries that are null or have no code are skipped. Codes map as follows:
                    // "10" to service use, "20" to privacy, "30" to open source. For example, code
                    // "20" with a non-empty URL goes to setAgreementPrivacy. Code "40" matches no
                    // branch and is ignored, and an empty URL keeps the old value.
                    if (settingAgrmBean != null && settingAgrmBean.agrmSctCd != null) {
                        if (settingAgrmBean.agrmSctCd.equals("10")) {
                            if (!TextUtils.isEmpty(settingAgrmBean.agrmUrl)) {
                                APPlication.getInstance().getAppInitializer().setAgreementSvcUse(settingAgrmBean.agrmUrl);
                            }
                        } else if (settingAgrmBean.agrmSctCd.equals("20")) {
                            if (!TextUtils.isEmpty(settingAgrmBean.agrmUrl)) {
                                APPlication.getInstance().getAppInitializer().setAgreementPrivacy(settingAgrmBean.agrmUrl);
                            }
                        } else if (settingAgrmBean.agrmSctCd.equals("30") && !TextUtils.isEmpty(settingAgrmBean.agrmUrl)) {
                            APPlication.getInstance().getAppInitializer().setAgreementOpenSrc(settingAgrmBean.agrmUrl);
                        }
                    }
                }
            } else {
                // This runs inside a successful response when the agreement list is null or empty.
                // It only logs the header's error code and message.
                AppLog.logInfo("SettingsActivity",
                        String.format("errorCode : %s, errorMsg : %s", requestSettingBean.header.errorCode, requestSettingBean.header.errorMsg));
            }
        }
    }
}
