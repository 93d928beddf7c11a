/*
 * Wires one ExoPlayer into a StyledPlayerView through a LiveStreamPlayer wrapper, switches the
 * on-screen controls between live and on-demand looks, swaps fullscreen and windowed layouts, and
 * acts as listener for the speed and quality dialogs. The constructor builds the player, creates
 * the wrapper and attaches the player to the view, then initViews registers this controller as
 * player listener and binds the control taps. Playback starts through playVideo or playUrl: each
 * picks live or on-demand mode, then calls loadMedia with the start index and playback parameters
 * that saveState last captured. Speed and quality choices are written to AppPreferences and
 * applied to the wrapper, while most taps are only turned into EventBus posts for other screens to
 * handle.
 */
package app.videoplayer

import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.videosettings.PlaybackSettingsDialogFragment
import app.videosettings.VideoSettingsListDialogFragment
import app.videosettings.VideoSettingsListener
import app.goalstate.AppPreferences
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.R.id.exo_ffwd
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.course.lesson.CourseVideoNextActivityClicked
import com.dornerio.tbapp.models.courseVideo.reportVideo.ReportVideoClickEventBus
import com.dornerio.tbapp.models.events.videoClass.EventGetMissedPollQuestion
import com.dornerio.tbapp.models.liveClassPolling.PrinoVexReminder
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.video_module.LiveStreamPlayer
import com.dornerio.video_module.R
import com.dornerio.video_module.videoPlayer.EventScreenSizeChange
import com.dornerio.video_module.videoPlayer.OnPlayerTouchEvent
import com.dornerio.video_module.videoPlayer.OnVideoBackPressEvent
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import com.dornerio.video_module.videoSettings.VideoSettingsBundle
import de.greenrobot.event.EventBus
import app.image.UiUtils
import app.image.setThrottledClickListener as setDebouncedClickListener

/**
 * Almost every control is looked up by id on controlView at call time, so each ?. chain silently
 * does nothing when the controller view or a child id is absent from the inflated layout.
 */
class PlayerViewController(
    val view: View,
    private val fragmentManager: FragmentManager,
    fragmentActivity: FragmentActivity
) : Player.Listener, VideoSettingsListener {
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Default player size of 360 by 640, used by initViews before any video supplies its own
     * dimensions; playVideo replaces it only when both video dimensions are non-zero.
     */
    private var playerWidth = 360
    private var playerHeight = 640
    private val playerView: StyledPlayerView = view.findViewById(R.id.exoplayer)
    private val controlView: StyledPlayerControlView? = playerView.findViewById(R.id.exo_controller)
    /**
     * Read once from a boolean resource at construction and never reassigned here, so every
     * landscape branch below follows the resource configuration the view was created with.
     */
    private var isLandscape: Boolean =
        view.context.resources.getBoolean(com.dornerio.tbapp.resource_module.R.bool.isLandscape)
    private val trackSelector: DefaultTrackSelector = DefaultTrackSelector(view.context)
    /**
     * Read by onPositionDiscontinuity; setSeekListener hands its listener to the wrapper rather
     * than storing it in this field.
     */
    private var seekListener: ExoPlayerSeekListener? = null
    private var isLive = false
    private var player: ExoPlayer?
    private var playbackController: LiveStreamPlayer
    /**
     * These three are filled by saveState and handed back to loadMedia by playUrl and playVideo;
     * they stay null until saveState first runs.
     */
    private var savedStartIndex: Int? = null
    private var savedPositionMs: Long? = null
    private var savedPlaybackParameters: PlaybackParameters? = null
    /**
     * Heights reported by the wrapper, refreshed only when a quality dialog is opened; null before
     * that, and onSpeedRequested passes whatever list was last cached.
     */
    private var availableQualities: ArrayList<Int>? = null
    private var playbackSpeed = LiveStreamPlayer.SPEED_NORMAL
    /**
     * -1 marks that no explicit resolution is chosen; playVideo loads it from AppPreferences and
     * onQualitySelected overwrites it.
     */
    private var selectedResolution = -1
    /**
     * Stays QUALITY_UNSET until setPreferredResolution runs; onQualitySelected consults it only
     * when the user picks -1.
     */
    private var preferredResolution = LiveStreamPlayer.QUALITY_UNSET
    /**
     * Both dialogs are lateinit; onSpeedSelected and onQualitySelected call sheetModal.dismiss(),
     * which throws if neither request method has assigned sheetModal yet.
     */
    lateinit var sheetModal: VideoSettingsListDialogFragment
    lateinit var videoSettingsBottomSheetModal: PlaybackSettingsDialogFragment

    companion object {

    }

    init {
        // DefaultLoadControl takes min buffer, max buffer, buffer before first playback and buffer
        // after a rebuffer, so playback starts once 1.5 s is loaded, resumes after 5 s following a
        // stall, and the player keeps up to 50 s ahead.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(50000, 50000, 1500, 5000)
            .build()
        val playerBuilder = ExoPlayer.Builder(view.context)
        // The player must exist before setPlayer and initViews run, since initViews adds this
        // controller as its listener.
        player = playerBuilder.setTrackSelector(trackSelector).setLoadControl(loadControl).build()
        playbackController = LiveStreamPlayer(
            view.context,
            playerView,
            controlView,
            "",
            false,
            ""
        )
        // The view gets the same player instance the wrapper controls, so the view and the wrapper
        // operate one shared playback.
        playerView.setPlayer(player)
        DefaultDataSource.Factory(view.context)
        initViews()
    }

    fun getPlayerView(): StyledPlayerView {
        return playerView
    }

    /**
     * The live tag is hidden, playback stops and the hide event is always posted. This clears a
     * stale poll badge even when show is false; ShowPrinoVex follows only when show is true.
     */
    fun onPrinoVexChanged(show: Boolean, question: OngoingQuestion) {

        setLiveTagVisible(false)
        playbackController.stopPlayer()

        //To hide poll badge if it is in view
        EventBus.getDefault().post(PrinoVexReminder.HidePrinoVexReminder())

        if (show) {
            //To show if poll question available
            EventBus.getDefault().post(PrinoVexReminder.ShowPrinoVex(question))
        }
    }

    /**
     * Enabling clears the rewind and fast-forward images with resource 0, which leaves those views
     * in place but blank, and hides play/pause, the time bar and the fullscreen button; disabling
     * restores both drawables and shows the three views again.
     */
    fun setCompactControls(enable: Boolean) {
        if (enable) {
            controlView?.findViewById<ImageView>(R.id.exo_rew)?.setImageResource(0)
            controlView?.findViewById<ImageView>(exo_ffwd)?.setImageResource(0)
            controlView?.findViewById<FrameLayout>(R.id.play_pause_fl)?.visibility = View.GONE
            controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)?.visibility = View.GONE
            controlView?.findViewById<LinearLayout>(R.id.exo_fullscreen_button)?.visibility =
                View.GONE
        } else {
            controlView?.findViewById<ImageView>(R.id.exo_rew)
                ?.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_player_backward)
            controlView?.findViewById<ImageView>(exo_ffwd)
                ?.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_player_forward)
            controlView?.findViewById<FrameLayout>(R.id.play_pause_fl)?.visibility = View.VISIBLE
            controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)?.visibility =
                View.VISIBLE
            controlView?.findViewById<LinearLayout>(R.id.exo_fullscreen_button)?.visibility =
                View.VISIBLE
        }
    }

    private fun setupPollClick() {
        // Bound only from setLiveMode, so the poll icon becomes tappable once live mode has been
        // entered; the 2000 argument goes to the throttled click helper.
        controlView?.findViewById<ImageView>(R.id.poll_iv)
            ?.setDebouncedClickListener(2000) {
                EventBus.getDefault().post(EventGetMissedPollQuestion())
            }
    }

    /**
     * Snapshot of the current live flag, speed and resolved quality; later changes do not reach a
     * dialog already built from it.
     */
    private fun createSettingsBundle(autoPlay: Boolean) =
        VideoSettingsBundle(isLive, playbackSpeed, resolveQuality(), autoPlay)

    override fun onSpeedRequested() {
        sheetModal = VideoSettingsListDialogFragment.newInstance(
            settings = VideoSettingsListDialogFragment.speedType,
            currentValue = playbackSpeed,
            resolutionList = availableQualities
        )
        sheetModal.setListener(this)
        sheetModal.show(fragmentManager, sheetModal.tag)
    }

    /**
     * The list is refreshed before newInstance so resolveQuality, evaluated for currentValue,
     * matches against the heights the wrapper reports now.
     */
    override fun onQualityRequested() {
        availableQualities = playbackController.getAvailableHeights()
        sheetModal = VideoSettingsListDialogFragment.newInstance(
            settings = VideoSettingsListDialogFragment.qualityType,
            currentValue = resolveQuality(),
            resolutionList = availableQualities
        )
        Log.d("SPEED", "onVideoQualityClicked: $availableQualities")
        sheetModal.setListener(this)
        sheetModal.show(fragmentManager, sheetModal.tag)
    }

    /**
     * Only playerWidth and playerHeight are stored; the screen height is used only in landscape,
     * where it becomes the player's layout height, and portrait leaves the layout params
     * untouched.
     */
    fun setPlayerSize(
        screenWidth: Int,
        screenHeight: Int,
        playerWidth: Int,
        playerHeight: Int
    ) {
        this.playerWidth = playerWidth
        this.playerHeight = playerHeight
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        if (isLandscape) {
            playerView.layoutParams?.height = screenHeight
        }
        Log.d("exo_bottomSheetHeight", "" + playerView.height)
    }

    /**
     * The speed is persisted first, so playVideo's on-demand branch reapplies it on the next
     * video, then applied to the wrapper and cached for later settings bundles.
     */
    override fun onSpeedSelected(speed: Float) {
        AppPreferences.setVideoSpeed(speed)
        playbackController.setPlaybackSpeed(speed)
        playbackSpeed = speed
        sheetModal.dismiss()
    }

    fun setFullscreen(
        fullscreen: Boolean
    ) {
        if (fullscreen) enterFullscreen() else exitFullscreen()
    }

    fun setControlsShown(
        show: Boolean
    ) {
        if (show) showControls() else hideControls()
    }

    /**
     * Always enters live mode. Compared with the call in playVideo, this passes playWhenReady
     * true, watch progress 0, live true, no DRM and no DRM object, with the last flag true instead
     * of false; index, position and playback parameters come from the last saveState.
     */
    fun playUrl(url: String) {
        setLiveMode()
        playbackController.loadMedia(
            url,
            true,
            savedStartIndex,
            savedPositionMs,
            savedPlaybackParameters,
            0,
            true,
            false,
            null,
            true
        )
    }

    /**
     * Captures index, position and parameters before pausing, so a later playUrl resumes from
     * where playback stood; playVideo uses the saved index and parameters but takes its start
     * position from its own argument.
     */
    fun saveState() {
        savedStartIndex = player?.currentMediaItemIndex
        playbackController.getPlayWhenReady()
        savedPositionMs = playbackController.getCurrentPosition()
        savedPlaybackParameters = playbackController.getPlaybackParameters()
        playbackController.pausePlayback()
    }

    fun playVideo(
        videoUrl: String,
        startPositionMs: Long,
        videoPlayerData: VideoPlayerData,
        playWhenReady: Boolean
    ) {
        // Screen size is re-read on every call, so applyWindowedLayout later reuses dimensions
        // current at the last playVideo.
        screenWidth = UiUtils.getScreenWidth(view.context)
        screenHeight = UiUtils.getScreenHeight(view.context)
        // A zero width or height keeps the previous player size, which is the 360 by 640 default
        // if no earlier video set one.
        if (videoPlayerData.getVideoHeight() != 0 && videoPlayerData.getVideoWidth() != 0) {
            setPlayerSize(
                screenWidth,
                screenHeight,
                videoPlayerData.getVideoWidth(),
                videoPlayerData.getVideoHeight()
            )
        }

        // Live playback keeps the current playbackSpeed, while on-demand playback reloads the
        // speed last stored by onSpeedSelected.
        if (videoPlayerData.isLiveNow()) {
            setLiveMode()
        } else {
            setVodMode()
            val AppPreference_VideoSpeed = AppPreferences.getVideoSpeed()
            playbackSpeed = AppPreference_VideoSpeed
        }

        playbackController.loadMedia(
            videoUrl,
            playWhenReady,
            savedStartIndex,
            startPositionMs,
            savedPlaybackParameters,
            videoPlayerData.getWatchProgress(),
            videoPlayerData.isLiveNow(),
            videoPlayerData.getIsDRMVod(),
            videoPlayerData.getDrmVodObject(),
            false
        )
        // Qualities override
        val AppPreference_VideoResolutionType =
            AppPreferences.getVideoResolutionKey()
        // The stored resolution becomes selectedResolution after loadMedia has been called, so it
        // affects later dialogs and resolveQuality rather than being applied to the wrapper here.
        val AppPreference_VideoResolution = AppPreferences.getVideoResolutionValue()
        selectedResolution = AppPreference_VideoResolution

        val defaultQualityFromRemoteConfig =
            RemoteConfigManager.getInstance().getDefaultVideoQuality()
        // A non-null remote default replaces any preferredResolution set earlier;
        // onQualitySelected uses it when the user picks -1.
        if (defaultQualityFromRemoteConfig != null) {
            setPreferredResolution(defaultQualityFromRemoteConfig.toInt())
        }
        Log.e("VIDEO_DIFF", "play: $playbackSpeed")
        // The speed is applied after loadMedia so the newly loaded media plays at the cached or
        // stored rate.
        playbackController.setPlaybackSpeed(playbackSpeed)
        // Landscape fits the video. Portrait fills, the same mode setFullscreenLayout sets.
        if (isLandscape) playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT) else {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        }
    }

    /**
     * On-demand look: position, slash and duration are shown, the live tag and poll icon are
     * hidden, and the time bar is coloured dodger blue. The fast-forward image is not restored
     * here; setLiveTagVisible(true) or setCompactControls(false) puts it back.
     */
    private fun setVodMode() {
        isLive = false
        controlView?.findViewById<TextView>(R.id.exo_duration)?.visibility =
            View.VISIBLE
        controlView?.findViewById<TextView>(R.id.duration_slash)?.visibility =
            View.VISIBLE
        controlView?.findViewById<TextView>(R.id.exo_position)?.visibility =
            View.VISIBLE
        controlView?.findViewById<TextView>(R.id.exo_live_tag)?.visibility =
            View.GONE
        controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)?.visibility =
            View.VISIBLE

        controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)
            ?.setScrubberColor(
                ContextCompat.getColor(
                    view.context,
                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                )
            )
        controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)
            ?.setPlayedColor(
                ContextCompat.getColor(
                    view.context,
                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                )
            )
        //poll
        controlView?.findViewById<ImageView>(R.id.poll_iv)?.visibility = View.GONE
    }

    /**
     * Live look: position and duration are hidden, the live tag and poll icon are shown,
     * fast-forward's image is cleared, the time bar is coloured pale red, and the poll tap handler
     * is bound.
     */
    private fun setLiveMode() {
        isLive = true
        controlView?.findViewById<TextView>(R.id.exo_duration)?.visibility =
            View.GONE
        controlView?.findViewById<TextView>(R.id.duration_slash)?.visibility =
            View.GONE
        controlView?.findViewById<TextView>(R.id.exo_position)?.visibility =
            View.GONE
        controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)?.visibility =
            View.VISIBLE
        controlView?.findViewById<TextView>(R.id.exo_live_tag)?.visibility =
            View.VISIBLE
        controlView?.findViewById<ImageView>(exo_ffwd)?.setImageResource(0)
        controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)
            ?.setScrubberColor(
                ContextCompat.getColor(
                    view.context,
                    com.dornerio.tbapp.resource_module.R.color.pale_red
                )
            )
        controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)
            ?.setPlayedColor(
                ContextCompat.getColor(
                    view.context,
                    com.dornerio.tbapp.resource_module.R.color.pale_red
                )
            )
        //poll
        controlView?.findViewById<ImageView>(R.id.poll_iv)?.visibility = View.VISIBLE

        setPollClickVisibleAndSetup()
    }

    /**
     * Forwards the player's current position to seekListener when one is set; with no listener the
     * call is a no-op.
     */
    override fun onPositionDiscontinuity(videoTime: Int) {
        super.onPositionDiscontinuity(videoTime)
        seekListener?.onTimeUpdate(player?.currentPosition)
    }

    fun initPlayer(
        renderersFactory: RenderersFactory,
        drmSessionManager: DrmSessionManager,
        mediaSourceFactory: MediaSource?,
        startPositionMs: Long,
        drmCallback: View?
    ) {
        playbackController.initAndPrepare(
            renderersFactory,
            drmSessionManager,
            mediaSourceFactory,
            startPositionMs,
            drmCallback
        )
    }

    /**
     * Order matters: the listener goes on the player built in init, the size uses the 360 by 640
     * defaults, taps are bound, and then the wrapper creates its player.
     */
    private fun initViews() {
        player?.addListener(this)
        screenWidth = UiUtils.getScreenWidth(view.context)
        screenHeight = UiUtils.getScreenHeight(view.context)
        setPlayerSize(
            screenWidth,
            screenHeight,
            playerWidth,
            playerHeight
        )

        playerView.setOnClickListener {
            onPlayerClicked()
        }
        controlView?.findViewById<ImageView>(R.id.exo_fullscreen_icon)?.setOnClickListener {
            onFullscreenClicked()
        }
        playbackController.createPlayer()
        // The quality icon is always bound with autoPlay false, so every settings bundle built
        // from it carries false.
        setQualityClick(false)
        //report video
        setupReportClick()

        controlView?.findViewById<ImageView>(R.id.back_iv)?.setOnClickListener {
            onBackClicked()
        }
    }

    /**
     * Landscape only. The cast throws ClassCastException if the parent's layout params are not
     * MarginLayoutParams, and assigning layoutParams back makes the view lay out again with the
     * new height.
     */
    fun setPlayerHeight(height: Int) {
        if (isLandscape) {
            val params = playerView.layoutParams as ViewGroup.MarginLayoutParams
            params.height = height
            playerView.layoutParams = params
        }
    }

    /**
     * Releases the ExoPlayer built in init directly, whereas stopPlayback releases through the
     * wrapper.
     */
    fun releasePlayer() {
        player?.release()
    }

    fun onPause() {
        playbackController.pausePlayback()
    }

    fun onResume() {
        playbackController.restartWithHls()
    }

    /**
     * Precondition: position must be non-null, since !! throws NullPointerException on null.
     */
    fun seekTo(position: Long?) {
        player?.seekTo(position!!)
    }

    private fun setQualityClick(autoPlay: Boolean) {
        controlView?.findViewById<ImageView>(R.id.exo_quality_icon)?.setOnClickListener {
            onQualityClicked(autoPlay)
        }
    }

    private fun setupReportClick() {
        controlView?.findViewById<ImageView>(R.id.report_iv)?.setOnClickListener {
            onReportClicked()
        }
    }

    fun setPreferredResolution(height: Int) {
        preferredResolution = height
    }

    /**
     * The back bar is shown in both orientations, but the title text is written only in landscape.
     */
    fun setTitle(title: String) {
        controlView?.findViewById<ConstraintLayout>(R.id.back_cl)?.visibility = View.VISIBLE
        if (isLandscape) {
            controlView?.findViewById<TextView>(R.id.back_tv)?.text = title
        }
    }

    fun setFullscreenIconVisible(visible: Boolean) {
        controlView?.findViewById<ImageView>(R.id.exo_fullscreen_icon)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setSeekListener(exoPlayerSeekEventListener: ExoPlayerSeekListener) {
        playbackController.attachListener(exoPlayerSeekEventListener)
    }

    /**
     * Label is the next string, a colon and type; with a next string of "Next" and type "Quiz" it
     * reads "Next: Quiz". Each call replaces the click listener, so repeated calls bind one
     * handler.
     */
    fun showNextActivityButton(type: String) {
        var nxt = view.context.getString(com.dornerio.tbapp.resource_module.R.string.next)
        val newNxtStr = "$nxt: $type"
        controlView?.findViewById<MaterialButton>(R.id.next_activity_video_button)?.visibility =
            View.VISIBLE
        controlView?.findViewById<MaterialButton>(R.id.next_activity_video_button)?.text =
            newNxtStr
        controlView?.findViewById<MaterialButton>(R.id.next_activity_video_button)
            ?.setOnClickListener {
                onNextClicked()
            }
    }

    fun exitFullscreen() {
        applyWindowedLayout()

        // Controls and back bar return to VISIBLE, undoing enterFullscreen.
        controlView?.findViewById<ConstraintLayout>(R.id.control_view_cl)
            ?.setVisibility(View.VISIBLE)
        controlView?.findViewById<ConstraintLayout>(R.id.back_cl)
            ?.setVisibility(View.VISIBLE)
    }

    fun enterFullscreen() {
        setFullscreenLayout()
        // INVISIBLE keeps the control block's layout space while GONE removes the back bar from
        // layout; the settings sheet is dismissed only if one was ever created, since the lateinit
        // would throw otherwise.
        controlView?.findViewById<ConstraintLayout>(R.id.control_view_cl)
            ?.setVisibility(View.INVISIBLE)
        controlView?.findViewById<ConstraintLayout>(R.id.back_cl)
            ?.setVisibility(View.GONE)
        if (this::videoSettingsBottomSheetModal.isInitialized) videoSettingsBottomSheetModal.dismiss()
    }

    fun setPollIconVisible(visible: Boolean) {
        if (visible) controlView?.findViewById<ImageView>(R.id.poll_iv)?.visibility = View.VISIBLE
        else controlView?.findViewById<ImageView>(R.id.poll_iv)?.visibility = View.GONE
    }

    fun setReportIconVisible(visible: Boolean) {
        if (visible) controlView?.findViewById<ImageView>(R.id.report_iv)?.visibility =
            View.VISIBLE
        else controlView?.findViewById<ImageView>(R.id.report_iv)?.visibility = View.GONE
    }

    /**
     * A pick of -1 with a preferred height set looks up the wrapper's track format for that height
     * and applies its height; when no format is found nothing is applied. Example: preferred 720
     * and pick -1 apply the matching format's height, while pick 480 applies 480 directly.
     * selectedResolution keeps -1, so resolveQuality still reports auto.
     */
    override fun onQualitySelected(selectedResolution: Int, selectedQualityType: Int) {
        AppPreferences.setVideoResolutionType(selectedQualityType)
        AppPreferences.setVideoResolution(selectedResolution)
        if (selectedResolution == -1 && preferredResolution != LiveStreamPlayer.QUALITY_UNSET) {
            val preferredFormat = playbackController.getVideoTrackFormat(preferredResolution)
            if (preferredFormat != null) {
                playbackController.setQualityByHeight(preferredFormat.videoHeight)
            }
        } else {
            playbackController.setQualityByHeight(selectedResolution)
        }
        // The parameter shadows the field, so this. is needed to store the pick.
        this.selectedResolution = selectedResolution
        sheetModal.dismiss()
    }

    /**
     * Pause comes before release so playback halts before the wrapper frees its player.
     */
    fun stopPlayback() {
        playbackController.pausePlayback()
        playbackController.release()
    }

    /**
     * true shows the go-live tag, position and the fast-forward button with its drawable and hides
     * the live tag; false reverses each of those and clears the fast-forward image.
     */
    fun setLiveTagVisible(isVisible: Boolean) {
        if (isVisible) {
            controlView?.findViewById<TextView>(R.id.exo_go_live_tag)?.visibility = View.VISIBLE
            controlView?.findViewById<TextView>(R.id.exo_live_tag)?.visibility = View.GONE
            controlView?.findViewById<TextView>(R.id.exo_position)?.visibility = View.VISIBLE
            controlView?.findViewById<ImageView>(exo_ffwd)?.visibility = View.VISIBLE
            controlView?.findViewById<ImageView>(exo_ffwd)
                ?.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_player_forward)
        } else {
            controlView?.findViewById<TextView>(R.id.exo_go_live_tag)?.visibility = View.GONE
            controlView?.findViewById<TextView>(R.id.exo_live_tag)?.visibility = View.VISIBLE
            controlView?.findViewById<TextView>(R.id.exo_position)?.visibility = View.GONE
            controlView?.findViewById<ImageView>(exo_ffwd)?.visibility = View.GONE
            controlView?.findViewById<ImageView>(exo_ffwd)?.setImageResource(0)
        }
    }

    fun getCurrentPosition(): Long? {
        return playbackController.getCurrentPosition()
    }

    fun getDuration(): Long? {
        return playbackController.getDuration()
    }

    fun getBufferedPercent(): Int {
        return playbackController.getPlaybackState()
    }

    /********* HELPERS **************/

    private fun showControls() {
        controlView?.findViewById<ConstraintLayout>(R.id.control_view_cl)
            ?.setVisibility(View.VISIBLE)
    }

    private fun hideControls() {
        controlView?.findViewById<ConstraintLayout>(R.id.control_view_cl)
            ?.setVisibility(View.INVISIBLE)
    }

    /**
     * These tap handlers only post EventBus events; the actual response lives with the event's
     * subscribers.
     */
    private fun onPlayerClicked() {
        EventBus.getDefault().post(OnPlayerTouchEvent())
    }

    /**
     * Posts false from landscape and true from portrait, so each tap asks for the opposite of the
     * resource orientation.
     */
    private fun onFullscreenClicked() {
        if (isLandscape) EventBus.getDefault()
            .post(EventScreenSizeChange(false))
        else EventBus.getDefault().post(EventScreenSizeChange(true))
    }

    private fun onBackClicked() {
        EventBus.getDefault().post(OnVideoBackPressEvent(isLandscape))
    }

    private fun setPollClickVisibleAndSetup() {
        setupPollClick()
    }

    private fun onNextClicked() {
        EventBus.getDefault().post(CourseVideoNextActivityClicked())
    }

    private fun onReportClicked() {
        EventBus.getDefault().post(ReportVideoClickEventBus())
    }

    /**
     * Refreshes the available heights before building the bundle so the dialog and resolveQuality
     * see the wrapper's current tracks; this controller is set as its listener.
     */
    private fun onQualityClicked(autoPlay: Boolean) {
        availableQualities = playbackController.getAvailableHeights()
        videoSettingsBottomSheetModal = PlaybackSettingsDialogFragment.newInstance(
            videoSettingsBundle = createSettingsBundle(autoPlay),
            list = availableQualities
        )
        if (this::videoSettingsBottomSheetModal.isInitialized) {
            videoSettingsBottomSheetModal.setListener(this)
            videoSettingsBottomSheetModal.show(fragmentManager, videoSettingsBottomSheetModal.tag)
        }
    }

    /**
     * Restores windowed layout: report icon shown, player size recomputed from the stored
     * dimensions, root height set to WRAP_CONTENT, and the expand icon set; getDrawable on Context
     * exists from Lollipop, older versions use setImageResource.
     */
    private fun applyWindowedLayout() {
        controlView?.findViewById<ImageView>(R.id.report_iv)?.visibility = View.VISIBLE
        setPlayerSize(screenWidth, screenHeight, playerWidth, playerHeight)
        view.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            controlView?.findViewById<ImageView>(R.id.exo_fullscreen_icon)?.setImageDrawable(
                view.context.getDrawable(
                    com.dornerio.tbapp.resource_module.R.drawable.ic_player_fullscreen_expand_16dp
                )
            )
        } else {
            controlView?.findViewById<ImageView>(R.id.exo_fullscreen_icon)
                ?.setImageResource(
                    com.dornerio.tbapp.resource_module.R.drawable.ic_player_fullscreen_expand_16dp
                )
        }
    }

    /**
     * Fullscreen layout: report icon hidden, FILL resize mode, root stretched to MATCH_PARENT both
     * ways, and the collapse icon set; both views request layout so the new params take effect.
     */
    private fun setFullscreenLayout() {
        controlView?.findViewById<ImageView>(R.id.report_iv)?.visibility = View.GONE
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        view.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.requestLayout()
        playerView.requestLayout()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            controlView?.findViewById<ImageView>(R.id.exo_fullscreen_icon)?.setImageDrawable(
                view.context.getDrawable(
                    com.dornerio.tbapp.resource_module.R.drawable.ic_player_fullscreen_collapse_16dp
                )
            )
        } else {
            controlView?.findViewById<ImageView>(R.id.exo_fullscreen_icon)
                ?.setImageResource(
                    com.dornerio.tbapp.resource_module.R.drawable.ic_player_fullscreen_collapse_16dp
                )
        }
    }

    /**
     * Returns selectedResolution only when it appears in availableQualities, otherwise
     * AUTO_QUALITY. Example: selected 480 with [240, 480, 720] gives 480; selected 1080, or a null
     * or empty list, gives AUTO_QUALITY.
     */
    private fun resolveQuality(): Int {
        if (selectedResolution == -1 && availableQualities.isNullOrEmpty()) {
            return LiveStreamPlayer.AUTO_QUALITY
        }
        availableQualities?.let {
            for (i in it) {
                if (getSelectedResolution() == i) return i
            }
        }
        return LiveStreamPlayer.AUTO_QUALITY
    }

    /**
     * Raw stored value, including -1 when nothing was picked, unlike resolveQuality.
     */
    fun getSelectedResolution() = selectedResolution

    /**
     * Formats the wrapper's position as mm:ss with minutes uncapped. Example: 125000 ms gives 2
     * minutes and 125000 % 60000 / 1000 = 5 seconds, so "02:05"; 3725000 ms gives "62:05"; a null
     * position gives "00:00".
     */
    fun formatPosition(): String {
        val milliSec = playbackController.getCurrentPosition()
        val minutes = milliSec?.let { it / 60000 }
        val seconds = milliSec?.let { it % 60000 / 1000 }
        val minStr = minutes?.let {
            if (it < 10) "0$it" else "$it"
        } ?: "00"
        val secStr = seconds?.let {
            if (it < 10) "0$it" else "$it"
        } ?: "00"
        return "$minStr:$secStr"
    }
}
