/*
 * A task that, when executed, shows a NetErrDialog for the stored Volley error through the guide
 * activity's fragment manager, using tag2 as the fragment tag. The dialog's result goes to
 * NetErrorDialogCallback.
 */
package com.kt.app.common;

import com.android.volley.VolleyError;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.handler.Task;

class NetErrorRetryCallback implements Task {
	final ServiceGuideActivity activity;
	
	final VolleyError error;
	
	NetErrorRetryCallback(ServiceGuideActivity activity, VolleyError error) {
		this.activity = activity;
		this.error = error;
	}
	
	@Override
	public void execute() {
		NetErrDialog.newInstance(new NetErrorDialogCallback(this), error).show(activity.getSupportFragmentManager(), activity.tag2);
	}
}
