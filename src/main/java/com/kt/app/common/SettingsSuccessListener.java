/*
 * Copies a successful settings reply into the app initializer: the push, talk and auto-login
 * flags, the server app version and the update code, each only when non-empty, so a blank field
 * keeps the stored value. Agreement entries are matched by code "10", "20" and "30" to the
 * service-use, privacy and open-source agreement URLs.
 */
package com.kt.app.common;

import android.text.TextUtils;

import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestSettingBean;
import com.kt.o100c.net.bean.SettingAgrmBean;
import com.kt.o100c.util.log.AppLog;

final class SettingsSuccessListener implements Response.Listener<RequestSettingBean> {
	@Override
	public void onResponse(RequestSettingBean response) {

		// A response that is not a success is ignored here: nothing is stored or logged.
		if (response.isSuccess()) {

			if (!TextUtils.isEmpty(response.body.pushMsgRcvYn)) {

				APPlication.getInstance().getAppInitializer().setPushAgree(response.body.pushMsgRcvYn);
			}

			if (!TextUtils.isEmpty(response.body.talkMsgRcvYn)) {

				APPlication.getInstance().getAppInitializer().setTalkAgree(response.body.talkMsgRcvYn);
			}

			if (!TextUtils.isEmpty(response.body.autoLoginAgrYn)) {

				APPlication.getInstance().getAppInitializer().setAutoLoginSet(response.body.autoLoginAgrYn);
			}

			if (!TextUtils.isEmpty(response.body.appVer)) {

				APPlication.getInstance().getAppInitializer().setServerAppVer(response.body.appVer);
			}

			if (!TextUtils.isEmpty(response.body.appUpdateCd)) {

				APPlication.getInstance().getAppInitializer().setUpdateCode(response.body.appUpdateCd);
			}

			if (response.body.agrmList != null) {

				for (SettingAgrmBean agrm : response.body.agrmList) {

					// Null entries and entries without a code are skipped, and codes other than
					// the three below fall through without effect.
					if (agrm == null || agrm.agrmSctCd == null) {

						continue;
					}

					// Entries are applied in list order, so a repeated code overwrites the earlier
					// one. Example: two "10" entries with non-empty URLs leave the second URL
					// stored.
					if (agrm.agrmSctCd.equals("10")) {

						if (!TextUtils.isEmpty(agrm.agrmUrl)) {

							APPlication.getInstance().getAppInitializer().setAgreementSvcUse(agrm.agrmUrl);
						}

					} else if (agrm.agrmSctCd.equals("20")) {

						if (!TextUtils.isEmpty(agrm.agrmUrl)) {

							APPlication.getInstance().getAppInitializer().setAgreementPrivacy(agrm.agrmUrl);
						}

					} else if (agrm.agrmSctCd.equals("30")) {

						if (!TextUtils.isEmpty(agrm.agrmUrl)) {

							APPlication.getInstance().getAppInitializer().setAgreementOpenSrc(agrm.agrmUrl);
						}
					}
				}

			} else {

				AppLog.logInfo("SettingsActivity", String.format("errorCode : %s, errorMsg : %s", response.header.errorCode, response.header.errorMsg));
			}
		}
	}

}
