package com.kt.app.util.share;

import android.text.TextUtils;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.util.handler.Task;
import com.kt.o100c.util.toast.ToastUtils;

class NoDataCallback implements Task {
    final ShareImageTarget imageTarget;

    NoDataCallback(ShareImageTarget imageTarget) {
        this.imageTarget = imageTarget;
    }

    @Override
    public void execute() {
        // A failed image load is not fatal. Sharing goes ahead unless isNoData reports nothing to
        // share (no share URL), which ends the screen.
        if (TextUtils.isEmpty(imageTarget.weibo.shareUrl)) {
            ToastUtils.makeText(imageTarget.weibo, imageTarget.weibo.getString(R.string.share_no_data), Toast.LENGTH_LONG).show();
            imageTarget.weibo.finish();
        } else {
            imageTarget.weibo.shareToWeibo();
        }
    }
}
