package com.dornerio.tbapp.ca_module.model;

import android.media.MediaPlayer;

/**
 * Holds the one MediaPlayer that reads the news notes aloud, so that the screens can release it
 * when they close.
 */
public class MediaPlayerHandler {

    private static MediaPlayer mediaPlayer;

    /** The shared player, reset for a new source; made when there is none. */
    public static MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        return mediaPlayer;
    }

    public static void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
