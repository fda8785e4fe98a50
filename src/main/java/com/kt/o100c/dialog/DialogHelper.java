/*
 * Static helpers for dp-to-pixel conversion and for non-cancelable alert dialogs.
 * showConfirmDialog and showTwoButtonDialog both lead into showDialog. showDialog builds the
 * dialog and runs DialogShowTask on the activity's UI thread, which stores the shown dialog in the
 * shared dialog field.
 */
package com.kt.o100c.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.WindowManager;

import com.kt.o100c.R;

public class DialogHelper {

    /**
     * Last dialog shown, written by DialogShowTask on the UI thread.
     */
    public static DialogInterface dialog;

    /**
     * Converts dp to pixels using the display density and truncates the result. 8dp at density 2.0
     * gives 16.
     */
    public static int dpToPx(final Context context, final float dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static synchronized void showDialog(final Context context, final int negativeBtnResId, final int neutralBtnResId, final int positiveBtnResId,
                                               final String msg, final DialogInterface.OnClickListener negativeListener,
                                               final DialogInterface.OnClickListener neutralListener, final DialogInterface.OnClickListener positiveListener) {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        // A negative resource id leaves that button out. showTwoButtonDialog passes -1 to omit the
        // neutral button.
        if (negativeBtnResId >= 0) {
            dialogBuilder.setNegativeButton(negativeBtnResId, negativeListener);
        }

        if (neutralBtnResId >= 0) {
            dialogBuilder.setNeutralButton(neutralBtnResId, neutralListener);
        }

        if (positiveBtnResId >= 0) {
            dialogBuilder.setPositiveButton(positiveBtnResId, positiveListener);
        }

        dialogBuilder.setMessage(msg);

        // Back presses and outside touches do not dismiss it, so a button is the only way to close
        // it.
        dialogBuilder.setCancelable(false);

        // context must be an Activity, or this cast throws ClassCastException.
        final Activity activity = (Activity) context;
        DialogShowTask dialogShowTask;

        try {
            dialogShowTask = new DialogShowTask(dialogBuilder);
            // runOnUiThread runs the task at once when already on the UI thread and otherwise
            // posts it. Only in the first case can a BadTokenException from show reach this catch.
            activity.runOnUiThread(dialogShowTask);
        } catch(final WindowManager.BadTokenException badTokenException) {
            badTokenException.printStackTrace();
        }

    }

    public static void showTwoButtonDialog(final Context context, final int leftBtn, final int rightButton, final String msg,
        final DialogInterface.OnClickListener leftListener, final DialogInterface.OnClickListener rightListener) {
        showDialog(context, leftBtn, -1, rightButton, msg, leftListener, null, rightListener);
    }

    public static void showConfirmDialog(final Context context, final String msg, final DialogInterface.OnClickListener cancelListener, final DialogInterface.OnClickListener okListener) {
        DialogHelper.showTwoButtonDialog(context, R.string.cancel, R.string.ok, msg, cancelListener, okListener);
    }

    static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
}
