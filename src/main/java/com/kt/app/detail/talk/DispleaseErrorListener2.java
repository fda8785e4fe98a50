package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

class DispleaseErrorListener2 implements x {

    final DispleaseConfirmListener2 parent;

    DispleaseErrorListener2(DispleaseConfirmListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(ad dialogMessage) {
        // The error dialog is skipped once the fragment is no longer active.
        if (parent.parent.fragment.isActive())
            AppUtils.showPermitDialog(parent.parent.fragment.getActivity(),
                    dialogMessage);
    }

}
