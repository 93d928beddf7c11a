// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, shipped as a jar only), which no registry here serves.
// One player is driven through the minified name d(boolean).
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId);

    void cueVideo(String videoId);

    void play();

    void pause();

    void release();

    boolean isPlaying();

    int getCurrentTimeMillis();

    int getDurationMillis();

    void setFullscreen(boolean fullscreen);

    void setShowFullscreenButton(boolean show);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Minified name; the code calls it with false before keeping the player: taken as setShowFullscreenButton. */
    default void d(boolean show) {
        setShowFullscreenButton(show);
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        default void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored) {
        }

        default void onInitializationFailure(Provider provider, YouTubeInitializationResult result) {
        }
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        UNKNOWN
    }
}
