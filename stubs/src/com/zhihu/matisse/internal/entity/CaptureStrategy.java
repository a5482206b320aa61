/*
 * Stand-in for Matisse's CaptureStrategy (com.zhihu.android:matisse), which no registry here
 * serves: it holds the capture settings this app passes (public storage or not, the FileProvider
 * authority and the directory), its only members used here.
 */
package com.zhihu.matisse.internal.entity;

/**
 * Holds the three values only; this stub does no capture with them.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
