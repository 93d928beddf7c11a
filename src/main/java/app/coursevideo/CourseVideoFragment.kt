package app.coursevideo

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.goalstate.AppPreferences
import app.image.PdfDownloadState
import app.toast.FragmentUtils
import app.videoplayer.VideoPlayerManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import solvavio.PrinoVexViewModel
import video.player.SimpleExoPlayerFragment
import video.player.viewmodel.VideoPlayerViewModel
import video.player.viewmodel.VideoPlayerViewModelFactory

/**
 * The course video screen's content: the video module named by the screen's extras (courseId,
 * moduleId, parent_type, parent_id, lesson_id) played by a SimpleExoPlayerFragment, which loads the
 * module and reports its progress. The module it loads gives the screen its title (through the
 * activity's PrinoVexViewModel). The hosting activity drives playback, picture in picture and
 * the saved position through the members below; positions are in the player's seconds.
 */
class CourseVideoFragment : BaseFragment() {

    lateinit var viewModel: CourseVideoViewModel
        private set
    private lateinit var courseVideoSharedViewModel: PrinoVexViewModel

    private var playerFragment: SimpleExoPlayerFragment? = null
    private var isInPip = false

    /** The player of the video, once the module has loaded. */
    val player: VideoPlayerManager?
        get() = playerFragment?.playerController

    /** Where the video is (seconds): the player's position, or the one kept while it had none. */
    val playbackTimestamp: Long?
        get() = player?.getPositionSeconds() ?: playerFragment?.savedPosition

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[CourseVideoViewModel::class.java]
        courseVideoSharedViewModel = ViewModelProvider(requireActivity())[PrinoVexViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R_ID_PLAYER_CONTAINER }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setFullScreen(isLandScape)
        playerFragment = childFragmentManager.findFragmentByTag(PLAYER_TAG) as SimpleExoPlayerFragment?
        if (playerFragment == null) {
            val fragment = SimpleExoPlayerFragment.newInstance(Bundle().apply {
                putParcelable("video_player_bundle_new", playerBundle(requireArguments()))
            })
            childFragmentManager.beginTransaction()
                .replace(R_ID_PLAYER_CONTAINER, fragment, PLAYER_TAG)
                .commitNow()
            playerFragment = fragment
        }
        playerFragment?.let { player ->
            ViewModelProvider(player, VideoPlayerViewModelFactory())[VideoPlayerViewModel::class.java]
                .getEntityDetailsLiveData().observe(viewLifecycleOwner) {
                    if (it is RequestResult.Success) onModuleLoaded(it.data)
                }
        }
    }

    /** The module the player loaded: its name is the screen's title. */
    private fun onModuleLoaded(module: CourseModuleResponse) {
        val entity = module.data.entity
        (entity.name ?: entity.entityName)?.let { courseVideoSharedViewModel.setTitle(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    fun stopPlayback() {
        player?.pausePlayback()
    }

    /** Keeps the position (seconds) the video resumes from. */
    fun setPlaybackTimestamp(position: Long) {
        playerFragment?.savedPosition = position
    }

    /** In picture in picture the player's controls are locked. */
    fun onPipModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        isInPip = isInPictureInPictureMode
        player?.setControlsLocked(isInPictureInPictureMode)
    }

    fun restorePortrait() {
        FragmentUtils.setOrientation(activity, Configuration.ORIENTATION_PORTRAIT)
    }

    /** Closes the dialogs the screen shows over the video. */
    fun dismissDialogs() {
        childFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .forEach { it.dismissAllowingStateLoss() }
        playerFragment?.childFragmentManager?.fragments?.filterIsInstance<DialogFragment>()
            ?.forEach { it.dismissAllowingStateLoss() }
    }

    /** Whether the user lets the app use picture in picture. */
    fun isPipPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val appOps = context?.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager ?: return false
        @Suppress("DEPRECATION")
        return appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
            Process.myUid(),
            requireContext().packageName
        ) == AppOpsManager.MODE_ALLOWED
    }

    /** Picture in picture is locked while there is no video playing yet, or while already in it. */
    fun isPipLocked(): Boolean = player == null || isInPip

    /** The module's player bundle turns picture in picture off (handleInPiP false). */
    fun isPipDisabled(): Boolean = playerFragment?.bundle?.handleInPiP == false

    /** Moves the video into picture in picture when the user allows it and it isn't locked. */
    fun enterPipIfAllowed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        if (!isPipPermissionGranted() || isPipLocked() || isPipDisabled()) return
        activity?.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }

    /** Downloads a file of the course (a PDF) under the given name; the course comes from the extras. */
    fun downloadFile(url: String, name: String) {
        val extras = requireArguments()
        PdfDownloadState.downloadCoursePdf(url, name, requireContext(), PdfDownloadState.pdfMimeType,
            extras.getString("courseId").orEmpty(), extras.getString("course_name").orEmpty())
    }

    /** The phone state permission (request code 1) was granted: the status is kept. */
    fun onPhonePermissionDenied() {
        AppPreferences.setPhonePermissionStatus(true)
    }

    /** The phone state permission was refused for good (never ask again): the status is kept. */
    fun onPhonePermissionGranted() {
        AppPreferences.setPhonePermissionStatus(false)
    }

    /** The phone state permission was refused this time: the status is kept. */
    fun hidePhonePermissionPopup() {
        AppPreferences.setPhonePermissionStatus(false)
    }

    /** Storage was refused for good (never ask again): a dialog leads to the app's settings. */
    fun requestStoragePermission() {
        PdfDownloadState.showPermissionDeniedDialog(requireContext())
    }

    /** Storage was refused this time: a notice says so. */
    fun requestOverlayPermission() {
        PdfDownloadState.showStoragePermissionDenied(requireContext())
    }

    private fun playerBundle(extras: Bundle): SimpleExoBundle {
        val courseId = extras.getString("courseId").orEmpty()
        return SimpleExoBundle(
            extras.getString("parent_id") ?: courseId,
            extras.getString("parent_type") ?: "class",
            extras.getString("lesson_id").orEmpty(),
            extras.getString("moduleId").orEmpty(),
            null,
            reportIcon = true,
            fullScreenIcon = true,
            showTimer = false,
            handleInPiP = true
        )
    }

    companion object {
        private const val PLAYER_TAG = "SimpleExoPlayerFragment"
        private val R_ID_PLAYER_CONTAINER = View.generateViewId()

        fun newInstance(extras: Bundle): CourseVideoFragment =
            CourseVideoFragment().apply { arguments = extras }
    }
}
