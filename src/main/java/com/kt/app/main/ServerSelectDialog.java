/*
 * A configuration dialog for choosing the operation server (0) or the development server (1). Only
 * when serverType is 1 is the choice stored in the app initializer and ApiEndpoint, a toast shown,
 * and message 99 sent to the activity's handler after one second. Every choice, including cancel,
 * resets activity.pageLoaded to false.
 */
package com.kt.app.main;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.util.dialog.ConfigDialog;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

class ServerSelectDialog extends ConfigDialog {

    /**
     * Only the value 1 makes a selection take effect; any other value just closes the dialog.
     */
    final int serverType;

    final MainPagerActivity activity;

    /**
     * Holds the server mode last picked: 0 for operation and 1 for development.
     */
    int selected = 0;

    ServerSelectDialog(MainPagerActivity activity, final Context context, final int mode,
                       final int serverType) {
        super(context, mode);
        this.activity = activity;
        this.serverType = serverType;
    }

    @Override
    public void onOperationClicked() {
        selected = 0;
        AppLog.logInfo(activity.tag3, "onFirstSelection() type = " + serverType);
        // The same value goes to the stored setting and to ApiEndpoint, so both agree on the
        // server mode.
        if (serverType == 1) {
            (APPlication.getInstance()).getAppInitializer().setTestServer(
                    selected);
            ApiEndpoint.setServerMode(selected);
            // notify to user about server switching.
            ToastUtils.makeText(activity, "Operation server has been set!",
                    Toast.LENGTH_LONG).show();
            // Message 99 is delivered 1000 ms later, which leaves time for the toast to appear
            // first.
            Message msg = Message.obtain();
            msg.what = 99;
            activity.handler.sendMessageDelayed(msg, 1000L);
        }
        dismiss();
        // The flag is reset even when serverType is not 1 and nothing was switched.
        activity.pageLoaded = false;
    }

    @Override
    public void onDevelopClicked() {
        selected = 1;
        AppLog.logInfo(activity.tag3, "onSecondSelection() type = " + serverType);
        if (serverType == 1) {
            (APPlication.getInstance()).getAppInitializer().setTestServer(
                    selected);
            ApiEndpoint.setServerMode(selected);
            // notify to user about server switching.
            ToastUtils.makeText(activity, "Development server has been set!",
                    Toast.LENGTH_LONG).show();
            Message msg = Message.obtain();
            msg.what = 99;
            // The delayed message matches the operation branch, so the handler cannot tell which
            // server was chosen except through the stored setting.
            activity.handler.sendMessageDelayed(msg, 1000L);
        }
        dismiss();
        activity.pageLoaded = false;
    }

    @Override
    public void onCancelled() {
        AppLog.logInfo(activity.tag3, "onCanceled()");
        // Cancel only resets pageLoaded; no server setting is changed.
        activity.pageLoaded = false;
    }
}
