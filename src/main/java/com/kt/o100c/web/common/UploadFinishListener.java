/*
 * Ends the upload step. It hides the progress bar, then passes the results to
 * FileUploader.onUploadComplete only if every item uploaded; otherwise it shows an error dialog
 * and reports failure.
 */
package com.kt.o100c.web.common;

import android.view.View;

import com.android.volley.VolleyError;
import com.kt.aws.upload.UploadFinishCallback;
import com.kt.aws.upload.UploadItem;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

import java.util.List;

class UploadFinishListener implements UploadFinishCallback{
    final FileUploader owner;

    UploadFinishListener(FileUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onUploadFinished(List<UploadItem> resultList, int uploadedCount) {
        if (owner.progressBar != null && owner.progressBar.getVisibility() == View.VISIBLE) {
            owner.progressBar.setVisibility(View.GONE);
        }

        // Any shortfall fails the whole batch: three items with two uploaded is reported as a
        // failure.
        if (resultList.size() == uploadedCount) {
            AppLog.logInfo("FileUploader", "Upload finished() uploadedCount = " + uploadedCount);
            owner.onUploadComplete(resultList);
        } else {
            AppUtils.showPermitDialog(
                    owner.context,
                    new VolleyError()
            );
            owner.notifyResult(false);
        }
    }
}
