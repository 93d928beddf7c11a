package app.videoplayer

/**
 * Player events a screen can listen to: seeking, play/pause, the playback state, the video size,
 * the position and errors. Every callback does nothing unless overridden.
 */
interface ExoPlayerSeekListener {
    fun onSeekStart() {}

    fun onSeekEnd() {}

    /** The player moved to position (ms). */
    fun onSeekTo(position: Long) {}

    fun onPlayPause() {}

    /** The video's size became known: height and width in pixels. */
    fun onSeekProgress(height: Int, video_width: Int) {}

    /** The playback state changed (2 buffering, 3 ready, 4 ended). */
    fun onVolumeChanged(volumeLevel: Int) {}

    fun onSpeedChanged(speed: Int) {}

    /** The current position (ms), when the player has one. */
    fun onTimeUpdate(pos: Long?) {}

    /** A playback error, with its message. */
    fun onVideoTypeChanged(typeOfVideo: String?) {}

    fun onTitleChanged(title: String?) {}
}
