// Stand-in for android-youtube-player 8.x (com.pierfrancescosoffritti.androidyoutubeplayer), whose packages no served version has.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {
    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(PlayerConstants.PlayerState state) {
    }

    @Override
    public void onError(PlayerConstants.PlayerError error) {
    }

    @Override
    public void onVideoId(String videoId) {
    }

    @Override
    public void onCurrentSecond(float second) {
    }
}
