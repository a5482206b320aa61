/*
 * Reports horizontal drags on the player to a single callback registered with setCallBack.
 * ACTION_DOWN records where the finger landed, and every ACTION_MOVE reports the distance from
 * that point. The value therefore grows over the whole drag instead of measuring each step.
 */
package com.lanreto.complain.mvp.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 视频播放器：在画面上滑动时回调滑动方向和距离
 */
class VideoPlayer : StandardGSYVideoPlayer {

    /**
     * Until setCallBack is called this is null, and moves are ignored.
     */
    private var callBack: ((slideLeft: Boolean, slidingValue: Float) -> Unit)? = null
    private var downX = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setCallBack(callBack: (slideLeft: Boolean, slidingValue: Float) -> Unit) {
        this.callBack = callBack
    }

    /**
     * slidingValue is the horizontal distance from where the finger went down; a negative value
     * is a slide to the left.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> {
                val slidingValue = event.x - downX
                // A move back to the start point reports nothing. For example, a down at x 120 and
                // a move at x 120 give 0.
                if (slidingValue != 0f) {
                    callBack?.invoke(slidingValue < 0, slidingValue)
                }
            }
        }
        // Returning true claims the gesture at its first DOWN, which keeps the MOVE events coming
        // to this view.
        return true
    }
}
