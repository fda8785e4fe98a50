/*
 * Shows a cancelable dialog fragment that explains a failed Volley request. newInstance stores the
 * callback and the error. onCreateView inflates the layout, then initViews classifies the error to
 * pick the message text and wires the OK button. Pressing OK and cancelling both report result 0,
 * but only when a callback is set.
 */
package com.kt.o100c.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;

public class NetErrDialog extends DialogFragment {
	private final String tag = "NetErrDialog";
	private View btnPermit;
	DialogResultCallback callback;
	private com.android.volley.VolleyError error;
	private TextView contentsText;

	public static NetErrDialog newInstance(DialogResultCallback callback, com.android.volley.VolleyError error) {
		NetErrDialog f = new NetErrDialog();
		f.setCallback(callback);
		f.setError(error);
		return f;
	}

	/**
	 * Returns true for ServerError, AuthFailureError or ParseError and logs which one matched.
	 * Within this class, it only separates these server-side types out of the fallback branch of
	 * isNetworkError.
	 */
	private boolean isServerError(com.android.volley.VolleyError _error) {
		boolean isError;
		if (_error instanceof com.android.volley.ServerError) {
			AppLog.logInfo(tag, "ServerError");
			isError = true;
		} else if (_error instanceof com.android.volley.AuthFailureError) {
			AppLog.logInfo(tag, "AuthFailureError");
			isError = true;
		} else if (_error instanceof com.android.volley.ParseError) {
			AppLog.logInfo(tag, "ParseError");
			isError = true;
		} else {
			isError = false;
		}

		return isError;
	}

	/**
	 * Returns false only for the types that isServerError matches. Timeout, no-connection, generic
	 * network errors and every other type count as network errors, and so does a null error,
	 * because every instanceof test fails. Example: an AuthFailureError fails the first three
	 * tests, isServerError then returns true, and so the server message is shown.
	 */
	private boolean isNetworkError(com.android.volley.VolleyError _error) {
		boolean isError;
		if (_error instanceof com.android.volley.TimeoutError) {
			AppLog.logInfo(tag, "TimeoutError");
			isError = true;
		} else if (_error instanceof com.android.volley.NoConnectionError) {
			AppLog.logInfo(tag, "NoConnectionError");
			isError = true;
		} else if (_error instanceof com.android.volley.NetworkError) {
			AppLog.logInfo(tag, "NetworkError");
			isError = true;
		} else if (isServerError(_error)) {
			isError = false;
		} else {
			isError = true;
		}

		AppLog.logInfo(tag, "isNetworkErr = " + isError);

		return isError;
	}

	public void setError(com.android.volley.VolleyError _error) {
		error = _error;
	}

	public void setCallback(DialogResultCallback _callback) {
		callback = _callback;
	}

	/**
	 * Runs when the back key or an outside touch cancels the dialog, which initViews allows; it
	 * reports 0, the same as the OK button.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);

		if (callback != null) {
			callback.onResult(0);
		}
	}

	private void initViews(View view) {
		btnPermit = view.findViewById(R.id.btn_permit);
		contentsText = (TextView) view.findViewById(R.id.contents);

		if (isNetworkError(error)) {
			contentsText.setText(getString(R.string.dlg_net_err_net_noresponse));

		} else {
			contentsText.setText(getString(R.string.dlg_net_err_svr_noresponse));
		}

		setCancelable(true);

		btnPermit.setOnClickListener(new NetErrDialogOkClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dlg_net_err, container, false /* attachToRoot */);

        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		initViews(view);

		return view;
	}
}
