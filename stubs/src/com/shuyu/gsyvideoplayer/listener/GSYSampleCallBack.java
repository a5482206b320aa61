/*
 * Stand-in for GSYVideoPlayer's GSYSampleCallBack (com.shuyu:GSYVideoPlayer), which no registry here
 * serves: a VideoAllCallBack with empty bodies, holding only the callbacks this app overrides.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
