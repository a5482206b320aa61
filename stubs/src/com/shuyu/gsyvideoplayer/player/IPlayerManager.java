/*
 * Stand-in for GSYVideoPlayer's IPlayerManager (com.shuyu:GSYVideoPlayer), which no registry here
 * serves. The stand-in player decodes nothing, so this type only names a player kernel; this app
 * calls none of its members.
 */
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
