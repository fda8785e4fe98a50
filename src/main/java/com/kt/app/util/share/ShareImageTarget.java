/*
 * Receives the result of a Picasso image load for the Weibo share screen and passes the next step
 * to a posted task. Both outcomes hide the progress view first. On success the bitmap is stored as
 * the thumbnail and a share task is posted. On failure the no-data task is posted instead; it
 * either shares anyway or ends the screen.
 */
package com.kt.app.util.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

class ShareImageTarget implements Target {
    final ShareWeibo weibo;

    ShareImageTarget(ShareWeibo weibo) {
        this.weibo = weibo;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        AppLog.logDebugDetail("ShareWeibo", "onBitmapLoaded.");
        weibo.progressView.setVisibility(View.GONE);
        weibo.thumbnail = bitmap;
        TaskPoster taskhandler = new TaskPoster(weibo);
        taskhandler.post(new ImageRetryCallback(this));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        AppLog.logDebugDetail("ShareWeibo", "onBitmapFailed");
        weibo.progressView.setVisibility(View.GONE);
        TaskPoster taskhandler = new TaskPoster(weibo);
        taskhandler.post(new NoDataCallback(this));
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        AppLog.logDebugDetail("ShareWeibo", "onPrepareLoad");
    }
}
