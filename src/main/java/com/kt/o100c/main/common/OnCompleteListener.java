/*
 * No-argument callback, registered through TabController.setCompleteListener to signal completion.
 */
package com.kt.o100c.main.common;

public interface OnCompleteListener {
    public void onComplete();
}
