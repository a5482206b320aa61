/*
 * Checks whether the app already holds a single runtime permission, through EasyPermissions. There
 * are checks for camera, fine location, SMS reading, phone state, external storage writing and
 * audio recording. Each returns true only when that permission is granted, and none of them asks
 * the user for anything.
 */
package com.lanreto.complain.util;

import android.Manifest;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionChecker {
    public static boolean hasCamera(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA);
    }
    public static boolean hasLocation(Context context) {
        // Only fine location is checked, so a grant of coarse location alone returns false.
        return EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }
    public static boolean hasReadSms(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.READ_SMS);
    }
    public static boolean hasReadPhoneState(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE);
    }
    public static boolean hasWriteStorage(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    public static boolean hasRecordAudio(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.RECORD_AUDIO);
    }
}
