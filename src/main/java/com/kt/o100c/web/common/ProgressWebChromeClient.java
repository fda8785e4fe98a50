/*
 * Chrome client shared by the app's web views. It drives an optional progress bar from load
 * progress, turns script alerts into toasts and confirms into dialogs, and hosts script-opened
 * windows as child views. onCreateWindow saves the parent's scroll position in its tag and
 * attaches NewWindowChromeClient and NewWindowWebClient to the child, which restore the position
 * and tear the child down on close.
 */
package com.kt.o100c.web.common;

import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

import java.lang.ref.WeakReference;

public class ProgressWebChromeClient extends WebChromeClient {
	private final String TAG = "WEBChromeClient";

	/**
	 * Held weakly, so the client does not keep a destroyed screen's bar alive; when the bar is
	 * collected or was never set, the base behavior applies.
	 */
	private WeakReference<ProgressBar> progressBar = null;

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = new WeakReference<ProgressBar>(progressBar);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (view == null || view.getUrl() == null) {
			return;
		}

		ProgressBar pb = progressBar != null ? progressBar.get() : null;
		
		if (pb != null) {
			// Shows the bar only for a real page that is still loading. At 40 a hidden bar becomes
			// visible and shows 40; at 100 the bar is set to 100 and hidden.
			if ( newProgress < 100 && pb.getVisibility() == ProgressBar.GONE
						&& !view.getUrl().equals("about:blank")) {
				
				pb.setVisibility(ProgressBar.VISIBLE);
			}

			pb.setProgress(newProgress);

			if (newProgress >= 100) {
				pb.setVisibility(ProgressBar.GONE);
			}
		} else {
			super.onProgressChanged(view, newProgress);
		}

	}
	
	/** 웹페이지로부터 알림창을 받았을 경우 */
	@Override
	public boolean onJsAlert(final WebView view, final String url, final String message
											, final JsResult result) {
		AppLog.logInfo(TAG, "onJsAlert() message = " + message);

		try {
			if (!TextUtils.isEmpty(message)) {
				// The alert becomes a toast; it is confirmed at once, so page script resumes
				// without waiting for the user.
				ToastUtils.makeText(view.getContext(), message, Toast.LENGTH_SHORT)
						.show();
			}
			// Confirmed even for an empty or null message, in which case no toast appears.
			result.confirm();

		} catch (Exception e) {
			AppLog.logDebug(e.getMessage());
		}

		// Returning true tells the WebView the alert was handled, so it shows no dialog of its
		// own.
		return true;
	}

	/** JS의 Confirm메소드가 호출되었을 때 확인 다이얼로그를 띄운다. */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {

		try {
			AppLog.logInfo(TAG, "onJsConfirm() message = " + message);
			DialogHelper.showConfirmDialog(view.getContext(), String.valueOf(message)
					, new CancelClickListener(this, result)
					, new ConfirmClickListener(this, result));

		} catch (Exception e) {
			AppLog.logDebug(e.getMessage());
			// If the dialog cannot be shown, the confirm() call returns false instead of waiting.
			result.cancel();
		}

		return true;
	}

	/** JavaScript로 생성된 새창이 호출됐을 경우 자식 창을 띄우고 webView를 추가한다. */
	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, final Message resultMsg) {
		AppLog.logVerbose(TAG, "---------------------------");
		AppLog.logVerbose(TAG, "NewWindow onCreateWindow()");
		AppLog.logVerbose(TAG, "---------------------------");
		AppLog.logVerbose(TAG, "isDialog = " + isDialog + ", isUserGesture = "
				+ isUserGesture + ", resultMsg = " + resultMsg);

		WebViewCustom newWebView = new WebViewCustom(view.getContext());

		final WebView parentView = view;

		// The parent's scroll Y is kept in its tag for NewWindowChromeClient to restore, and the
		// parent jumps to the top while the child covers it.
		int y = view.getScrollY();
		view.setTag(y);
		
		view.scrollTo(0, 0);

		AppLog.logVerbose(TAG, "NewWindow ParentView Y positon >> " + y);

		newWebView.setWebChromeClient(new NewWindowChromeClient(ProgressWebChromeClient.this, parentView));
		newWebView.setWebViewClient(new NewWindowWebClient(ProgressWebChromeClient.this, null));

		parentView.addView(newWebView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		// Hands the new view back to the WebView through the transport; sending the message lets
		// the WebView load the window's content there.
		WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		transport.setWebView(newWebView);
		resultMsg.sendToTarget();

		return true;
	}

	/** JavaScript로 생성된 창이 닫혔을 경우 */
	@Override
	public void onCloseWindow(WebView window) {
		AppLog.logDebugDetail(TAG, "onCloseWindow : close==============");
		super.onCloseWindow(window);
		if (window.getTag() != null) {
			AppLog.logDebugDetail(TAG, "onCloseWindow() view's y positon >> " + window.getTag());
			window.scrollTo(0, (int) window.getTag());
		}
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Returning true marks each console message as handled, so the WebView does not log it.
		return true;
	}

}
