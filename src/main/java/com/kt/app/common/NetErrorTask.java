/*
 * Reacts to an error response: it flushes the application's cookie handler and clears the
 * auto-login flag. It then URL-decodes the header's error message as UTF-8 and starts the network
 * error dialog activity from the application context.
 */
package com.kt.app.common;

import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.dialog.NetErrDialogActivity;

import java.net.URLDecoder;

class NetErrorTask implements Runnable {
	final AuthRetryRequest authRetryRequest;
	final RequestBean bean;

	NetErrorTask(AuthRetryRequest authRetryRequest, RequestBean bean) {
		this.authRetryRequest = authRetryRequest;
		this.bean = bean;
	}

	@Override
	public void run() {
		APPlication.getInstance().flushCookieHandler();
		APPlication.getInstance().getAppInitializer().setAutoLogined(false);

		String errMsg = bean.header.errorMsg;
		try {
			// If decoding throws, for example on a malformed %-escape or a null message, the
			// undecoded value is passed to the dialog instead.
			errMsg = URLDecoder.decode(errMsg, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		NetErrDialogActivity.start(APPlication.getInstance().getApplicationContext(), null, errMsg, 2);

	}
}
