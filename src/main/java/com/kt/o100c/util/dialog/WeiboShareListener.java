/*
 * Handles one share option: it dismisses the share dialog and shares only when the package named
 * in the check is installed, passing 3 to startShare and to the callback.
 */
package com.kt.o100c.util.dialog;

import android.view.View;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.util.toast.ToastUtils;

// 웨이보 공유 버튼 리스너 (앱이 설치되어 있지 않으면 안내 토스트 표시)
class WeiboShareListener implements View.OnClickListener {
    final ShareDialog owner;
    final View view;
    final String shareText;

    WeiboShareListener(ShareDialog owner, View view, String shareText) {
        this.owner = owner;
        this.view = view;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        // When that package is missing, a short toast is shown and the callback is not called.
        if (!owner.isAppInstalled(view.getContext(), "com.sina.weibo")) {
            ToastUtils.makeText(view.getContext(), R.string.installApp, Toast.LENGTH_SHORT).show();
        } else {
            owner.startShare(shareText, 3);
            if (owner.callback != null) {
                owner.callback.onResult(3);
            }
        }
    }
}
