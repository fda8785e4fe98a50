package com.kt.app.detail.talk;

import com.kt.o100c.util.AppUtils;

class DeleteErrorCallback implements com.a.a.x {

    final DeleteConfirmListener3 parent;

    DeleteErrorCallback(DeleteConfirmListener3 parent) {
        this.parent = parent;
    }

    /**
     * The request error is shown as received, but only while the fragment is still active.
     */
    @Override
    public void a(com.a.a.ad error) {
        final MyTalkFragment fragment = parent.holder.adapter.fragment;
        if (fragment.isActive()) {
            AppUtils.showPermitDialog(fragment.getActivity(), error);
        }
    }
}
