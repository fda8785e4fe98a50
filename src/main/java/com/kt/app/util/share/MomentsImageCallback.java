package com.kt.app.util.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.b.a.aq;
import com.b.a.bi;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

/**
 * Both load outcomes hide the progress view and then share. A failure only means no thumbnail is
 * stored.
 */
class MomentsImageCallback implements bi {

    final ShareMoments activity;

    MomentsImageCallback(ShareMoments activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, aq loadedFrom) {
        AppLog.logInfo("ShareMoments", "onBitmapLoaded.");
        activity.progressView.setVisibility(View.GONE);
        // Stored before the task is posted, so shareWebpage sees the bitmap.
        activity.thumbnail = bitmap;
        TaskPoster taskPoster = new TaskPoster(activity);
        taskPoster.post(new MomentsLoadedCallback(this));
    }

    @Override
    public void a(Drawable errorDrawable) {
        AppLog.logInfo("ShareMoments", "onBitmapFailed");
        activity.progressView.setVisibility(View.GONE);
        TaskPoster taskPoster = new TaskPoster(activity);
        taskPoster.post(new MomentsFailedCallback(this));
    }

    @Override
    public void b(Drawable placeHolderDrawable) {
        AppLog.logInfo("ShareMoments", "onPrepareLoad");
    }
}
