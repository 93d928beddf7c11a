/*
 * Hosts the video player screen: it reads a VideoPlayerBundle from the arguments, hands it to
 * VideoPlayerViewModel and reacts to the stream of request results. A successful result carrying
 * VideoPlayerData builds an AppPlayer over the fragment's view, installs the security provider and
 * starts playback one second later. Lifecycle callbacks pause the player in onPause and release it
 * in onDestroyView. The fragment is registered with EventBus between onStart and onStop, so the
 * back event from the player controls finishes the activity.
 */
package video.player.viewmodel

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.ToastUtils
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.video_module.R
import com.dornerio.video_module.videoPlayer.OnVideoBackPressEvent
import de.greenrobot.event.EventBus

class VideoPlayerFragment : BaseFragment() {

    private lateinit var viewModel: VideoPlayerViewModel
    private var appPlayer : AppPlayer? = null

    companion object {
        fun newInstance(videoPlayerBundle: VideoPlayerBundle): VideoPlayerFragment {
            val fragment = VideoPlayerFragment()
            val arg = Bundle()
            // This key must match the one read in loadPlayerBundle.
            arg.putParcelable("video_player_bundle", videoPlayerBundle)
            fragment.arguments = arg
            return fragment
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.video_player_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is created and observed before init is fed the bundle, so results from
        // init reach onResult.
        initViewModel()
        initViewModelObservers()
        loadPlayerBundle()
    }

    private fun loadPlayerBundle() {
        arguments?.apply {
            // If the bundle is missing, the view model is never initialised and no result arrives.
            getParcelable<VideoPlayerBundle>("video_player_bundle")?.let { viewModel.init(it) }
        }

    }
    fun initViewModel() {
        viewModel = ViewModelProvider( this, VideoPlayerViewModelFactory()).get(VideoPlayerViewModel::class.java)


    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.getVideoResult().observe(viewLifecycleOwner) { onResult(it) }
    }

    private fun onResult(result: RequestResult<*>?) {
        result?.apply { dispatchResult(this) }
    }

    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                handleLoading()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun handleLoading() {

    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // Success results carrying any other data type are ignored.
        if (success.data is VideoPlayerData) {
            setupPlayer(success.data)
        }
    }

    private fun setupPlayer(data: VideoPlayerData) {
        val activity: Activity? = this.activity
        // Passes the framework fragment manager because YoutubePlayerWrapper looks up its
        // YouTubePlayerFragment there; a null activity passes null.
        appPlayer = AppPlayer(view, activity?.fragmentManager, data)
        installSecurityProvider(requireActivity())
        // The no-argument Handler posts to the current thread's looper, here the main thread, and
        // startPlayback runs after 1000 ms.
        Handler().postDelayed( { startPlayback() }, 1000)
    }

    private fun startPlayback() {
        appPlayer?.play()
    }

    private fun installSecurityProvider(activity: Activity) {
        try {
            // A repairable failure shows the Play Services error dialog with request code 0, and
            // an unavailable service is only logged. Setup continues in both cases.
            ProviderInstaller.installIfNeeded(requireContext())
        } catch (e: GooglePlayServicesRepairableException) {
            GooglePlayServicesUtil.getErrorDialog(e.connectionStatusCode, activity, 0)?.show()
        } catch (e: GooglePlayServicesNotAvailableException) {

            Log.e("SecurityException", "Google Play Services not available.")
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        ToastUtils.showToast(context, "Unable to load the video")
    }

    override fun onDestroyView() {
        appPlayer?.release()
        // Clearing the reference means a startPlayback delayed past this point finds no player.
        appPlayer = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guard avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered( this)) {
            EventBus.getDefault().register( this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        appPlayer?.pause()
        super.onPause()
    }

    /**
     * EventBus finds this handler by its method name and calls it on the main thread.
     */
    fun onEventMainThread(event: OnVideoBackPressEvent) {
        activity?.finish()
    }

}
