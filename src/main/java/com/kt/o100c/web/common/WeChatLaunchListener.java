/*
 * After a confirmation dialog, starts a specific external app by its package name if it is
 * installed, or shows a toast if it is not. A cancel result is only logged.
 */
package com.kt.o100c.web.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.dialog.WebConfirmCallback;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

class WeChatLaunchListener implements WebConfirmCallback {

    final WebUrlOverrider owner;
    final Context context;

    WeChatLaunchListener(WebUrlOverrider owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onResult(int permit) {
        // Same result convention as the other confirm callbacks: 0 is OK, 1 is cancel, and any
        // other value does nothing.
        if (permit == 0) {
            AppLog.logInfo("WEBOverrideUrl", "OK");

            if (AppUtils.isPackageInstalled("com.tencent.mm",
                    context.getPackageManager())) {
                // Builds an explicit launcher intent for the app's entry activity.
                // FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an Activity.
                Intent intent = new Intent();
                ComponentName cn = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cn);
                intent.setPackage("com.tencent.mm");

                context.startActivity(intent);
            } else {
                // The message comes from the installApp string resource.
                ToastUtils.makeText(context, R.string.installApp,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (permit == 1) {
            AppLog.logInfo("WEBOverrideUrl", "cancel");
        }
    }
}
