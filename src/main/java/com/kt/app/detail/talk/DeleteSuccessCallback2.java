package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.y;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.AppUtils;

class DeleteSuccessCallback2 implements y<RequestBean> {
    final DeleteTalkCallback deleteCallback;

    DeleteSuccessCallback2(DeleteTalkCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void a(RequestBean response) {
        if (!deleteCallback.viewHolder.activity.isActive()) {
            return;
        }
        // A delivered but unsuccessful response shows a dialog; success does nothing here.
        if (!response.isSuccess()) {
            AppUtils.showPermitDialog(deleteCallback.viewHolder.activity, new ad());
        }
    }
}
