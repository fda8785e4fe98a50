/*
 * Receives the confirmation result and, on result 0, calls TalkApi.setTalkFavorite with the talk's
 * id and true, chaining the reply handlers back to this object.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.util.dialog.DialogResultCallback;

class DispleaseConfirmListener2 implements DialogResultCallback {

    final DispleaseMenuListener parent;

    DispleaseConfirmListener2(DispleaseMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int which) {
        // Other result values send no request.
        if (which == 0) {
            TalkApi.setTalkFavorite(this.parent.talk.getId(), true, new DispleaseResponseListener(this),
                    new DispleaseErrorListener2(this));
        }
    }

}
