package app.videoplayer

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.dornerio.video_module.R
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize

/**
 * Plays one video (videoData) in the StyledPlayerView (id exoplayer) inside view, and reports the
 * player's events to the seek listeners: the playback state (2 buffering, 3 ready, 4 ended) through
 * onVolumeChanged, the video's size through onSeekProgress, seeks through onSeekTo and errors
 * through onVideoTypeChanged. Positions handed in and out by prepareUrl and getPositionSeconds are
 * in seconds.
 */
class VideoPlayerManager(
    view: View?,
    fragmentManager: FragmentManager,
    val videoData: VideoPlayerData,
    activity: Activity
) : Player.Listener {

    private val playerView: StyledPlayerView? = view?.findViewById(R.id.exoplayer)
    private var player: ExoPlayer? = ExoPlayer.Builder(activity).build()
    private val seekListeners = ArrayList<ExoPlayerSeekListener>()
    private var playWhenReady = false

    init {
        player?.addListener(this)
        playerView?.player = player
    }

    /** The player's state (1 idle, 2 buffering, 3 ready, 4 ended); null once released. */
    val playbackState: Int?
        get() = player?.playbackState

    /** The current position in ms; null once released. */
    val playbackPosition: Long?
        get() = player?.currentPosition

    /** How far the stream is loaded, in ms; null once released. */
    val bufferedPosition: Long?
        get() = player?.bufferedPosition

    fun setPlayWhenReady(playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
        player?.playWhenReady = playWhenReady
    }

    fun setControlsVisible(visible: Boolean) {
        if (visible) playerView?.showController() else playerView?.hideController()
    }

    /** While locked (picture in picture) the controls can't be shown. */
    fun setControlsLocked(locked: Boolean) {
        playerView?.useController = !locked
    }

    fun addSeekListener(listener: ExoPlayerSeekListener) {
        seekListeners.add(listener)
    }

    /** Loads videoData's stream and starts it at positionMs; it plays when play is true. */
    fun playVideo(play: Boolean, positionMs: Long) {
        val url = videoData.url ?: return
        load(url, positionMs)
        player?.playWhenReady = play
    }

    /** Loads url again at position (seconds; the start when null), as the player was left. */
    fun prepareUrl(url: String, position: Long?) {
        load(url, (position ?: 0L) * 1000)
        player?.playWhenReady = playWhenReady
    }

    private fun load(url: String, positionMs: Long) {
        player?.let {
            it.setMediaItem(MediaItem.fromUri(url), positionMs)
            it.prepare()
        }
    }

    fun pausePlayback() {
        player?.pause()
    }

    /**
     * Called as the host screen pauses outside picture in picture: playback stops where it is, so
     * prepareUrl can take it up from the same position when the screen comes back.
     */
    fun resumePlayback() {
        player?.pause()
    }

    /** The current position in whole seconds; null once released. */
    fun getPositionSeconds(): Long? = player?.currentPosition?.let { it / 1000 }

    fun releasePlayers() {
        player?.removeListener(this)
        playerView?.player = null
        player?.release()
        player = null
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        seekListeners.forEach { it.onVolumeChanged(playbackState) }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        seekListeners.forEach { it.onSeekProgress(videoSize.height, videoSize.width) }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            seekListeners.forEach { it.onSeekTo(newPosition.positionMs) }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        seekListeners.forEach { it.onVideoTypeChanged(error.message) }
    }
}
