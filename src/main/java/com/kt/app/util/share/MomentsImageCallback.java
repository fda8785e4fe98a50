/*
 * Picasso target for the thumbnail image that ShareMoments requests. Both outcomes hide the
 * progress view and hand a Task to a TaskPoster bound to the activity, whose execute() calls
 * shareWebpage. A loaded bitmap is first stored in the activity's thumbnail field, so the message
 * built afterwards carries it; a failed load leaves that field untouched.
 */
package com.kt.app.util.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

class MomentsImageCallback implements Target {

    final ShareMoments activity;

    MomentsImageCallback(ShareMoments activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        AppLog.logInfo("ShareMoments", "onBitmapLoaded.");
        activity.progressView.setVisibility(View.GONE);
        activity.thumbnail = bitmap;
        TaskPoster taskPoster = new TaskPoster(activity);
        taskPoster.post(new MomentsLoadedCallback(this));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        AppLog.logInfo("ShareMoments", "onBitmapFailed");
        activity.progressView.setVisibility(View.GONE);
        TaskPoster taskPoster = new TaskPoster(activity);
        taskPoster.post(new MomentsFailedCallback(this));
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // Nothing changes here; ShareMoments made the progress view visible before starting the
        // load.
        AppLog.logInfo("ShareMoments", "onPrepareLoad");
    }
}
