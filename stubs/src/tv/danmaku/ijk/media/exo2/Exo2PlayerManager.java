/*
 * Stand-in for GSYVideoPlayer's exo2 kernel class Exo2PlayerManager (com.shuyu:gsyVideoPlayer-exo2),
 * which no registry here serves. Only its class is used by this app (PlayerFactory.setPlayManager);
 * it decodes nothing.
 */
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * Empty body, unlike the real ExoPlayer-backed manager.
 */
public class Exo2PlayerManager implements IPlayerManager {
}
