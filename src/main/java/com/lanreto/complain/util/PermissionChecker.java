package com.lanreto.complain.util;

import android.Manifest;
import android.content.Context;

import pub.devrel.easypermissions.c_2;

/**
 * Each helper checks exactly one permission constant. hasLocation passes only
 * ACCESS_FINE_LOCATION, so a grant covering coarse location alone is not what it checks.
 */
public class PermissionChecker {
    public static boolean hasCamera(Context context) {
        return c_2.a(context, Manifest.permission.CAMERA);
    }
    public static boolean hasLocation(Context context) {
        return c_2.a(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }
    public static boolean hasReadSms(Context context) {
        return c_2.a(context, Manifest.permission.READ_SMS);
    }
    public static boolean hasReadPhoneState(Context context) {
        return c_2.a(context, Manifest.permission.READ_PHONE_STATE);
    }
    public static boolean hasWriteStorage(Context context) {
        return c_2.a(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    public static boolean hasRecordAudio(Context context) {
        return c_2.a(context, Manifest.permission.RECORD_AUDIO);
    }
}
