/*
 * Stand-in for MMKV (com.tencent:mmkv). The real library is served, but its native library cannot
 * load on the JVM, so it cannot run under Robolectric. It holds only the member this app calls:
 * initialize, which makes MMKV's root directory under the app's files directory.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

/**
 * Only makes files/mmkv and returns its path; it loads no native library.
 */
public class MMKV {

    /**
     * @return the root directory's path
     */
    public static String initialize(Context context) {
        File rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }
}
