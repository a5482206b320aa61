/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu:GSYVideoPlayer), which no registry here
 * serves. It holds only the callbacks this app overrides.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** The video at url is ready and playing. */
    void onPrepared(String url, Object... objects);

    /** The player left fullscreen. */
    void onQuitFullscreen(String url, Object... objects);
}
