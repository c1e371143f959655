/*
 * Declares a single callback, onPermissionsResultCancel, taking an integer request code.
 */
package com.hihonor.mirror;

public interface PermissionActivityBase$GuideSettingPermissionCallback {
    void onPermissionsResultCancel(int requestCode);
}
