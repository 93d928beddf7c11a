// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, shipped as a jar only), which no registry here serves.
// The player the fragments hand out: it plays nothing and shows nothing, but keeps its state and
// reports it (loading, loaded, started, fullscreen) to the listeners the code sets.
package com.google.android.youtube.player;

import android.os.SystemClock;

final class PlainYouTubePlayer implements YouTubePlayer {
    private OnFullscreenListener fullscreenListener;
    private PlayerStateChangeListener stateListener;
    private String videoId;
    private boolean playing;
    boolean released;
    private long startedAt;
    private long positionMillis;

    @Override
    public void loadVideo(String videoId) {
        cue(videoId);
        play();
    }

    @Override
    public void cueVideo(String videoId) {
        cue(videoId);
    }

    private void cue(String videoId) {
        checkNotReleased();
        this.videoId = videoId;
        this.playing = false;
        this.positionMillis = 0;
        if (stateListener != null) {
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
        }
    }

    @Override
    public void play() {
        checkNotReleased();
        if (videoId == null || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        if (stateListener != null) {
            stateListener.onVideoStarted();
        }
    }

    @Override
    public void pause() {
        checkNotReleased();
        if (playing) {
            positionMillis = getCurrentTimeMillis();
            playing = false;
        }
    }

    @Override
    public void release() {
        playing = false;
        released = true;
    }

    @Override
    public boolean isPlaying() {
        checkNotReleased();
        return playing;
    }

    @Override
    public int getCurrentTimeMillis() {
        checkNotReleased();
        return (int) (playing ? positionMillis + SystemClock.elapsedRealtime() - startedAt : positionMillis);
    }

    /** The length of the video is not known to a player that plays nothing. */
    @Override
    public int getDurationMillis() {
        checkNotReleased();
        return 0;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        checkNotReleased();
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        this.stateListener = listener;
    }

    private void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }
}
