/*
 * Volley listener for the settings response. When the response reports success, it copies each
 * non-empty value from the body into the app-wide initializer reached through
 * APPlication.getInstance(). It also stores agreement URLs, chosen by their section code. Fields
 * that arrive null or empty are skipped, so the value the initializer already holds stays. A
 * response that does not report success changes nothing.
 */
package com.kt.app.main;

import android.text.TextUtils;

import com.android.volley.Response;
import com.kt.app.common.APPlication;
import com.kt.o100c.net.bean.RequestSettingBean;
import com.kt.o100c.net.bean.SettingAgrmBean;
import com.kt.o100c.util.log.AppLog;

class SettingCallback implements Response.Listener<RequestSettingBean> {

    /**
     * Held only to read its tag3 value for logging.
     */
    final MainPagerActivity activity;

    SettingCallback(MainPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestSettingBean setting) {
        if (setting.isSuccess()) {

            // Each setter below runs only for a non-empty string; TextUtils.isEmpty treats null
            // and "" the same way.
            if (!TextUtils.isEmpty(setting.body.pushMsgRcvYn)) {
                APPlication.getInstance().getAppInitializer().setPushAgree(setting.body.pushMsgRcvYn);
            }

            if (!TextUtils.isEmpty(setting.body.talkMsgRcvYn)) {
                APPlication.getInstance().getAppInitializer().setTalkAgree(setting.body.talkMsgRcvYn);
            }

            if (!TextUtils.isEmpty(setting.body.autoLoginAgrYn)) {
                APPlication.getInstance().getAppInitializer().setAutoLoginSet(setting.body.autoLoginAgrYn);
            }

            if (!TextUtils.isEmpty(setting.body.appVer)) {
                APPlication.getInstance().getAppInitializer().setServerAppVer(setting.body.appVer);
            }

            if (!TextUtils.isEmpty(setting.body.appUpdateCd)) {
                APPlication.getInstance().getAppInitializer().setUpdateCode(setting.body.appUpdateCd);
            }

            // Entries are matched by agrmSctCd: "10" goes to setAgreementSvcUse, "20" to
            // setAgreementPrivacy and "30" to setAgreementOpenSrc. Any other code is ignored, as
            // is a null entry, a null code or an empty URL. If two entries share a code, the later
            // entry's URL is the one left stored.
            if (setting.body.agrmList != null && setting.body.agrmList.size() > 0) {

                for (SettingAgrmBean settingAgrmBean : setting.body.agrmList) {

                    if (settingAgrmBean != null && settingAgrmBean.agrmSctCd != null) {

                        if (settingAgrmBean.agrmSctCd.equals("10")) {
                            if (!TextUtils.isEmpty(settingAgrmBean.agrmUrl)) {
                                APPlication.getInstance().getAppInitializer().setAgreementSvcUse(settingAgrmBean.agrmUrl);
                            }

                        } else if (settingAgrmBean.agrmSctCd.equals("20")) {
                            if (!TextUtils.isEmpty(settingAgrmBean.agrmUrl)) {
                                APPlication.getInstance().getAppInitializer().setAgreementPrivacy(settingAgrmBean.agrmUrl);
                            }
                        } else if (settingAgrmBean.agrmSctCd.equals("30")) {
                            if (!TextUtils.isEmpty(settingAgrmBean.agrmUrl)) {
                                APPlication.getInstance().getAppInitializer().setAgreementOpenSrc(settingAgrmBean.agrmUrl);
                            }
                        }
                    }
                }

            } else {
                AppLog.logInfo(activity.tag3, String.format("errorCode : %s, errorMsg : %s", setting.header.errorCode, setting.header.errorMsg));
            }
        }
    }
}
