package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.y;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.AppUtils;

class DeleteResponseListener implements y<RequestBean> {

    final DeleteConfirmListener2 parent;

    DeleteResponseListener(DeleteConfirmListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(RequestBean requestBean) {
        // Success shows nothing. A failed delete shows a dialog only while the fragment is active.
        if (this.parent.parent.fragment.isActive() && !requestBean.isSuccess())
            AppUtils.showPermitDialog(this.parent.parent.fragment.getActivity(),
                    new ad());
    }

}
