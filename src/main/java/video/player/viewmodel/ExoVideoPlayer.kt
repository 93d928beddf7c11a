/*
 * Streams HLS through an ExoPlayer shown in a StyledPlayerView found under the given root, and
 * wires the control view's play, fast-forward, rewind and back buttons. Construction builds the
 * player with a custom buffer policy and attaches it to the view. loadStream then applies the
 * preferred resolution, builds an HLS source from a URL and prepares playback. The mediaSource
 * field links loadStream and resumePlayback: the play button re-prepares only after a stream has
 * been loaded. pause stops the player rather than pausing it, so resuming has to set the source
 * and prepare again.
 */
package video.player.viewmodel

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.goalstate.AppPreferences
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.dornerio.video_module.R
import com.dornerio.video_module.VideoPlayerHelper
import com.dornerio.video_module.videoPlayer.OnVideoBackPressEvent
import de.greenrobot.event.EventBus

class ExoVideoPlayer(private val rootView: View) : Player.Listener {
    private val playerView = rootView.findViewById<StyledPlayerView>(R.id.exoplayer)
    /**
     * Looked up by the library's controller id and may be null, so every button lookup below is
     * null-safe and a missing control view leaves the buttons unwired.
     */
    private val controlView : StyledPlayerControlView? = playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_controller)

    private val trackSelector =  DefaultTrackSelector(rootView.context)

    /**
     * In argument order these are min buffer, max buffer, buffer before playback starts and buffer
     * after a rebuffer. Here the player keeps 50 000 ms buffered, starts once 1 500 ms is loaded
     * and resumes after a stall once 5 000 ms is loaded.
     */
    private val loadControl: DefaultLoadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(
            50000,
            50000, 1500,
            5000
        )
        .build()
    private val player : ExoPlayer? =  ExoPlayer.Builder(rootView.context).setTrackSelector(trackSelector).setLoadControl(loadControl).build()

    private val dataSourceFactory = DefaultDataSource.Factory(rootView.context)

    private var mediaSource : MediaSource? = null

    init {
        playerView.player = player
        setupListeners()
    }


    private fun setupListeners() {
        // The loading text occupies the error slot until loadStream clears it.
        playerView.setCustomErrorMessage(rootView.context.getString(com.dornerio.tbapp.resource_module.R.string.loading))
        playerView.hideController()
        playerView.requestFocus()

        player?.addListener(this)

        controlView?.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_play)?.setOnClickListener {
            onPlayClick(it)
        }

        controlView?.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_ffwd)?.setOnClickListener {
            onForwardClick(it)
        }

        controlView?.findViewById<View>(R.id.exo_rew)?.setOnClickListener {
            onRewindClick(it)
        }

        controlView?.findViewById<ImageView>(R.id.exo_fullscreen_icon)?.setOnClickListener {
            onFullscreenClick(it)
        }

        controlView?.findViewById<ImageView>(R.id.back_iv)?.setOnClickListener {
            onBackClick(it)
        }

        // Runs after the listeners are attached, so the fullscreen container is hidden even though
        // its icon has a click handler.
        hideFullscreenButton()
    }

    private fun hideFullscreenButton() {
        controlView?.findViewById<LinearLayout>(R.id.exo_fullscreen_button)?.visibility = View.GONE
    }

    private fun onPlayClick(view: View) {
        resumePlayback()
    }

    private fun onFullscreenClick(view: View) {

    }

    private fun onForwardClick(view: View) {
        seekForward()
    }

    private fun onRewindClick(view: View) {
        seekBackward()
    }

    private fun onBackClick(view: View) {
        // VideoPlayerFragment receives this event on the main thread and finishes its activity.
        EventBus.getDefault().post(OnVideoBackPressEvent(true))
    }

    private fun resumePlayback() {
        player?.run {
            // Re-preparing needs both a current item and a stored source. The saved index and
            // position are seeked to first, and the source is set with resetPosition false, so
            // playback resumes from the stop point, for example 42 000 ms. playWhenReady is set
            // either way.
            if ( playerView.player!!.currentMediaItem != null &&  mediaSource != null) {
                playerView.setCustomErrorMessage(rootView.context.getString(com.dornerio.tbapp.resource_module.R.string.loading))
                val restartIndex: Int = currentMediaItemIndex
                val startPosition: Long = currentPosition
                seekTo(restartIndex, startPosition)
                setMediaSource(mediaSource!!, false)
                prepare()
            }
            playWhenReady = true
        }
    }

    private fun seekForward() {
        player?.run {
            // Skips 10 000 ms ahead. With 95 000 as the current value and 100 000 from duration, the
            // target is 100 000.
            val position = currentPosition+ 10000
            val duration = this.duration

            seekTo(minOf(position, duration))
        }
    }

    private fun seekBackward() {
        player?.run {
            // Rewinds 10 000 ms with a floor at zero: from 4 000 ms the target is -6 000, so the
            // seek goes to 0.
            val position = currentPosition- 10000

            seekTo(maxOf(position, 0L))
        }
    }

    /**
     * The default comes from a stored string converted with toInt, so a non-numeric stored value
     * throws NumberFormatException.
     */
    fun setPreferredResolution(resolution : Int = AppPreferences.getVideoResolutionKey().toInt()) {
         VideoPlayerHelper.selectQualityTrack(trackSelector, resolution)
    }

    fun release() {
       player?.run {
           // Stopping before releasing halts loading; the player cannot be used again after
           // release.
           stop()
           release()
       }
    }

    fun pause() {
        // stop leaves the player idle, so playback resumes only through resumePlayback's
        // re-prepare path or a new loadStream.
        player?.stop()
    }

    fun loadStream(url : String, position : Long) {
        // Turns the controller on, clears the loading message and shows the controls before the
        // new source starts loading.
        playerView.useController = true
        setPreferredResolution()
        playerView.setCustomErrorMessage(null)
        playerView.showController()

         // The default data source factory feeds an HLS factory, which builds the source from the
         // parsed URL.
         mediaSource = dataSourceFactory?.run {
             HlsMediaSource.Factory(this).createMediaSource(MediaItem.fromUri(Uri.parse(url)))

         }

        player?.run {
            if (mediaSource != null) {
                playWhenReady = true
                // The position is seeked before the source is set with resetPosition false so that
                // it is kept. prepare starts loading, and playWhenReady begins playback once the 1
                // 500 ms threshold is buffered.
                seekTo(position)
                setMediaSource(mediaSource!!, false)
                prepare()
            }
        }
    }
}
