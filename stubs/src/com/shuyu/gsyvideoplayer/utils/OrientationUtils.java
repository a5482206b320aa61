/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu:GSYVideoPlayer), which no registry here
 * serves. It holds only the members this app calls. It turns the activity between portrait and
 * landscape on request; it does not follow the device sensor.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private boolean mEnable = true;
    /** 0 portrait, 1 landscape. */
    private int mIsLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        // videoPlayer is ignored; the library uses it to check video size and update the
        // fullscreen button.
        mActivity = activity;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public int getIsLand() {
        return mIsLand;
    }

    /**
     * Switches between landscape and portrait, as a click on the fullscreen button asks; does
     * nothing while disabled.
     */
    public void resolveByClick() {
        if (!mEnable) {
            return;
        }
        if (mIsLand == 0) {
            mIsLand = 1;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mIsLand = 0;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Goes back to portrait if landscape.
     *
     * @return the delay in ms before the portrait layout is in place; always 0 here
     */
    public int backToProtVideo() {
        if (mIsLand > 0) {
            mIsLand = 0;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return 0;
    }

    /**
     * Stops reacting to orientation requests; the activity calls it when it is destroyed.
     */
    public void releaseListener() {
        // The library only disables its sensor listener; here this also stops resolveByClick.
        mEnable = false;
    }
}
