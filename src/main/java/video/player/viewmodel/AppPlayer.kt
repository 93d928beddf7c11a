/*
 * Chooses a player back end from the data's hosting medium when constructed, inflates the matching
 * layout into the root view's player_view container, and forwards play, pause and release to
 * whichever wrapper was created. At most one of the two wrapper fields is set per instance and the
 * other stays null, so the null-safe calls in pause and release reach only the active one. The
 * root view must already hold the player_view container when the object is built.
 */
package video.player.viewmodel

import android.app.FragmentManager
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerData
import com.dornerio.video_module.R

/**
 * The constructor's init block inflates the layout and builds the back end, so creating an
 * AppPlayer changes the view hierarchy right away.
 */
class AppPlayer( private val rootView: View?,
                 private val fragmentManager: FragmentManager?,
                 private val data: VideoPlayerData) {

    private var appExoPlayer: ExoVideoPlayer? = null
    private var appYoutubePlayer: YoutubePlayerWrapper? = null
    /**
     * Holds the last inflated layout so a later inflation can detach it first; isInitialized is
     * checked because it is unset before the first inflation.
     */
    lateinit var child: View

    init {
        // A hosting medium that matches neither constant creates no wrapper, so play, pause and
        // release then do nothing.
        when(data.hostingMedium) {
            VideoPlayerData.VIDEO_TYPE_LIVESTREAM -> initExoPlayer()
            VideoPlayerData.VIDEO_TYPE_YOUTUBE -> initYoutubePlayer()
        }
    }


    private fun inflatePlayerLayout(layoutId: Int): ViewGroup {
          // Detaching the previous child before adding a new one keeps a view from having two
          // parents.
          if (this::child.isInitialized) { (child.parent as ViewGroup).removeView(child) }

          // A null rootView or a missing container makes this cast throw, so construction fails
          // before anything is inflated.
          val root = rootView?.findViewById<View>(R.id.player_view) as ViewGroup

          root.removeAllViews()
        // Inflation failures are logged and rethrown, so root is only returned once the child has
        // been added and the caller then searches it for the player views.
        try {
            val systemService = rootView?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            if (systemService != null) {
                // The layout is inflated without a parent, so its size comes from the params
                // passed to addView: full width and wrap-content height.
                child = (systemService as LayoutInflater).inflate(layoutId, null)
                root.addView(child, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            } else {
                throw NullPointerException("null cannot be cast to non-null type android.view.LayoutInflater")
            }
        }
        catch (e:Exception){
            Log.e("AppPlayer " , "caught exception", e)
            throw e
        }

        return root
    }

    private fun initExoPlayer() {
        val root = inflatePlayerLayout(R.layout.inflate_exo_player)

        // The wrapper searches the returned container for its StyledPlayerView.
        appExoPlayer = ExoVideoPlayer(root)
    }

    private fun initYoutubePlayer() {
        // The returned container is not needed here; the wrapper finds its player fragment by id
        // through the fragment manager instead.
        inflatePlayerLayout(R.layout.inflate_youtube_player)

        appYoutubePlayer = YoutubePlayerWrapper(fragmentManager, data)
    }

    fun release() {
       appYoutubePlayer?.release()
       appExoPlayer?.release()
    }

    fun pause() {
        appYoutubePlayer?.pause()
        appExoPlayer?.pause()
    }

    fun play() {
        when(data.hostingMedium) {
            VideoPlayerData.VIDEO_TYPE_LIVESTREAM -> {
                // A livestream always starts at position 0, and a null url skips loading entirely.
                data.url?.let { appExoPlayer?.loadStream(it , 0) }
            }
            VideoPlayerData.VIDEO_TYPE_YOUTUBE -> appYoutubePlayer?.loadVideo()
        }
    }

}
