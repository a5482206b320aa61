/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry
 * here serves. It holds only the members this app calls; it decodes nothing, so starting to play
 * sets the playing state and reports the video as prepared at once.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startPlayLogic() {
        setState(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            // The library also passes title and player as objects; here none are passed.
            mVideoAllCallBack.onPrepared(mUrl);
        }
    }
}
