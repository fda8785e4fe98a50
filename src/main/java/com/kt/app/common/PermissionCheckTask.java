/*
 * Delayed step posted by PermissionHelper.checkPermissions. When run, it calls handlePermissions
 * on the helper only if the request flag was true; otherwise it does nothing.
 */
package com.kt.app.common;

class PermissionCheckTask implements Runnable {
    final PermissionHelper helper;
    final boolean shouldHandle;
    final String[] permissions;

    PermissionCheckTask(PermissionHelper helper, boolean shouldHandle, String[] permissions) {
        super();
        this.helper = helper;
        this.shouldHandle = shouldHandle;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        if (shouldHandle) {
            helper.handlePermissions(permissions);
        }
    }
}
