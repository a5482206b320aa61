/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu:GSYVideoPlayer), which no registry here
 * serves. It holds only the members this app calls: backFromWindowFull, plus the record of the
 * player now in fullscreen that the stand-in player keeps here.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static WeakReference<GSYBaseVideoPlayer> sFullscreenPlayer;

    /**
     * Called by the player when it enters fullscreen (player) or leaves it (null).
     */
    public static void setFullscreenPlayer(GSYBaseVideoPlayer player) {
        sFullscreenPlayer = player == null ? null : new WeakReference<>(player);
    }

    /**
     * Leaves fullscreen if a player of this context's activity is in it.
     *
     * @return true when a fullscreen player was closed, so the back press is consumed
     */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = sFullscreenPlayer == null ? null : sFullscreenPlayer.get();
        // Unlike the library, which looks up the fullscreen view in the activity's content view,
        // this finds the player only through the record that setFullscreenPlayer keeps.
        if (player == null || !player.isFullscreen()
                || activityOf(player.getContext()) != activityOf(context)) {
            return false;
        }
        player.quitFullscreen();
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
