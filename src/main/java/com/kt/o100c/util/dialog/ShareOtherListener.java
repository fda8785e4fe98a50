/*
 * Handles the generic share option: after dismissing the share dialog it calls startShare with the
 * text and 4, then reports 4 to the callback if one exists.
 */
package com.kt.o100c.util.dialog;

import android.view.View;

// 기타 공유 시 발생되는 이벤트 리스너
class ShareOtherListener implements View.OnClickListener {
    final ShareDialog owner;
    final String shareText;

    ShareOtherListener(ShareDialog owner, String shareText) {
        this.owner = owner;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();

        owner.startShare(shareText, 4);
        if (owner.callback != null) {
            owner.callback.onResult(4);
        }
    }
}
