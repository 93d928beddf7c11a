/*
 * Hosts one chapter's pages (lesson, practice and DrariRo) in a ViewPager2 and reloads them from
 * an activity-scoped ChapterTabViewModel. init reads the arguments into fields, wires the view
 * model, asks it for the chapter and builds the pager and toolbar; the view model then reports
 * Loading, Success or Error through an observer that drives the UI. A successful response renames
 * the toolbar and prunes pages by the chapter's counts or by singleScreen. While the fragment is
 * started, EventBus events call retry, and the loadRequested flag lets only one reload run until a
 * success clears it.
 */
package app.galvevan.adapter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import analytics.attributes.VideoInfo2
import app.goalstate.AppPreferences
import app.viewmodel2.SimpleViewModelFactory
import app.galvevan.chapter.ChapterRepository
import galvevan.ChapterPagerAdapter
import app.image.UiUtils
import unnamed.ChapterTabsBaseBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.bundle.ChapterLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.Chapter
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus

class ChapterFragment : BaseFragment() {

    lateinit var viewModel: ChapterTabViewModel
    lateinit var chapterPracticeFragment: ChapterPracticeFragment
    lateinit var chapterLessonFragment: ChapterLessonFragment
    lateinit var chapterDrariRoFragment: ChapterDrariRoFragment
    private var pagerAdapter: ChapterPagerAdapter? = null

    private var hasQuestions = false
    private var hasDrariRo = false
    private var loadRequested = false
    private var chapter: Chapter? = null
    private var singleScreen: Int? = null
    private var isSuper = false
    lateinit var binding: ChapterTabsBaseBinding

    private var subjectId: String = ""
    private var chapterId: String = ""
    private var defaultScreen: String = ""
    private var type: String = ""
    private var examName: String = ""
    private var goalId: String = ""
    private var goalTitle: String = ""

    companion object {
        fun newInstance(chapterBundle: ChapterPageBundle): ChapterFragment {
            return ChapterFragment().apply {
                arguments = bundleOf("pageBundle" to chapterBundle)
            }
        }
    }

    /**
     * init runs here, after onCreateView, so binding, view and viewLifecycleOwner are already
     * available to it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val createView = DataBindingUtil.inflate<ChapterTabsBaseBinding>(
            inflater,
            com.dornerio.study_module.R.layout.chapter_fragment,
            container,
            false
        )
        binding = createView

        return binding.root
    }

    /**
     * Order matters: the fields from readArguments feed the view model, the load request and the
     * shared page bundle, and the observer is registered before loadChapter so it sees the Loading
     * state that follows.
     */
    private fun init() {
        readArguments()
        initViewModel()
        applyIsSuper()
        initViewModelObservers()
        loadChapter()
        initViews()
        initNetworkContainer()
    }

    /**
     * Both empty-state layouts contain a view with the same retry id, so each button is found
     * inside its own container.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.retry)
            ?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    /**
     * Scoping to the activity means fragments in the same activity share one view model, and the
     * factory lambda only runs when no instance exists yet.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(ChapterTabViewModel::class) {
                val repository = ChapterRepository(resources)
                ChapterTabViewModel(repository)
            }
        )[ChapterTabViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // LiveData observers tied to viewLifecycleOwner stop with the view, and a new observer
        // receives the last state at once, so a shared view model can replay an earlier result
        // here.
        viewModel.getChapterDataState().observe(viewLifecycleOwner) { state ->
            Log.d(TAG, "ChapterData: $state")
            handleResult(state)
        }
    }

    /**
     * Copied before loadChapter so the view model holds the mode before any request starts.
     */
    private fun applyIsSuper() {
        viewModel.practiceMode = isSuper
    }

    private fun initViews() {
        setupViewPager()
        setupToolbar()
    }

    /**
     * All three child pages share one argument bundle built from the parsed arguments, so
     * readArguments must run first. The practice and study-notes pages are always registered here.
     * The lesson page is added only when singleScreen is 0; updateTabs only removes pages.
     */
    private fun createFragments() {
        val bundle = bundleOf(
            "pageBundle" to ChapterLessonsBundle(
                subjectId,
                chapterId,
                type = type,
                examName = examName,
                goalId = goalId,
                goalTitle = goalTitle,
                isSuper = isSuper,
                defaultScreen = defaultScreen
            )
        )

        chapterLessonFragment = ChapterLessonFragment.newInstance(bundle, this)
        chapterPracticeFragment = ChapterPracticeFragment.create(bundle, this)
        chapterDrariRoFragment = ChapterDrariRoFragment.newInstance(bundle, this)

        // With singleScreen 0 the pages are lesson, practice and DrariRo at indexes 0, 1 and 2;
        // otherwise they are practice at 0 and DrariRo at 1.
        if (singleScreen == 0) {
            pagerAdapter?.addFragment(chapterLessonFragment)
        }
        pagerAdapter?.addFragment(chapterPracticeFragment)
        pagerAdapter?.addFragment(chapterDrariRoFragment)
    }

    private fun readArguments() {
        // With no arguments or no parcelable, every field keeps its default: empty strings,
        // singleScreen null and isSuper false.
        arguments?.let { args ->
            args.getParcelable<ChapterPageBundle>("pageBundle")?.let { bundle ->
                subjectId = bundle.subjectId
                chapterId = bundle.chapterId
                defaultScreen = bundle.defaultScreen
                type = bundle.type
                examName = bundle.examName
                singleScreen = bundle.singleScreen
                isSuper = bundle.isSuper
                goalId = bundle.goalId
                goalTitle = bundle.goalTitle
            }
        }
    }

    private fun getToolbarSubtitle(): String {
        return viewModel.getChapterDisplayName(chapter, singleScreen)
    }

    private fun getToolbarTitle(): String {
        // Before any chapter arrives the title falls back to the string resource, which is what
        // the first setupToolbar call shows.
        return chapter?.properties?.title
            ?: getString(com.dornerio.tbapp.resource_module.R.string.study_tab_title)
    }

    private fun handleError(error: RequestResult.Error<*>) {
    }

    /**
     * The spinner and both empty states are all hidden, so after a success only the pager stays
     * visible.
     */
    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Called once from init with the fallback title and again after each successful response. The
     * host activity must be a BaseActivity or the cast throws.
     */
    private fun setupToolbar() {
        val toolbar = requireActivity().findViewById<Toolbar>(com.dornerio.study_module.R.id.toolbar_actionbar)
        val title = getToolbarTitle()
        val subtitle = getToolbarSubtitle()

        UiUtils.setupBackToolbar(toolbar, title, subtitle).setOnClickListener {
            requireActivity().onBackPressed()
        }
        (requireActivity() as BaseActivity).setSupportActionBar(toolbar)
    }

    private fun loadChapter() {
        viewModel.loadChapterData(subjectId, chapterId)
    }

    private fun setupViewPager() {
        // The adapter must be set on the pager before createFragments adds pages to it.
        pagerAdapter = ChapterPagerAdapter(childFragmentManager, lifecycle)
        binding.chapterVp.adapter = pagerAdapter
        // The tab strip is hidden here and again after each response, so users change pages only
        // by swiping.
        binding.chapterTl.visibility = View.GONE
        createFragments()

        // Only positions 0 and 2 get labels; position 1 keeps an empty tab.
        TabLayoutMediator(binding.chapterTl, binding.chapterVp) { tab, pos ->
            when (pos) {
                0 -> tab.setText(getString(com.dornerio.tbapp.resource_module.R.string.practise_title))
                2 -> tab.setText(getString(com.dornerio.tbapp.resource_module.R.string.pdfs_title))
            }
        }.attach()

        binding.chapterVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Tracking goes by position alone: 0 sends the practice event and 1 sends the
                // lesson event, whatever page sits there after pruning.
                if (position == 0)
                    trackPracticeClick()
                else if (position == 1)
                    trackLessonClick()
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

        selectInitialTab()
    }

    private fun handleChapterResponse(response: BaseResponse<ChapterResponse>) {
        hideLoading()
        // A response without a chapter keeps the previous chapter and toolbar.
        response.data?.chapter?.let { chapter ->
            this.chapter = chapter
            setupToolbar()
        }

        // Clearing the flag lets the next retry send a request again.
        loadRequested = false

        // The comparison is null-safe: with no meta, null != 0 is true, so the page is kept. With
        // questionCount 0 the flag is false and updateTabs removes the practice page.
        hasQuestions = response.data?.chapter?.meta?.questionCount != 0
        response.data?.chapter?.meta?.lessonCount
        hasDrariRo = response.data?.chapter?.meta?.drariRoCount != 0
        binding.chapterTl.visibility = View.GONE
        // Keeps one neighbouring page on each side created off screen.
        binding.chapterVp.offscreenPageLimit = 1
        updateTabs()
    }

    /**
     * Removes pages once data arrives. With no singleScreen, a page is removed when its count is
     * zero. With singleScreen 0, 1 or 2 (lessons, questions, notes alone), the other two pages are
     * removed, and any other value removes nothing. Removing is idempotent across reloads.
     */
    private fun updateTabs() {
        if (singleScreen == null) {
            // Example: singleScreen null, questionCount 0 and drariRoCount 5 removes practice; the
            // lesson page was never added, so only DrariRo is left.
            if (!hasQuestions) {
                pagerAdapter?.removeFragment(chapterPracticeFragment)
                pagerAdapter?.notifyDataSetChanged()
            }
            if (!hasDrariRo) {
                pagerAdapter?.removeFragment(chapterDrariRoFragment)
                pagerAdapter?.notifyDataSetChanged()
            }
        } else {
            when (singleScreen) {
                1 -> {
                    pagerAdapter?.removeFragment(chapterLessonFragment)
                    pagerAdapter?.removeFragment(chapterDrariRoFragment)
                    pagerAdapter?.notifyDataSetChanged()
                }
                0 -> {
                    pagerAdapter?.removeFragment(chapterPracticeFragment)
                    pagerAdapter?.removeFragment(chapterDrariRoFragment)
                    pagerAdapter?.notifyDataSetChanged()
                }
                2 -> {
                    pagerAdapter?.removeFragment(chapterLessonFragment)
                    pagerAdapter?.removeFragment(chapterPracticeFragment)
                    pagerAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Runs from setupViewPager, before any data-driven pages are added, so the requested index may
     * not exist yet. Indexes 0 and 2 are fixed positions, and any other defaultScreen value leaves
     * the pager at its current page.
     */
    fun selectInitialTab() {
        when (defaultScreen) {
            "practice" -> binding.chapterVp.setCurrentItem(0, false)
            "drariRo" -> binding.chapterVp.setCurrentItem(2, false)
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        // The cast is unchecked, so every Success state on this channel must carry a BaseResponse
        // of ChapterResponse.
        when (result) {
            is RequestResult.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                handleChapterResponse(result.data as BaseResponse<ChapterResponse>)
            }
            is RequestResult.Loading<*> -> {
                showLoading()
            }
            is RequestResult.Error<*> -> {
                handleError(result)
            }
        }
    }

    private fun trackPracticeClick() {
        // The VideoInfo2 fields carry screen identifiers rather than video data. With group name G
        // and subjectId s1, videoUrl becomes "StudyLesson~G~chapter~s1".
        val videoInfo = VideoInfo2().apply {
            videoId = "StudyLesson~Chapter"
            duration = "StudySubjectPractice~Chapter"
            videoUrl = "StudyLesson~" + AppPreferences.getGalveVanGroupName() + "~chapter~" + subjectId
            thumbnailUrl = "StudyPractice~" + AppPreferences.getGalveVanGroupName() + "~chapter~" + chapterId
            videoTitle = "Practice"
        }
        Analytics.trackEvent(
            SelectScreenClickEvent(videoInfo),
            context
        )
    }

    private fun trackLessonClick() {
        // Same layout as trackPracticeClick with the lesson and practice labels swapped between
        // the fields.
        val videoInfo = VideoInfo2().apply {
            videoId = "StudySubjectPractice~Chapter"
            duration = "StudyLesson~Chapter"
            videoUrl = "StudyPractice~" + AppPreferences.getGalveVanGroupName() + "~chapter~" + subjectId
            thumbnailUrl = "StudyLesson~" + AppPreferences.getGalveVanGroupName() + "~chapter~" + chapterId
            videoTitle = "Lesson"
        }
        Analytics.trackEvent(
            SelectScreenClickEvent(videoInfo),
            context
        )
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from screens opened on top of this one.
        Analytics.trackScreenChange(EventParam("Study Lesson Chapter"), context)
    }

    override fun onStart() {
        super.onStart()
        // Registration spans onStart to onStop, so the onEventMainThread handlers run only while
        // the fragment is started, and EventBus delivers them on the main thread by that method
        // name.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Closing a practice screen reloads the chapter so the counts and pages are current.
     */
    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        retry()
    }

    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    /**
     * Other ClassToReload values are ignored here.
     */
    fun onEventMainThread(refresh: RefreshFragment) {
        if (refresh.enum == ClassToReload.NOTES_RELOAD)
            retry()
    }

    /**
     * The flag blocks duplicate reloads: two close events before a response send one request, and
     * only a successful response clears it. The first load from init does not set the flag.
     */
    fun retry() {
        if (!loadRequested) {
            loadChapter()
            loadRequested = true
        }
    }
}
