/*
 * Dialog that plays one YouTube video whose id newInstance stores in the arguments. onCreate sets
 * the style, onCreateView inflates the player layout, onStart stretches the window, and
 * onViewCreated starts the player and wires the close views. After initialization a listener loads
 * or cues the video by lifecycle state and retries once on error, while full-screen changes switch
 * orientation and system UI.
 */
package ui.youtube

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.toast.FragmentUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.dornerio.tbapp.base.FullScreenHelper
import com.dornerio.tbapp.ui.R
import videobinding.YoutubePlayerDialogBinding

class YoutubeDialogFragment : DialogFragment() {
    lateinit var binding: YoutubePlayerDialogBinding

    companion object {
        /**
         * Bundle key written by newInstance and read back in onViewCreated.
         */
        val videoIdKey = "VIDEO_ID"

        /**
         * The id travels in arguments so it survives the system recreating the fragment.
         */
        fun newInstance(videoId: String): YoutubeDialogFragment {
            val fragment = YoutubeDialogFragment()

            val bundle = Bundle()
            bundle.putString(videoIdKey, videoId)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, which reads the theme this sets.
        setStyle(STYLE_NORMAL, com.dornerio.video_module.R.style.CustomDialogFragment)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                // Go back to portrait before closing when the player was left in landscape
                if (activity?.resources?.configuration?.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
                ) {
                    activity?.let { FragmentUtils.requestOrientation(it, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) }
                }
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so onViewCreated and initPlayer rely on this running first.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.video_module.R.layout.youtubeplayer_dialog_fragment,
            container,
            false
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists, so it fills the screen both ways.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no stored id the player is never initialized, but the close views still dismiss.
        arguments?.getString(videoIdKey)?.also { initPlayer(it) }

        binding.closeIcon?.setOnClickListener { dismiss() }
        binding.outsideLayout?.setOnClickListener { dismiss() }
    }

    /**
     * If no player view is found in the fragment's view, no full-screen listener is added.
     */
    private fun setupFullscreenListener() {
        val fullScreenHelper = FullScreenHelper(requireActivity())
        val youtubePlayerView = view?.findViewById<YouTubePlayerView>(R.id.youTubePlayerView)

        youtubePlayerView?.apply {
            addFullScreenListener(object : YouTubePlayerFullScreenListener {
                override fun onYouTubePlayerEnterFullScreen() {
                    activity?.let {
                        it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        fullScreenHelper.hideAll()
                    }
                }

                override fun onYouTubePlayerExitFullScreen() {
                    activity?.let {
                        it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        fullScreenHelper.showAll()
                    }
                }
            })
        }
    }

    private fun initPlayer(videoId: String) {
        lifecycle.addObserver(binding.youTubePlayerView)

        binding.youTubePlayerView.initialize({
            it.addListener(object : AbstractYouTubePlayerListener() {
                override fun onReady() {
                    startPlayback(it, videoId)
                }

                // Held by the listener object, so the one-retry limit counts per initialization.
                private var retried = false

                // An error retries the same id once, so an id that always fails stops after one retry.
                override fun onError(error: PlayerConstants.PlayerError) {
                    super.onError(error)

                    if (retried) return
                    retried = true
                    startPlayback(it, videoId)
                }
            })

            // Attached inside the init callback, so full-screen handling starts only after
            // initialization.
            setupFullscreenListener()
        }, true)
        // These run at once, without waiting for the init callback.
        binding.youTubePlayerView.playerUIController.showFullscreenButton(false)
        binding.youTubePlayerView.playerUIController.showYouTubeButton(false)
    }

    private fun startPlayback(player: YouTubePlayer, videoId: String) {
        // A RESUMED fragment loads the video, which starts playing; otherwise it is only cued, so
        // nothing plays off-screen. Both begin at 0 seconds.
        when (lifecycle.currentState == Lifecycle.State.RESUMED) {
            true -> player.loadVideo(videoId, 0f)
            else -> player.cueVideo(videoId, 0f)
        }
    }
}
