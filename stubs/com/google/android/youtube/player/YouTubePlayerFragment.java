// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, shipped as a jar only), which no registry here serves.
// The framework-fragment form of YouTubePlayerSupportFragment.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private PlainYouTubePlayer player;

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // A released player can't be used again: initialize then gives a new one, as a fresh start.
        boolean restored = player != null && !player.released;
        if (!restored) {
            player = new PlainYouTubePlayer();
        }
        PlainYouTubePlayer current = player;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, current, restored));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
