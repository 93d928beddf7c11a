// Stand-in for android-youtube-player 8.x (com.pierfrancescosoffritti.androidyoutubeplayer), whose packages no served version has.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

public class PlayerUIController {
    private boolean fullscreenButtonShown = true;
    private boolean youTubeButtonShown = true;

    PlayerUIController() {
    }

    /**
     * Only records the flag, since this stub draws no buttons.
     */
    public PlayerUIController showFullscreenButton(boolean show) {
        fullscreenButtonShown = show;
        return this;
    }

    public PlayerUIController showYouTubeButton(boolean show) {
        youTubeButtonShown = show;
        return this;
    }
}
