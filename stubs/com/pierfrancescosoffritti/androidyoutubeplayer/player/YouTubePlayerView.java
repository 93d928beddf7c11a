// Stand-in for android-youtube-player 8.x (com.pierfrancescosoffritti.androidyoutubeplayer), whose packages no served version has.
// A plain view: initialize hands the listener a player that plays nothing, but keeps its state and
// reports it (ready, video id, playing, paused, cued) to the listeners added to it.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

import java.util.LinkedHashSet;
import java.util.Set;

public class YouTubePlayerView extends FrameLayout implements DefaultLifecycleObserver {
    private final PlayerUIController playerUIController = new PlayerUIController();
    private final Set<YouTubePlayerFullScreenListener> fullScreenListeners = new LinkedHashSet<>();
    private final PlainPlayer player = new PlainPlayer();
    private boolean fullScreen;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Posts onInitSuccess, then onReady on a later main-thread pass, so listeners added in
     * onInitSuccess still get onReady; handleNetworkEvents is ignored and, unlike the real view,
     * no web player is loaded.
     */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        post(() -> {
            initListener.onInitSuccess(player);
            post(player::ready);
        });
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.add(listener);
    }

    public boolean removeFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.remove(listener);
    }

    /**
     * Only flips the flag and notifies listeners; unlike the real view, the layout is not resized.
     */
    public void enterFullScreen() {
        if (!fullScreen) {
            fullScreen = true;
            for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
                listener.onYouTubePlayerEnterFullScreen();
            }
        }
    }

    public void exitFullScreen() {
        if (fullScreen) {
            fullScreen = false;
            for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
                listener.onYouTubePlayerExitFullScreen();
            }
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void release() {
        // Only drops the player's listeners; the real release also tears down its web player.
        player.listeners.clear();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        player.pause();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        release();
    }

    private static final class PlainPlayer implements YouTubePlayer {
        final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();
        private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;

        void ready() {
            for (YouTubePlayerListener listener : listeners.toArray(new YouTubePlayerListener[0])) {
                listener.onReady();
            }
        }

        private void setState(PlayerConstants.PlayerState newState) {
            if (state == newState) {
                return;
            }
            state = newState;
            for (YouTubePlayerListener listener : listeners.toArray(new YouTubePlayerListener[0])) {
                listener.onStateChange(newState);
            }
        }

        private void setVideo(String videoId) {
            for (YouTubePlayerListener listener : listeners.toArray(new YouTubePlayerListener[0])) {
                listener.onVideoId(videoId);
            }
        }

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            // Reports the id and PLAYING at once; startSeconds is ignored and BUFFERING is never
            // reported.
            setVideo(videoId);
            setState(PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            setVideo(videoId);
            setState(PlayerConstants.PlayerState.VIDEO_CUED);
        }

        @Override
        public void play() {
            setState(PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void pause() {
            if (state == PlayerConstants.PlayerState.PLAYING) {
                setState(PlayerConstants.PlayerState.PAUSED);
            }
        }

        /**
         * Does nothing, so no position is kept and onCurrentSecond is never called.
         */
        @Override
        public void seekTo(float time) {
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            return listeners.add(listener);
        }

        @Override
        public boolean removeListener(YouTubePlayerListener listener) {
            return listeners.remove(listener);
        }
    }
}
