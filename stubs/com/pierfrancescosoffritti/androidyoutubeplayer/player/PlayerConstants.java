// Stand-in for android-youtube-player 8.x (com.pierfrancescosoffritti.androidyoutubeplayer), whose packages no served version has.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

public final class PlayerConstants {
    private PlayerConstants() {
    }

    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
    }

    public enum PlayerError {
        UNKNOWN, INVALID_PARAMETER_IN_REQUEST, HTML_5_PLAYER, VIDEO_NOT_FOUND, VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER
    }
}
