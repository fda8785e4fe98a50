/*
 * Shows an agreement dialog fragment that cannot be cancelled, so the dialog closes only through
 * its two buttons. Each button closes it and reports to the callback set by newInstance or
 * setCallback: 0 for permit and 1 for non-permit. onCreateView inflates the layout, removes the
 * window title and background, and then wires the buttons.
 */
package com.kt.o100c.util.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.kt.o100c.R;

public class LocAgreeDialog extends DialogFragment {
	private final String tag = "LocAgreeDialog";
	private View btnPermit;
	private View btnNonPermit;
	DialogResultCallback callback;

	/**
	 * The callback must be set here or through setCallback before any button is clicked, because
	 * both listeners call it without a null check.
	 */
	public static LocAgreeDialog newInstance(DialogResultCallback callback) {
		LocAgreeDialog f = new LocAgreeDialog();
		f.setCallback(callback);

		return f;
	}

	public void setCallback(DialogResultCallback _callback) {
		callback = _callback;
	}

	private void initViews(View view) {
		btnPermit = view.findViewById(R.id.btn_permit);
		btnNonPermit = view.findViewById(R.id.btn_nonpermit);

		setCancelable(false);

		btnPermit.setOnClickListener(new LocAgreeAgreeClickListener(this));
		btnNonPermit.setOnClickListener(new LocAgreeDisagreeClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dlg_push_rcv_agree, container, false /* attachToRoot */);

        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		initViews(view);

		return view;
	}
}
