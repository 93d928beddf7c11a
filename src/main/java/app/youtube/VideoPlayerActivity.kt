/*
 * Hosts a YouTube player in a support fragment and reports playback to analytics. A subclass calls
 * setup with the fragment and start attributes, then loadVideo, which starts fragment
 * initialization; on success the player is kept, this activity is registered for fullscreen and
 * state events, and the video is loaded unless the player was restored. Video starts and leaving
 * the screen are tracked, and Back first leaves fullscreen.
 */
package app.youtube

import analytics.attributes.VideoAttributes
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.VideoStartedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.resource_module.R

open class VideoPlayerActivity : BaseActivity(), YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener, YouTubePlayer.PlayerStateChangeListener {
    private var playerFragment: YouTubePlayerSupportFragment? = null
    private var player: YouTubePlayer? = null
    private var videoAttributes: VideoStartAttributes? = null
    private var fullscreen = false
    private var videoId : String = ""

    /**
     * Zero when there is no player yet.
     */
    private val currentPosition : Int
        get() {
            val currentTime : Int? = player?.currentTimeMillis
            return currentTime ?: 0
        }

    // Only read while the video is playing; any player error counts as 0
    private val duration : Int
        get() = try{
            if(player?.isPlaying == true) {
                val duration : Int? = player?.durationMillis
                 duration ?: 0
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }

    private val progressPercentText : String
            get() {
                val currentPosition = currentPosition
                val duration = duration
                // Percent of the duration reached, rounded to two decimals, e.g. 30000 of 120000
                // ms gives 25.0%; a zero duration, including any moment the video is not playing,
                // gives 0.0%.
                val percentage = if (duration != 0) Math.round((currentPosition.toDouble() / duration.toDouble() * 100) * 100) / 100.0 else 0.0
                return "$percentage%"
            }

    private val watchedMinutesText : String
            get() {
                // Minutes come from the duration, not the position, rounded to two decimals, e.g.
                // 90000 ms gives 1.5min.
                val minutes = Math.round((duration / 60000.0) * 100) / 100.0
                return "${minutes}min"
            }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?) {
        Common.showError(this.baseContext, getString(R.string.initialisation_error_occurred))
    }

    override fun onFullscreen(isFullscreen: Boolean) {
        fullscreen = isFullscreen
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?,
                                         player: YouTubePlayer?,
                                         wasRestored: Boolean) {
        this.player = player

        player?.setOnFullscreenListener(this)
        player?.setPlayerStateChangeListener(this)

        // A restored player resumes its previous state, so the video is loaded only on a fresh
        // initialization.
        if(!wasRestored && player != null) {
            player.loadVideo(videoId)
        }
    }

    protected fun getPlayer(): YouTubePlayer? = player

    override fun onVideoStarted() {
        // Nothing is tracked unless setup supplied attributes and the player has been initialized.
        val properties = videoAttributes  ?: return
        val player = getPlayer() ?: return

        // The start attributes are updated in place with the player's duration before being sent.
        properties.videoDuration = player.durationMillis.toLong()

        Analytics.trackEvent(VideoStartedEvent(properties), this)

        // The promotions screen also gets a product-click event carrying the same name, id,
        // category, position and screen, with the content type fixed to Videos.
        if(properties.screen == "LiveTestPromotions") {

           val attributes = VideoAttributes().apply {
                this.videoName = properties.videoName
                this.videoId = properties.videoId
                this.contentType = "Videos"
                this.category = properties.category
                this.position = properties.position
                this.screen = properties.screen
            }

            val event = ProductClickedEvent(attributes.toProductClickedAttributes())
            Analytics.trackEvent(event, this)
        }
    }

    override fun onBackPressed() {
       // In fullscreen, Back only exits fullscreen; otherwise the exit event is logged with the
       // progress text before the default Back handling runs.
       if(fullscreen) {
            player?.setFullscreen(false)
        } else {
           val event = ClickEvent("Videos Module - Videos", "", "Video Left", "$progressPercentText - $watchedMinutesText")
           Analytics.trackEvent(event, this)
           super.onBackPressed()
       }
    }

    /**
     * Must run before loadVideo, since initialization needs the fragment and onVideoStarted needs
     * the attributes.
     */
    protected fun setup(fragment: YouTubePlayerSupportFragment, attributes: VideoStartAttributes?) {
        playerFragment = fragment
        videoAttributes = attributes
    }

    /**
     * The id is stored first because it is only loaded later, in onInitializationSuccess; with no
     * fragment from setup, nothing happens.
     */
    protected fun loadVideo(videoId: String) {
        this.videoId = videoId
        playerFragment?.initialize("YOUR_YOUTUBE_API_KEY", this)
    }

    override fun onLoading() {
    }

    override fun onLoaded(videoId: String?) {
    }

    override fun onAdStarted() {
    }

    override fun onVideoEnded() {
    }

    override fun onError(p0: YouTubePlayer.ErrorReason?) {
    }

}
