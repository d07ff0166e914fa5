/*
 * Stand-in for the runtime-permission library's PermissionHandler (not served here): what
 * Permissions.check reports to. Only the member the app calls.
 */
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {

    /** Called once the permission is held. */
    public abstract void onGranted();
}
