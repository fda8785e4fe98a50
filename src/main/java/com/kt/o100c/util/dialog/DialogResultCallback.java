/*
 * Callback through which these dialogs report the button or outcome that closed them.
 */
package com.kt.o100c.util.dialog;

public interface DialogResultCallback {
	void onResult(int which);
}
