/*
 * Stand-in for GSYVideoPlayer's PlayerFactory (com.shuyu:GSYVideoPlayer), which no registry here
 * serves. It holds only the member this app calls: setPlayManager, which records the kernel class.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> sPlayManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        // Nothing here reads it back; the library creates its playback kernel from this class.
        sPlayManager = playManager;
    }
}
