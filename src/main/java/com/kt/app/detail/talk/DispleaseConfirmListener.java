/*
 * Dialog callback for the displease confirmation. On result 0 it calls TalkApi.setTalkFavorite
 * with the held talk's id and true. The reply goes to DispleaseSuccessListener or
 * DispleaseErrorListener.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.util.dialog.DialogResultCallback;

class DispleaseConfirmListener implements DialogResultCallback {
    final DispleaseAction parent;

    DispleaseConfirmListener(DispleaseAction action) {
        parent = action;
    }

    @Override
    public void onResult(int result) {

        // Other results close the flow without sending a request.
        if (result != 0) {
            return;
        }

        com.kt.o100c.detail.talk.utils.TalkApi
                .setTalkFavorite(
                        parent.bean.getId(),
                        true,
                        new DispleaseSuccessListener(this), new DispleaseErrorListener(this));
    }
}
