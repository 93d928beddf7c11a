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
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import app.image.PdfDownloadState
import app.leaderboard2.ClassLeaderboardFragment
import app.prinovex.viewmodel.LivePollingViewModel
import app.toast.FragmentUtils
import app.videoplayer.ExoPlayerSeekListener
import app.videoplayer.VideoPlayerManager
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PrinoVexRepo
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import de.greenrobot.event.EventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import leaderboard.adapters.OptionAdapter
import leaderboard.adapters.QuestionOptionAdapter
import livechat.replay.SydaVioFragment
import solvavio.PrinoVexViewModel
import video.player.SimpleExoPlayerFragment
import video.player.viewmodel.VideoPlayerViewModel
import video.player.viewmodel.VideoPlayerViewModelFactory

/**
 * The course video screen's content: the video module named by the screen's extras (courseId,
 * moduleId, parent_type, parent_id, lesson_id) played by a SimpleExoPlayerFragment, which loads the
 * module and reports its progress. The module it loads gives the screen its title (through the
 * activity's PrinoVexViewModel), a class's recording shows its chat replay (SydaVioFragment)
 * under the player, and a class that is live now shows the questions its poll publishes
 * (LivePollingViewModel) for the student to answer, and its leaderboard (ClassLeaderboardFragment)
 * while the poll shows it. The hosting activity drives playback, picture in picture and the saved
 * position through the members below; positions are in the player's seconds.
 */
class CourseVideoFragment : BaseFragment() {

    lateinit var viewModel: CourseVideoViewModel
        private set
    private lateinit var courseVideoSharedViewModel: PrinoVexViewModel
    private lateinit var livePollingViewModel: LivePollingViewModel

    /** The rows of a poll question with one answer (mcq, a yes or no poll): a tapped row is the answer. */
    private val singleAnswerOptions = QuestionOptionAdapter()

    /** The rows of a poll question with several answers (mamcq): each tap marks or unmarks a row. */
    private val multiAnswerOptions = OptionAdapter()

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
        livePollingViewModel = ViewModelProvider(this, SimpleViewModelFactory(LivePollingViewModel::class) {
            LivePollingViewModel(requireActivity().application, PrinoVexRepo())
        })[LivePollingViewModel::class.java]
        // The module is watched once the player's view is made, after the player's own observer,
        // so the player exists when the module reaches onModuleLoaded.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f !is SimpleExoPlayerFragment) return
                ViewModelProvider(f, VideoPlayerViewModelFactory())[VideoPlayerViewModel::class.java]
                    .getEntityDetailsLiveData().observe(f.viewLifecycleOwner) {
                        if (it is RequestResult.Success) onModuleLoaded(it.data)
                    }
            }
        }, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.course_video_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setFullScreen(isLandScape)
        playerFragment = childFragmentManager.findFragmentByTag(PLAYER_TAG) as SimpleExoPlayerFragment?
        if (playerFragment == null) {
            val fragment = SimpleExoPlayerFragment.newInstance(Bundle().apply {
                putParcelable("video_player_bundle_new", playerBundle(requireArguments()))
            })
            childFragmentManager.beginTransaction()
                .replace(R.id.course_video_player_fl, fragment, PLAYER_TAG)
                .commit()
            playerFragment = fragment
        }
        observeLivePoll()
        view.findViewById<View>(R.id.poll_submit_btn).setOnClickListener {
            val list = view.findViewById<RecyclerView>(R.id.poll_options_rv)
            if (list.adapter === multiAnswerOptions) livePollingViewModel.submitMamcqAnswer(POLL_ANSWER_SOURCE)
            else livePollingViewModel.submitMcqAnswers(POLL_ANSWER_SOURCE)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /** The poll stops listening for questions as the screen goes (it stays through a rotation). */
    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations != true) livePollingViewModel.stopListening()
    }

    /**
     * The live poll's questions are shown as their option rows, which follow the student's marks;
     * the poll's notices are toasts, an ongoing question (held while the class goes live) is
     * recalled by its reminder card, and the class's leaderboard comes and goes as the poll says.
     */
    private fun observeLivePoll() {
        livePollingViewModel.getMcqQuestionLiveData().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { question -> showPollQuestion(question, singleAnswerOptions) }
        }
        livePollingViewModel.getPrinoVexQuestionLiveData().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { question -> showPollQuestion(question, singleAnswerOptions) }
        }
        livePollingViewModel.getMamcqQuestionLiveData().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { question -> showPollQuestion(question, multiAnswerOptions) }
        }
        livePollingViewModel.getMcqResultLiveData()?.observe(viewLifecycleOwner) {
            it.peekContent()?.let { result -> singleAnswerOptions.submitList(result.options) }
        }
        livePollingViewModel.getMamcqResultLiveData()?.observe(viewLifecycleOwner) {
            it.peekContent()?.let { result -> multiAnswerOptions.submitList(result.options) }
        }
        livePollingViewModel.getToastLiveData().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { text -> Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show() }
        }
        livePollingViewModel.getOngoingQuestionLiveData().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { question ->
                viewLifecycleOwner.lifecycleScope.launch { PrinoVexReminderCoroutine(question, this@CourseVideoFragment).run() }
            }
        }
        livePollingViewModel.getLeaderboardLiveData().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { show -> showLeaderboard(show) }
        }
    }

    /** Shows the live class's leaderboard for the poll's class and lesson, or takes it away. */
    private fun showLeaderboard(show: Boolean) {
        val shown = childFragmentManager.findFragmentByTag(LEADERBOARD_TAG)
        val entityId = livePollingViewModel.getEntityId()
        if (show && shown == null && entityId != null) {
            val leaderboard = ClassLeaderboardFragment.newInstance(entityId, livePollingViewModel.getParentId(),
                livePollingViewModel.getParentType(), livePollingViewModel.getLessonId(), isLandScape)
            childFragmentManager.beginTransaction().replace(R.id.class_leaderboard_fl, leaderboard, LEADERBOARD_TAG).commit()
        } else if (!show && shown != null) {
            childFragmentManager.beginTransaction().remove(shown).commit()
        }
    }

    /**
     * Shows the poll question's options (as on the question view), inviting the student to answer
     * for the question's duration (seconds), after which the invite is hidden.
     */
    private fun showPollQuestion(question: Que, options: ListAdapter<Any, RecyclerView.ViewHolder>) {
        question.en?.options = question.en?.options?.map { it.copy(isForQuestionView = true) }
        view?.findViewById<RecyclerView>(R.id.poll_options_rv)?.adapter = options
        options.submitList(question.en?.options)
        setInviteVisible(true)
        question.duration?.let {
            viewLifecycleOwner.lifecycleScope.launch { FreezeButtonCoroutine(it * 1000L, this@CourseVideoFragment).run() }
        }
    }

    /** An option row of the poll question was tapped (the rows post it): it is marked, several for a mamcq. */
    fun onEventMainThread(option: Option) {
        if (option.type == "mamcq") livePollingViewModel.selectMamcqOption(option)
        else livePollingViewModel.selectMcqOption(option)
    }

    /** Shows or hides the invite to answer the poll question (its options and Submit). */
    fun setInviteVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.poll_question_card)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The connection came back: a live class's poll listens for its questions again. */
    fun handleConnectionBack() {
        livePollingViewModel.getEntityId()?.let { livePollingViewModel.getEntity(it, true) }
    }

    /** A while after the connection came back: the player takes its stream up again where it was. */
    fun afterConnectionBackDelay() {
        val player = player ?: return
        player.videoData.url?.let { player.prepareUrl(it, playbackTimestamp) }
    }

    /** The ongoing question's reminder card has shown its time: it is hidden. */
    fun onPollReminderTimeout() {
        view?.findViewById<View>(R.id.poll_question_reminder_card)?.visibility = View.GONE
    }

    /** The question the live class holds as ongoing (null when none), as the poll keeps it. */
    fun setOngoingQuestion(question: OngoingQuestion?) {
        livePollingViewModel.setOngoingQuestion(question)
    }

    /**
     * The module the player loaded: its name is the screen's title, a class's recording (a module
     * with a chat room that is not live now) shows its chat replay, and a class that is live now
     * listens to its poll (once: the poll outlives the views), with the player's parent and lesson.
     */
    private fun onModuleLoaded(module: CourseModuleResponse) {
        val entity = module.data.entity
        (entity.name ?: entity.entityName)?.let { courseVideoSharedViewModel.setTitle(it) }
        val chatRoom = entity.chatRoomId
        if (entity.isLiveNow != true && !chatRoom.isNullOrEmpty()) {
            showChatReplay(chatRoom, entity.hasChatReplay != true, entity.watchProgress)
        }
        val bundle = playerFragment?.bundle
        if (entity.isLiveNow == true && bundle != null && livePollingViewModel.getEntityId() == null) {
            livePollingViewModel.setCourseModule(module)
            livePollingViewModel.setParentId(bundle.parentId)
            livePollingViewModel.setParentType(bundle.parentType)
            livePollingViewModel.setLessonId(bundle.lessonId)
            livePollingViewModel.getEntity(entity.id, true)
        }
    }

    /**
     * The class's chat replay under the player, following the video through the shared view model:
     * it starts where the video does (startSeconds), jumps with the player's seeks (endTime) and
     * moves on with its position each second (elapsedTime), in milliseconds.
     */
    private fun showChatReplay(roomName: String, chatNotGenerateYet: Boolean, startSeconds: Long) {
        if (childFragmentManager.findFragmentByTag(CHAT_REPLAY_TAG) == null) {
            courseVideoSharedViewModel.setEndTime(startSeconds * 1000)
            childFragmentManager.beginTransaction()
                .replace(R.id.chat_replay_fl, SydaVioFragment.newInstance(roomName, chatNotGenerateYet), CHAT_REPLAY_TAG)
                .commit()
        }
        player?.addSeekListener(object : ExoPlayerSeekListener {
            override fun onSeekTo(position: Long) = courseVideoSharedViewModel.setEndTime(position)
        })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    player?.playbackPosition?.let { courseVideoSharedViewModel.setElapsedTime(it) }
                    delay(1000)
                }
            }
        }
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
        private const val CHAT_REPLAY_TAG = "SydaVioFragment"
        private const val LEADERBOARD_TAG = "ClassLeaderboardFragment"

        /** Where a poll answer is given from (SubmittedAnswer.source): the poll under the video. */
        private const val POLL_ANSWER_SOURCE = 1

        fun newInstance(extras: Bundle): CourseVideoFragment =
            CourseVideoFragment().apply { arguments = extras }
    }
}
