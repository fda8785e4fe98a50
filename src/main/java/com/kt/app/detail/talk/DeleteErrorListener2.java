package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

class DeleteErrorListener2 implements x {

    final DeleteConfirmListener2 parent;

    DeleteErrorListener2(DeleteConfirmListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(ad dialogMessage) {
        // The error dialog is skipped once the fragment is no longer active.
        if (this.parent.parent.fragment.isActive())
            AppUtils.showPermitDialog(this.parent.parent.fragment.getActivity(),
                    dialogMessage);
    }

}
