// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, shipped as a jar only), which no registry here serves.
// Some of the app's listeners use the minified names: b and b_2 for OnInitializedListener, a0 and
// D0 for its two methods; some players are driven through d(boolean) and f(String).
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

    /** Minified name of loadVideo(String). */
    default void f(String videoId) {
        loadVideo(videoId);
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        default void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored) {
            a0(provider, player, wasRestored);
        }

        default void onInitializationFailure(Provider provider, YouTubeInitializationResult result) {
            D0(provider, result);
        }

        /** Minified name of onInitializationSuccess. */
        default void a0(Provider provider, YouTubePlayer player, boolean wasRestored) {
        }

        /** Minified name of onInitializationFailure. */
        default void D0(Provider provider, YouTubeInitializationResult result) {
        }
    }

    /** Minified name of OnInitializedListener. */
    interface b extends OnInitializedListener {
    }

    /** Minified name of OnInitializedListener. */
    interface b_2 extends OnInitializedListener {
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
