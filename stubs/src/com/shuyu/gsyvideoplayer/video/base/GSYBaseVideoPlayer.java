/*
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry
 * here serves. It holds only the members this app calls. It renders and decodes nothing: it is a
 * plain FrameLayout that shows the thumb view with a start, a back and a fullscreen button, and
 * holds its url, its callback, its play state and whether it is in fullscreen.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 1;
    public static final int CURRENT_STATE_PAUSE = 2;

    protected String mUrl;
    protected boolean mCacheWithPlay;
    protected boolean mLooping;
    protected VideoAllCallBack mVideoAllCallBack;
    protected int mCurrentState = CURRENT_STATE_NORMAL;

    private final FrameLayout mThumbContainer;
    private final ImageView mStartButton;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;
    private boolean mFullscreen;
    private Activity mFullscreenActivity;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStartButton = addButton(android.R.drawable.ic_media_play, Gravity.CENTER);
        mBackButton = addButton(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        mFullscreenButton = addButton(android.R.drawable.ic_menu_zoom, Gravity.BOTTOM | Gravity.END);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the normal, playing and pause states exist here; the library also handles
                // error and completion states on this click.
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                    onVideoResume(false);
                } else {
                    startPlayLogic();
                }
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.backFromWindowFull(getContext());
            }
        });
    }

    private ImageView addButton(int drawable, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(drawable);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /** Starts playing the url set up by the option builder. */
    public abstract void startPlayLogic();

    public void setUp(String url, boolean cacheWithPlay) {
        mUrl = url;
        // cacheWithPlay is only kept here; the library uses it to cache the stream while playing.
        mCacheWithPlay = cacheWithPlay;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setLooping(boolean looping) {
        // Nothing ends playback here, so looping has no effect, unlike the library, which restarts
        // the video on completion.
        mLooping = looping;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** Shows view (the cover picture) under the buttons, in place of an earlier one. */
    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        if (view != null) {
            mThumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void setState(int state) {
        mCurrentState = state;
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    /** The player that is showing; the stand-in opens no second player for fullscreen. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    /**
     * Marks this player as in fullscreen, hiding the status bar when statusBar is true.
     *
     * @return the fullscreen player, which is this one
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar is ignored here; the library hides the action bar when it is true and adds a
        // separate fullscreen player to the window.
        if (!mFullscreen) {
            mFullscreen = true;
            if (statusBar && context instanceof Activity) {
                mFullscreenActivity = (Activity) context;
                mFullscreenActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            GSYVideoManager.setFullscreenPlayer(this);
        }
        return this;
    }

    /** Leaves fullscreen and tells the callback. */
    public void quitFullscreen() {
        if (!mFullscreen) {
            return;
        }
        leaveFullscreen();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl);
        }
    }

    private void leaveFullscreen() {
        mFullscreen = false;
        if (mFullscreenActivity != null) {
            mFullscreenActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mFullscreenActivity = null;
        }
        GSYVideoManager.setFullscreenPlayer(null);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume(boolean seek) {
        // seek is ignored; the library seeks back to the saved position when it is true.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playing and leaves fullscreen without a callback. */
    public void release() {
        setState(CURRENT_STATE_NORMAL);
        if (mFullscreen) {
            leaveFullscreen();
        }
    }
}
