// Stand-in for android-youtube-player 8.x (com.pierfrancescosoffritti.androidyoutubeplayer), whose packages no served version has.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer player);
}
