/*
 * Decides what follows the image upload. If status equals the number of upload items, the talk is
 * sent with that list; otherwise the loading view is hidden and the error dialog shown. With 3
 * items, status 3 proceeds and status 2 stops. Nothing runs once the activity is inactive.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.android.volley.VolleyError;
import com.kt.aws.upload.UploadFinishCallback;
import com.kt.aws.upload.UploadItem;
import com.kt.o100c.util.AppUtils;

import java.util.List;

class UploadCallback implements UploadFinishCallback {
    final TalkWriteActivity activity;

    UploadCallback(TalkWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadFinished(List<UploadItem> list, int status) {
        if (activity.isActive()) {
            if (list.size() == status) {
                activity.sendTalk(list);
            } else {
                activity.loadingView.setVisibility(View.GONE);
                VolleyError dm = new VolleyError();
                AppUtils.showPermitDialog(activity, dm);
            }
        }
    }
}
