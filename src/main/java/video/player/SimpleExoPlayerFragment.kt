/*
 * Hosts one course video in an ExoPlayer-backed VideoPlayerManager, loading the lesson entity
 * through VideoPlayerViewModel and starting playback only after a non-blank stream URL arrives.
 * onViewCreated reads the SimpleExoBundle arguments, builds the view model and observes it. A
 * successful load stores courseModuleResponse, posts an incomplete-module status, builds and
 * starts the player, applies bundle flags and starts a per-second watch timer. Lifecycle callbacks
 * release and rebuild the player, with savedPosition carrying the position across pause, resume
 * and instance-state saves. EventBus events drive orientation switches, start and end marks and
 * screen-change analytics from onStart until onDestroy; the bundle must be read first, since the
 * load force-unwraps its ids.
 */
package video.player

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import app.image.ToastUtils
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.attributes.ClassSummaryDaoImpl
import app.toast.FragmentUtils
import app.videoplayer.DisplayUtils
import app.videoplayer.EventPlayPause
import app.videoplayer.ExoPlayerSeekListener
import app.videoplayer.VideoPlayerManager
import com.google.android.exoplayer2.Player
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseVideoEvent
import com.dornerio.tbapp.analytics.analytics_events.CourseVideoScreenChangeEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.ReportVideoClickEventBus
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.video_module.videoPlayer.EventScreenSizeChange
import com.dornerio.video_module.videoPlayer.OnVideoBackPressEvent
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import com.dornerio.video_module.databinding.SimpleExoPlayerFragmentBinding
import de.greenrobot.event.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.image.UiUtils
import video.player.viewmodel.VideoPlayerViewModel
import video.player.viewmodel.VideoPlayerViewModelFactory
import java.util.concurrent.TimeUnit

class SimpleExoPlayerFragment : BaseFragment() {

    /**
     * Null until initPlayer builds it and set back to null by releasePlayer, so every caller goes
     * through a safe call; a null controller means no player exists for the current view.
     */
    var playerController: VideoPlayerManager? = null
        private set

    private lateinit var viewModel: VideoPlayerViewModel
    /**
     * Filled by readArguments; the load in observeViewModel force-unwraps its videoId, parentId,
     * parentType and lessonId, and the completion calls force-unwrap parentId, so those must be
     * present.
     */
    var bundle: SimpleExoBundle? = null
    /**
     * The last successful entity response; onResume uses it to rebuild a released player, and
     * sendVideoAnalytics reads names, courses and targets from it.
     */
    var courseModuleResponse: CourseModuleResponse? = null
        private set
    /**
     * Holds the watch timer subscription; cleared when the timer restarts and in onPause, and
     * disposed for good in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Counter written by the watch timer and copied as text into screen-change analytics.
     */
    var watchTime = 0L
    /**
     * Taken from the bundle's playerEvent; when it is null no screen-change analytics are sent.
     */
    private var screenAttributes: CourseVideoScreenAttributes? = null

    private var isInPictureInPicture = false
    /**
     * Playback position captured in onPause and restored from instance state under
     * "VIDEO_POSITION"; onResume passes it to prepareUrl, and null means none was captured.
     */
    var savedPosition: Long? = null
    var binding: SimpleExoPlayerFragmentBinding? = null
        private set
    /**
     * If the argument is missing, bundle and screenAttributes keep their previous values.
     */
    private fun readArguments() {
        arguments?.getParcelable<SimpleExoBundle>("video_player_bundle_new")?.let {
            bundle = it
            screenAttributes = bundle?.playerEvent
        }
    }

    /**
     * Maps bundle flags onto the controller: reportIcon decides play-when-ready and fullScreenIcon
     * decides controls visibility, overriding the false defaults set in initPlayer. Does nothing
     * without a bundle or a controller.
     */
    private fun applyBundleSettings() {
        bundle?.let {
            playerController?.setPlayWhenReady(it.reportIcon)
            playerController?.setControlsVisible(it.fullScreenIcon)
        }
    }

    private fun observeViewModel() {
        // Starts the load; a null value in any of the four bundle ids throws here.
        viewModel.getEntityDetails(
            bundle?.videoId!!,
            bundle?.parentId!!,
            bundle?.parentType!!,
            bundle?.lessonId!!
        )
        // Errors only show a toast; Loading is ignored because the progress bar is driven by the
        // separate progress events below.
        viewModel.getEntityDetailsLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is RequestResult.Error -> {
                    ToastUtils.showToast(context, "Unable to load the video")
                }
                is RequestResult.Success -> {
                    onCourseModuleLoaded(it.data)

                }
                is RequestResult.Loading -> {
                }
            }
        }
        // Only content not yet handled toggles the progress bar; a null value or an already
        // consumed event changes nothing.
        viewModel.getProgressEvents().observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { isLoading ->
                if (isLoading) {
                    showProgress()
                } else {
                    hideProgress()
                }
            }
        }
    }
    /**
     * A blank or missing m3u8 stores the response but starts nothing, leaving the screen without a
     * player. Otherwise the module is reported as incomplete, the player is built and started,
     * bundle flags are applied and the watch timer restarts from zero.
     */
    private fun onCourseModuleLoaded(data: CourseModuleResponse) {
        val videoUrl = data?.data?.entity?.m3u8
        courseModuleResponse = data
        if (!videoUrl.isNullOrBlank()) {
            viewModel.notifyModuleCompletion(bundle?.parentId!!,bundle?.videoId, "incomplete", moduleType = bundle?.parentType, entityId = bundle?.lessonId)
            playVideo(data.data.entity.toVideoPlayerData())
            applyBundleSettings()
            startWatchTimer()
        }
    }

    /**
     * Builds one CourseVideoEvent from the bundle ids and the loaded entity; missing values become
     * empty strings, and only the first course and the first target are recorded.
     */
    private fun sendVideoAnalytics() {

        val entity = courseModuleResponse?.data?.entity
        val analytics = ClassSummaryDaoImpl()
        analytics.setParentId(bundle?.parentId.orEmpty())

        analytics.setVideoId(bundle?.videoId.orEmpty())

        analytics.setPlayerType("SimpleExoPlayer")

        // Title and lesson name both prefer name, then entityName, then an empty string.
        analytics.setTitle(entity?.name ?: entity?.entityName ?: "")

        analytics.setLessonName(entity?.name ?: entity?.entityName ?: "")
        val courses = courseModuleResponse?.data?.entity?.courses
        if (courses?.isNotEmpty() == true) {
            analytics.setCourseName(courses[0]?.name ?: "")
        }
        val targets = entity?.target
        if (targets?.isNotEmpty() == true) {
            analytics.setTargetName(entity?.target?.get(0)?.title ?: "")
        }
        analytics.setParentType(bundle?.parentType.orEmpty())
        Analytics.trackEvent(CourseVideoEvent(analytics), context)
    }

    // Builds the player input from a course entity; watch progress is converted from seconds to milliseconds
    private fun Entity.toVideoPlayerData(): VideoPlayerData {
        // For example, a stored progress of 90 becomes 90000, the value playVideo later passes as
        // the start position; a null isLiveNow counts as not live.
        return VideoPlayerData(
            url = m3u8,
            videoHeight = aspectRatio.height,
            videoWidth = aspectRatio.width,
            watchProgress = watchProgress * 1000,
            isLive = isLiveNow ?: false,
            duration = duration
        )
    }

    /**
     * Always starts from a fresh controller: releasing first makes initPlayer's null check pass,
     * so a new VideoPlayerManager is built for this data.
     */
    private fun playVideo(videoPlayerData: VideoPlayerData) {
        releasePlayer() // release player before init
        initPlayer(videoPlayerData)
        if (playerController?.playbackState == Player.STATE_READY) {
            if (playerController?.playbackState == Player.STATE_BUFFERING) {
                return
            }
        }
        // Play is issued after a one-second delay on the lifecycle scope, so it is cancelled if
        // the fragment is destroyed first; analytics are sent only once play has been requested.
        lifecycleScope.launch {
            delay(1000)
            playerController?.playVideo(true, videoPlayerData.watchProgress)
            sendVideoAnalytics()
        }
    }

    /**
     * Builds the controller only when none exists; an existing controller is kept, so new
     * videoPlayerData is ignored unless releasePlayer ran first. The new player starts paused with
     * controls hidden until applyBundleSettings runs.
     */
    private fun initPlayer(videoPlayerData: VideoPlayerData) {
        System.currentTimeMillis()
        if (playerController == null) {
            playerController = VideoPlayerManager(
                view,
                requireActivity().supportFragmentManager,
                videoPlayerData,
                requireActivity()
            )
            playerController?.setPlayWhenReady(false)
            playerController?.setControlsVisible(false)

            // Several callbacks only log or defer to the defaults; the others drive the progress
            // bar, container sizing, pausing and completion reporting.
            playerController?.addSeekListener(object : ExoPlayerSeekListener {
                override fun onSeekStart() {
                    super.onSeekStart()
                    Log.d("CONFIGDATA", "onConnectionBack")
                }

                override fun onSeekEnd() {
                    super.onSeekEnd()
                }

                override fun onSeekTo(position: Long) {
                    playerController?.bufferedPosition
                }

                override fun onPlayPause() {
                    super.onPlayPause()
                    Log.d("CONFIGDATA", "onConnectionLost")
                    playerController?.pausePlayback()
                }

                // Shows the progress bar and, in portrait, resizes the container to the reported
                // video size across the screen width; nothing happens once the fragment is
                // detached.
                override fun onSeekProgress(height: Int, video_width: Int) {
                    super.onSeekProgress(height, video_width)
                    val activity = activity
                    if (activity != null) {
                        viewModel.postProgressEvent(true)
                        if (!isLandScape()) {
                            // Resize the video container based on the screen width
                            resizeVideoContainer(height, video_width, DisplayUtils.getScreenWidth(activity))
                        }
                    }
                }

                // Level 2 shows and level 3 hides the progress bar, and level 4 reports the module
                // complete; other levels are ignored.
                override fun onVolumeChanged(volumeLevel: Int) {
                    when (volumeLevel) {
                        2 -> {
                            viewModel.postProgressEvent(true)
                        }
                        3 -> {
                            viewModel.postProgressEvent(false)
                        }
                        4 -> {
                            viewModel.notifyModuleCompletion(bundle?.parentId!!, bundle?.videoId, "complete", bundle?.parentType, bundle?.lessonId)
                        }
                    }
                }

                override fun onSpeedChanged(speed: Int) {
                    super.onSpeedChanged(speed)
                }

                override fun onTimeUpdate(pos: Long?) {
                    Log.d("EXO_currentPosition", pos.toString())
                }


                override fun onVideoTypeChanged(typeOfVideo: String?) {
                    super.onVideoTypeChanged(typeOfVideo)
                    Log.d("PLAYER_ERROR", typeOfVideo.orEmpty())

                }

                override fun onTitleChanged(title: String?) {
                    super.onTitleChanged(title)
                }
            })

            // The security provider is installed once for each new player. For a repairable
            // failure an error dialog is shown. If Play Services is unavailable, this only logs
            // and playback setup continues.
            installSecurityProvider(requireActivity())

        }

    }

    /**
     * Both orientation branches compute the same target, the screen width times
     * DisplayUtils.calculateRatio(height, width), and animate from the container's current height
     * to it.
     */
    fun resizeVideoContainer(height: Int, width: Int, screenWidth: Int) {
        if (!isLandScape()){
            val videoRatio = DisplayUtils.calculateRatio(height, width)
            val newWidth = screenWidth.toFloat()

            // Calculate the corresponding height based on the video aspect ratio and new width
            val newHeight = newWidth * videoRatio
            binding?.videoContainer?.let { animateHeight(it, it.height, newHeight.toInt()) }
        }
        else{
            val videoRatio = DisplayUtils.calculateRatio(height, width)
            val newWidth = screenWidth.toFloat()

            // Calculate the corresponding height based on the video aspect ratio and new width
            val newHeight = newWidth * videoRatio
            binding?.videoContainer?.let { animateHeight(it, it.height, newHeight.toInt()) }
        }
    }




    /**
     * Animates over 500 ms; each frame sets the height of both the passed view and playerContainer
     * through HeightUpdateListener.
     */
    fun animateHeight(view: View, from: Int, to: Int) {
        val animator = ValueAnimator.ofInt(from, to)
            .setDuration(500) // Customize the animation duration as needed

        animator.addUpdateListener(HeightUpdateListener(view, this))

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator() // Customize the interpolator as needed
        animatorSet.play(animator)
        animatorSet.start()
    }

    /**
     * Keeps playerContainer at the same height as the animated view on every frame, then requests
     * layout for both so the change shows at once.
     */
    private class HeightUpdateListener(private val view: View, private val fragment: SimpleExoPlayerFragment) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator?) {
            // animatedValue is an Int because animateHeight builds the animator with ofInt.
            val newHeight = animator?.animatedValue as Int
            view.layoutParams.height = newHeight
            fragment.binding?.playerContainer?.layoutParams?.height = newHeight
            view.requestLayout()
            fragment.binding?.playerContainer?.requestLayout()
        }
    }


    /**
     * The shared attributes object is mutated with the current watchTime before each event is
     * tracked.
     */
    private fun sendScreenChangeAnalytics(isFullscreen: Boolean) {
        screenAttributes?.let {
            it.watchTime = watchTime.toString()
            Analytics.trackEvent(CourseVideoScreenChangeEvent(it, isFullscreen), context)
        }
    }


    /**
     * Called from both onStop and onDestroyView, so progress is posted at each of those callbacks;
     * without a bundle nothing is posted.
     */
    private fun savePlayerState() {
        bundle?.let {
            viewModel.postVideoModuleProgress(it.parentId, it.videoId, it.lessonId, it.parentId, it.parentType)
        }
    }

    private fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding?.progressBar?.visibility= View.GONE
    }

    /**
     * Updates the security provider through Play Services. A repairable failure shows the Play
     * Services error dialog for its status code; unavailable Play Services only logs.
     */
    private fun installSecurityProvider(activity: Activity) {
        try {
            ProviderInstaller.installIfNeeded(requireContext())
        } catch (e: GooglePlayServicesRepairableException) {
            GooglePlayServicesUtil.getErrorDialog(e.connectionStatusCode, activity, 0)?.show()
        } catch (e: GooglePlayServicesNotAvailableException) {
            Log.e("SecurityException", "Google Play Services not available.")
        }
    }

    /**
     * Clearing first keeps a single timer alive. Observable.interval emits 0 after the first
     * second, 1 after the second and so on, so after 10 seconds watchTime holds 9.
     */
    private fun startWatchTimer(){
        disposables.clear()
        disposables.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    it?.let { watchTime = it }
                }
        )
    }
    /**
     * Releases the player before posting progress; the fragment-scoped view model outlives the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
        savePlayerState()
    }

    /**
     * The stream is re-prepared at the saved position only if a controller still exists. After a
     * non-PiP `onStop` the controller is null, so it is first rebuilt from the loaded module.
     */
    override fun onResume() {
        super.onResume()
        val entity = courseModuleResponse?.data?.entity
        if (entity != null && !entity.m3u8.isNullOrBlank()) {
            if (playerController == null) {
                initPlayer(entity.toVideoPlayerData())
                applyBundleSettings()
            }
            // A size of zero means the timer was cleared in onPause or never started, so it
            // restarts from zero here.
            if (disposables.size() == 0) {
                startWatchTimer()
            }
        }
        val url = playerController?.videoData?.url
        if (url != null) {
            playerController?.prepareUrl(url, savedPosition)
        }
    }



    /**
     * With handleInPiP false the watch timer stops here. The position is kept for onResume and
     * onSaveInstanceState whenever the controller reports one.
     */
    override fun onPause() {
        super.onPause()
        bundle?.let {
            if (!it.handleInPiP) {
                playerController?.resumePlayback()
                // Clearing keeps the composite usable, so a watch timer started later still ticks.
                disposables.clear()
            }
        }
        // Manually save the timestamp when pausing
        if (playerController?.getPositionSeconds() != null) {
            savedPosition = playerController?.getPositionSeconds()
        }
    }



    /**
     * Dropping the reference lets the next initPlayer build a fresh manager.
     */
    private fun releasePlayer() {
        playerController?.releasePlayers()
        playerController = null
    }

    /**
     * After dispose the composite disposes anything added later right away, so this runs only in
     * onDestroy, when no timer is started again.
     */
    private fun disposeTimers() {
        disposables.clear()
        disposables.dispose()
    }

    private fun setupListeners() {
    }

    /**
     * Marks the end of watching at the current position, releases the player unless the bundle
     * keeps playback for picture-in-picture, and posts progress; onResume rebuilds a released
     * player.
     */
    override fun onStop() {
        super.onStop()
        viewModel.markEnd(playerController?.getPositionSeconds())
        bundle?.let {
            if (!it.handleInPiP) {
                releasePlayer()
            }
        }
        savePlayerState()
    }

    /**
     * Scoped to this fragment rather than its activity, so the view model survives view recreation
     * within the same fragment.
     */
    fun initViewModel() {
        viewModel =
            ViewModelProvider(this, VideoPlayerViewModelFactory())[VideoPlayerViewModel::class.java]
    }

    companion object {
        /**
         * The bundle must carry a SimpleExoBundle under "video_player_bundle_new" for
         * readArguments to find it.
         */
        fun newInstance(bundleExtra: Bundle): SimpleExoPlayerFragment {
            return SimpleExoPlayerFragment().apply { arguments = bundleExtra }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must provide videoContainer, playerContainer and progressBar, which the
        // resize and progress code read through this binding.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.video_module.R.layout.simple_exo_player_fragment,
            container,
            false
        )
            return binding?.root

    }

    /**
     * Order matters: arguments are read before observeViewModel starts the load, because that load
     * force-unwraps bundle ids.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViewModel()
        observeViewModel()
        setupListeners()
        DisplayUtils.getScreenWidth(requireContext())

    }

    /**
     * The check keeps a second onStart from registering twice; unregistering happens only in
     * onDestroy, so events keep arriving while the fragment is stopped.
     */
    override fun onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        super.onStart()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        disposeTimers()

        super.onDestroy()
    }

    /**
     * getLong returns 0 when the key is absent, so a restored state without a saved position sets
     * savedPosition to 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            savedPosition = savedInstanceState?.getLong("VIDEO_POSITION")
        }
    }

    /**
     * The key is written only when a position was captured.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (savedPosition != null) {
            outState.putLong("VIDEO_POSITION", savedPosition!!)
        }
    }

    /**
     * Only bundles with fullScreenIcon react: the orientation becomes landscape when the event
     * reports portrait, and portrait otherwise.
     */
    fun onEventMainThread(backPress: OnVideoBackPressEvent) {

        bundle?.let {
            if (it.fullScreenIcon) {
                val activity = activity
                if (activity != null) {
                    if (!backPress.isLandScape) {
                        FragmentUtils.setOrientation(
                            activity,
                            Configuration.ORIENTATION_LANDSCAPE
                        )
                    } else {
                        FragmentUtils.setOrientation(
                            activity,
                            Configuration.ORIENTATION_PORTRAIT
                        )
                    }
                }
            }
        }
    }


    fun onEventMainThread(reportVideoClickEventBus: ReportVideoClickEventBus) {
        onReportClicked("title")
    }




    private fun onReportClicked(dashboardDeepLink: String?) {

    }

    /**
     * Start and end marks use the current position in seconds, which is null when no controller
     * exists.
     */
    fun onEventMainThread(eventPlayPause: EventPlayPause) {
        if (eventPlayPause.start) {
            viewModel.markStart(playerController?.getPositionSeconds())
        } else {
            viewModel.markEnd(playerController?.getPositionSeconds())
        }
    }

    /**
     * Ignored without a bundle or when fullScreenIcon is false. Analytics receive the orientation
     * from before the switch, then the request flips landscape and portrait.
     */
    fun onEventMainThread(eventScreenSizeChange: EventScreenSizeChange) {
        bundle?.let {
            if (!it.fullScreenIcon) return
            sendScreenChangeAnalytics(isLandScape())
            activity?.let { activity ->
                FragmentUtils.setOrientation(
                    activity,
                    if (!isLandScape()) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
                )
            }
        }
    }

    /**
     * The back callback is bound to this fragment's lifecycle, so it is active only while the
     * fragment is at least started and is removed on destroy.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackPressCallback()
    }

    /**
     * Refits the container to the stored video size after rotation; without a controller nothing
     * is resized.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Handle configuration changes, e.g., screen rotation
        playerController?.let {
            val videoData = it.videoData
            val videoHeight = videoData.videoHeight
            val videoWidth = videoData.videoWidth
            resizeVideoContainer(videoHeight, videoWidth, UiUtils.getScreenWidth(requireActivity()))
        }
    }

    /**
     * Controls are locked while in picture-in-picture and unlocked on exit. On entry the container
     * is resized using the screen width converted through pxToDpByXdpi; leaving picture-in-picture
     * does not resize.
     */
    override fun onPictureInPictureModeChanged(inPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(inPictureInPictureMode)
        isInPictureInPicture = inPictureInPictureMode
        playerController?.setControlsLocked(inPictureInPictureMode)
        if (inPictureInPictureMode) {
            // Resize the video container when entering PiP mode
            playerController?.let {
                val videoData = it.videoData
                val videoHeight = videoData.videoHeight
                val videoWidth = videoData.videoWidth
                resizeVideoContainer(videoHeight, videoWidth, UiUtils.pxToDpByXdpi(requireActivity(), UiUtils.getScreenWidth(requireActivity())) )
            }
        }
    }

    /**
     * In landscape, back rotates to portrait instead of leaving; in portrait it finishes the
     * hosting activity.
     */
    private fun registerBackPressCallback() {
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isLandScape()) {
                    activity?.let {
                        FragmentUtils.setOrientation(it, Configuration.ORIENTATION_PORTRAIT)
                    }
                } else {
                    activity?.finish()
                }
            }
        })
    }

}
