/*
 * Receives the network error dialog result for MenuFragment. Result 0 moves the fragment back with
 * moveBack2; any other value does nothing.
 */
package com.kt.o100c.detail.menu;

import com.kt.o100c.util.dialog.DialogResultCallback;
import com.kt.o100c.util.log.AppLog;

class NetErrorListener implements DialogResultCallback {

    final MenuFragment owner;

    NetErrorListener(MenuFragment owner){
        this.owner = owner;
    }

    @Override
    public void onResult(int permit) {
        AppLog.logInfo(owner.logTag, "showNetErr() onDateSelected permit = "+permit);
        if (permit == 0) {
            owner.moveBack2();
        }
    }
}
