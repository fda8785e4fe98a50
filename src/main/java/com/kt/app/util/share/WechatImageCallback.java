/*
 * Picasso target for the image that ShareWechat requests. Both outcomes hide the progress view and
 * hand a Task to a TaskPoster bound to the activity, whose execute() calls shareWebpage. A loaded
 * bitmap is first stored in the activity's thumbnail field, so the message carries it; a failed
 * load leaves that field untouched, and the page is shared without it.
 */
package com.kt.app.util.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

class WechatImageCallback implements Target {

    final ShareWechat activity;

    WechatImageCallback(ShareWechat activity) {
        this.activity = activity;
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        AppLog.logInfo("ShareWechat", "onBitmapLoaded.");
        activity.progressView.setVisibility(View.GONE);
        activity.thumbnail = bitmap;
        TaskPoster taskPoster = new TaskPoster(activity);
        taskPoster.post(new WechatLoadedCallback(this));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        AppLog.logInfo("ShareWechat", "onBitmapFailed");
        activity.progressView.setVisibility(View.GONE);
        TaskPoster taskPoster = new TaskPoster(activity);
        taskPoster.post(new WechatFailedCallback(this));
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        AppLog.logInfo("ShareWechat", "onPrepareLoad");
    }
}
