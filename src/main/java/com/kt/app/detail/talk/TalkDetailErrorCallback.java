package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

class TalkDetailErrorCallback implements x {
    final DeleteConfirmCallback confirmCallback;

    TalkDetailErrorCallback(DeleteConfirmCallback deleteConfirmCallback) {
        this.confirmCallback = deleteConfirmCallback;
    }

    @Override
    public void a(ad error) {
        // Shows the same permit dialog as a failed reply in TalkDetailFavoriteCallback, but passes
        // the received ad through.
        AppUtils.showPermitDialog(this.confirmCallback.holder.bottomSheetHideListener.fragment.getActivity(), error);
    }
}
