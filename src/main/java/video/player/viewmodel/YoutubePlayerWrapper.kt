/*
 * Adapts a YouTubePlayerFragment, found by id through the given fragment manager, to the release,
 * pause and loadVideo calls that AppPlayer makes. Initialization is asynchronous: the player is
 * stored only in onInitializationSuccess, so calls made before then or after a failure do nothing.
 * Exceptions thrown by the player are caught and discarded in all three calls.
 */
package video.player.viewmodel

import android.app.FragmentManager
import android.util.Log
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerData
import com.dornerio.video_module.R

class YoutubePlayerWrapper(fragmentManager: FragmentManager?, private val data: VideoPlayerData) :
    YouTubePlayer.OnInitializedListener {
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * The cast throws if the manager is null or no fragment has that id, and that failure ends
     * AppPlayer construction.
     */
    init {
        (fragmentManager?.findFragmentById(R.id.youtube_player) as YouTubePlayerFragment).initialize("YOUR_YOUTUBE_API_KEY" , this)
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider,
        player: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        // The reference is stored only when the provider hands back a non-null player.
        player?.apply {
            d(false)
            youTubePlayer = this
        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider,
        result: YouTubeInitializationResult,
    ) {
        Log.e("AppYoutubePlayer: " , "InitializationFailure")
    }

    fun release() {
      youTubePlayer?.run {
          try {
              pause()
              release()
          }catch (ex : Exception){}
      }
    }

    fun pause() {
        youTubePlayer?.run {
            try {
                pause()
            }catch (ex : Exception){}
        }
    }

    fun loadVideo() {
       youTubePlayer?.run {
           try {
               // Loads the video identified by data.youtudeId into the initialised player.
               loadVideo(data.youtudeId)
           }catch (ex : Exception){}
       }
    }

}
