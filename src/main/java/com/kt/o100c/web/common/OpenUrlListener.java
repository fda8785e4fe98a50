/*
 * Opens a stored URL in whatever app handles ACTION_VIEW for it once a dialog reports a result.
 */
package com.kt.o100c.web.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kt.o100c.util.dialog.DialogResultCallback;
import com.kt.o100c.util.log.AppLog;

class OpenUrlListener implements DialogResultCallback {

    final WebUrlOverrider owner;
    final String url;
    final Context context;

    OpenUrlListener(WebUrlOverrider owner, String url, Context context) {
        this.owner = owner;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onResult(int permit) {
        // permit is only logged, so the URL is opened for every result code. The system chooses
        // the target app from the parsed URI.
        AppLog.logInfo("WEBOverrideUrl", "VRAlertDialog() onDateSelected permit = " + permit);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
}
