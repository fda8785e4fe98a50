/*
 * Checks and requests runtime permission groups for either a support Fragment or an Activity
 * context, fixed by which constructor was used. requestPermission maps a code from 0 to 4 to a
 * permission group and checks it. When something is missing, it posts a PermissionCheckTask 100 ms
 * later, which calls handlePermissions if the request flag was true. handlePermissions either asks
 * the system directly or shows a denied dialog whose buttons are the Activity or Fragment retry
 * and confirm listeners. Those listeners read requestCode, fragment, context and dialog straight
 * from the helper, so these package-private fields are shared state.
 */
package com.kt.app.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;

public class PermissionHelper {
    private final String TAG = "PermissionMgr";
    public static final String[] LOCATION_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION };

    private final String[] CAMERA_PERMISSIONS = new String[] { Manifest.permission.CAMERA };

    private final String[] CALL_PERMISSIONS = new String[] { Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE };

    private final String[] STORAGE_PERMISSIONS = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    public static final String[] ALL_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    /**
     * Stays -1 until requestPermission runs on API 23 or later; the last stored code is the one
     * handlePermissions and the listeners use.
     */
    int requestCode = -1;
    /**
     * Only one of fragment and context is set, so each branch tests this flag before using either.
     */
    private boolean isFragment = false;
    Fragment fragment;
    Context context;
    /**
     * The helper keeps a single dialog; each new one dismisses the previous one, and every
     * listener dismisses it after its click.
     */
    AlertDialog dialog;

    public PermissionHelper(Fragment fra) {
        this.fragment = fra;
        isFragment = true;
    }

    public PermissionHelper(Context context) {
        this.context = context;
        isFragment = false;
    }

    /**
     * Returns true only when the device is below API 23 or every permission of the group is
     * already granted; an unknown code returns false with no request. Example: code 1 with the
     * camera granted returns true at once. If the camera is not granted it returns false and, with
     * request true, the system prompt or the rationale dialog follows after the delay.
     */
    public boolean requestPermission(int code, boolean request) {
        AppLog.logInfo(TAG, "requestPermission() requestCode = " + code + ", bRequest = " + request
                        + ", misFragment = " + isFragment);
        boolean result = false;
        String permissions[] = null;

        // Below API 23 permissions are granted at install time, so nothing is checked and
        // requestCode keeps its old value.
        if (Build.VERSION.SDK_INT < 23) {
            AppLog.logInfo(TAG, "Build.VERSION.SDK_INT is " + Build.VERSION.SDK_INT
                            + ", less than 23. So do nothing.");
            result = true;
        } else {
            // Stored before the lookup, so even an unknown code replaces the previous request
            // code.
            requestCode = code;
            switch (requestCode) {
                case 0:
                    permissions = LOCATION_PERMISSIONS;
                    break;
                case 1:
                    permissions = CAMERA_PERMISSIONS;
                    break;
                case 2:
                    permissions = CALL_PERMISSIONS;
                    break;
                case 3:
                    permissions = STORAGE_PERMISSIONS;
                    break;
                case 4:
                    permissions = ALL_PERMISSIONS;
                    break;
                default:
                    break;
            }

            if (permissions == null) {
                AppLog.logWarn(TAG, "No case of permission request");
            } else {
                result = checkPermissions(permissions, request);
            }
        }
        return result;
    }

    /**
     * Returns true only when the granted count equals the array length; a null or empty array
     * returns false and schedules nothing.
     */
    private boolean checkPermissions(String[] permissions, boolean request) {
        boolean result = false;
        if (permissions == null || permissions.length <= 0) {
            AppLog.logWarn(TAG, "checkPerm() invalid permissions");
        } else {
            int nCheckCnt = 0;
            final int nLen = permissions.length;
            for (int i = 0; i < nLen; i++) {
                int nRet;
                if (isFragment) {
                    // In fragment mode the check uses the fragment's host activity.
                    nRet = ContextCompat.checkSelfPermission(fragment.getActivity(), permissions[i]);
                } else {
                    nRet = ContextCompat.checkSelfPermission(context, permissions[i]);
                }
                // 0 = PERMISSION_GRANTED
                if (nRet == 0) {
                    AppLog.logInfo(TAG, "checkPerm() granted : " + permissions[i]);
                    nCheckCnt++;
                } else {
                    AppLog.logInfo(TAG, "checkPerm() not granted : " + permissions[i] + ", nLen = " + nLen
                                    + ", nGrantCnt = " + nCheckCnt);
                }
            }
            if (nCheckCnt == nLen) {
                result = true;
            } else {
                // new Handler() binds to the calling thread's looper, so this must run on a looper
                // thread such as the UI thread. The task is posted even when request is false, and
                // then it does nothing.
                Handler handler = new Handler();
                handler.postDelayed(new PermissionCheckTask(this, request, permissions), 100);
            }
        }
        return result;
    }

    /**
     * Counts the permissions for which a rationale should be shown and notes whether any of them
     * is a storage permission. With none, it asks the system for the whole array again; otherwise
     * it shows a denied dialog for requestCode. Example: code 4 with only WRITE_EXTERNAL_STORAGE
     * flagged gives a count of 1 and hasUnGrantToFinish true, so the finish text and the exit
     * button are used.
     */
    @TargetApi(value = 23)
    final void handlePermissions(String[] permissions) {
        int nShouldReqCnt = 0;
        boolean hasUnGrantToFinish = false;
        for (int i = 0; i < permissions.length; i++) {
            if (isFragment) {
                boolean shouldShowRPR = fragment.shouldShowRequestPermissionRationale(permissions[i]);
                if (shouldShowRPR) {
                    nShouldReqCnt++;
                    if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                    permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        hasUnGrantToFinish = true;
                    }
                }
            } else {
                boolean shouldShowRPR = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissions[i]);
                if (shouldShowRPR) {
                    nShouldReqCnt++;
                    if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                    permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        hasUnGrantToFinish = true;
                    }
                }
            }
        }

        AppLog.logInfo(TAG, "requestPerm() nShouldReqCnt = " + nShouldReqCnt +
                        ", hasUnGrantToFinish = " + hasUnGrantToFinish);

        // One flagged permission is enough to show the dialog instead of a new system request,
        // even if others in the array were never asked.
        if (nShouldReqCnt > 0) {
            String msg = null;
            // Codes 0 to 3 use fixed English text and only code 4 reads localized strings; an
            // unknown code leaves msg null, so neither a dialog nor a request follows.
            switch (requestCode) {

                case 0:
                    msg = "GPS permission allows us to access location data. You can not use map display.";
                    break;
                case 1:
                    msg = "CAMERA permission allows us to access the Camera. You can not use file upload using camera.";
                    break;
                case 2:
                    msg = "CALL permission allows us to make a phone call and Receive push messages. You can not make a phone call with phone number link.";
                    break;
                case 3:
                    msg = "STORAGE permission allows us to access map features and external storage. You can not use this application without this permission.";
                    break;
                case 4:
                    if (hasUnGrantToFinish) {
                        msg = isFragment ? fragment.getString(R.string.permission_all_desc_finish) :
                                        context.getString(R.string.permission_all_desc_finish);

                    } else {
                        msg = isFragment ? fragment.getString(R.string.permission_all_desc) :
                                        context.getString(R.string.permission_all_desc);

                    }
                    break;
                default:
                    msg = null;
                    AppLog.logDebugDetail(TAG, "No case ...");
                    break;

            }
            if (msg != null) {
                // The same flag picks the exit or OK label and becomes the confirm listener's
                // finishAfter, which sets the reported result.
                int postBtnName = hasUnGrantToFinish ? R.string.exit : R.string.ok;
                if (isFragment) {
                    if (dialog != null)
                        dialog.dismiss();
                    // Not cancelable, so it closes only through Retry or the second button, each
                    // of which dismisses it through the helper field.
                    dialog = new AlertDialog.Builder(fragment.getActivity())
                                    .setTitle(R.string.permission_denied)
                                    .setMessage(msg)
                                    .setPositiveButton(R.string.retry,
                                                    new FragmentPermissionRetryListener(this, permissions))
                                    .setNegativeButton(postBtnName,
                                                    new FragmentPermissionConfirmListener(this, hasUnGrantToFinish,
                                                                    permissions))
                                    .setCancelable(false).create();
                    dialog.show();
                } else {

                    if (dialog != null)
                        dialog.dismiss();
                    dialog = new AlertDialog.Builder(context)
                                    .setTitle(R.string.permission_denied)
                                    .setMessage(msg)
                                    .setPositiveButton(R.string.retry,
                                                    new ActivityPermissionRetryListener(this, permissions))
                                    .setNegativeButton(postBtnName,
                                                    new ActivityPermissionConfirmListener(this, hasUnGrantToFinish,
                                                                    permissions))
                                    .setCancelable(false).create();
                    dialog.show();
                }

            }
        } else {
            // With no rationale needed, the system prompt appears directly, and its answer goes to
            // the fragment's or activity's onRequestPermissionsResult with requestCode.
            AppLog.logInfo(TAG, "requestPermissions()");
            if (isFragment) {
                fragment.requestPermissions(permissions, requestCode);
            } else {
                ActivityCompat.requestPermissions(
                                (Activity) context, permissions, requestCode);
            }

        }
    }

}
