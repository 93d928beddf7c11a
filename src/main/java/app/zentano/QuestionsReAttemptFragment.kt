/*
 * Shows the questions of a test or quiz for re-attempting, one question per ViewPager page, with a
 * numbered status tab strip, section and attempt-status filters, language switching, bookmarking,
 * reporting and feedback. init, run from onViewCreated, reads the arguments, binds three
 * activity-scoped shared view models, asks ReAttemptQuestionsSharedViewModel to load the questions
 * and then observes its LiveData. Each successful or filtered result reaches setupQuestions, which
 * rebuilds the pager adapter, the page-change listener and the tabs from a ZentaNoData. Pages call
 * back through the ReattemptJsBridge and QuestionPageJsBridge overrides, which find their question
 * by the pager's current item in questionData. Filters restart from initialData, and a language
 * change reloads through the view model and then returns to savedPageIndex.
 */
package app.zentano

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.core.NameUtils
import app.rallarel.AttemptStatusFilterDialogFragment
import analytics.attributes.InvoiceDetail
import chooselanguage.ChooseLanguageSheet
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.QuestionSolutionVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.QuestionVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.TipsTricksViewedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LanguageCodes
import com.dornerio.tbapp.base_question.CalculatorPanel
import com.dornerio.tbapp.base_question.QuestionPageJsBridge
import com.dornerio.tbapp.base_question.ReattemptJsBridge
import app.toast.ToastHelper
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoQuestionItem
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import app.databinding4.TestSolutionsBinding
import de.greenrobot.event.EventBus
import feedback.CommonFeedbackDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.LiveDataUtils
import app.goalstate.AppPreferences
import reportquestion.ui.ReportQuestionDialogFragment
import retrofit2.HttpException
import norrario.viewmodel.NorraRioSharedViewModel
import app.testsolutions.filter.FilterBottomSheetFragment
import app.solutions.TestSolutionSharedViewModel
import app.solutions.speed.SpeedDetailsDialogFragment
import app.test.TestModule
import tooltip.BalloonUtils
import app.image.AnimationUtils2
import app.image.ThemeUtils
import app.image.ToastUtils
import zoomtest.ZoomTestDialogFragment
import java.util.Date
import com.dornerio.tbapp.base_question.R as QuestionR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

/**
 * ReAttemptPagerAdapter receives this fragment in two of its arguments, so the question pages call
 * the bridge overrides below.
 */
class QuestionsReAttemptFragment : BaseFragment(), ReattemptJsBridge,
    QuestionPageJsBridge {
    /**
     * testId, questionId, lessonId, parentId, parentType and courseId come from the arguments; an
     * empty string means the key was absent. lessonId and courseId are tested against "" in
     * showFeedbackDialog and reportQuestion.
     */
    private var testName = ""
    private var testId = ""
    private var questionId = ""
    private var lessonId = ""
    private var parentId = ""
    private var parentType = ""
    private var courseId = ""
    /**
     * Starts as the locale manager's code; the "selected_lang" argument and later changeLanguage
     * calls overwrite it, and it is sent with loads, analytics, feedback and reports.
     */
    private var language: String = BaseUiChannels.localeManager.getLanguageCode()
    /**
     * Start of the time measured on the current page; sendTimeTracking and onCheckedOff reset it
     * to now.
     */
    private var lastTimestamp = System.currentTimeMillis()
    /**
     * Chooses "liveQuizzes" over "quizzes" as the feedback category in showFeedbackDialog.
     */
    var isLive = false
    private var isQuiz = false
    private var isFromPromotion = false

    private var calculator: CalculatorPanel? = null
    /**
     * Tracks the end drawer's state as toggled by drawerButton, so one button both opens and
     * closes it.
     */
    private var filterDrawerOpen = false

    /**
     * The section filter in effect. applySelectedFilter compares against it to skip reapplying an
     * equal filter; setupSectionFilter sets it from the entry marked true.
     */
    private var selectedFilter: FilterItem? = null
    /**
     * The list now on screen, possibly filtered; every position-based lookup (bookmark, report,
     * image, speed details) indexes its questionsList with the pager's current item.
     */
    private var questionData: ZentaNoData? = null
    private var pagerAdapter: ReAttemptPagerAdapter? = null

    /**
     * The latest full load, from the first load or a language refresh; filters are applied to
     * this, never to questionData.
     */
    private var initialData: ZentaNoData? = null
    /**
     * Pager position captured by changeLanguage and restored by handleRefreshResult after the
     * reloaded adapter is in place.
     */
    private var savedPageIndex = 0
    private var showSectionButton = false
    private var sectionFilterDialog: FilterBottomSheetFragment? = null
    /**
     * Index of the argument questionId in the list, -1 until it is found. It is not reset between
     * loads, so each setupAdapter jumps to the last index where that question was found.
     */
    private var initialIndex: Int = -1
    /**
     * The last selected page; onPageSelected reports it to sendTimeTracking as the page being left
     * before overwriting it.
     */
    private var currentIndex: Int = 0
    /**
     * Size of the list given to the adapter; the -1 start keeps isLastPage false before any
     * adapter exists.
     */
    private var questionCount: Int = -1

    /**
     * Kept so registerPageChangeListener can remove the previous listener before adding a new one.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Returns false for the first item, which has no previous item; otherwise true when the
     * section names differ, e.g. previous "A" and current "B" gives true, "A" and "A" gives false.
     */
    private fun isNewSection(
        currentItem: ZentaNoQuestionItem,
        previousItem: ZentaNoQuestionItem?
    ): Boolean {
        if (previousItem == null) {
            return false
        }
        return previousItem.sectionName != currentItem.sectionName
    }

    /**
     * Read live from the pager, so it always names the page on screen, not the last value seen by
     * the listener.
     */
    private val currentPosition: Int
        get() = binding.durationPager.currentItem

    lateinit var balloon: Balloon

    /**
     * First word of the stored user name as NameUtils extracts it; showFeedbackDialog capitalizes
     * it to fill the {student} placeholder.
     */
    private val encodedUserName: String
        get() = NameUtils.extractFirstWord(AppPreferences.getName())

    lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel
    lateinit var norraRioSharedViewModel: NorraRioSharedViewModel
    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel

    lateinit var binding: TestSolutionsBinding

    /**
     * Sent unchanged with both the initial load and the language reload; each key set to 1 names a
     * field of the test, of its sections or of their responses to include.
     */
    private val configJson =
        "{\"hasPersonalitySection\":1,\"isLive\":1,\"isFree\":1,\"specificExams\":1,\"containsSections\":1,\"isAsm\": 1,\"languages\":1,\"courseid\":1,\"title\":1,\"pdfUrl\":1,\"showCalculator\":1,\"subjectFilters\":1,\"filters\":1,\"sections\":{\"isPersonality\":1,\"title\":1,\"tscore\":1,\"responses\":{\"quesNum\":1,\"question\":1,\"answer\":1}}}"

    private val fileLineNo: String
        get() {

            // Frame 1 is the caller of this getter (frame 0 of a Throwable made here is the
            // getter itself), which gives "File.method():line" for the error report.
            val classFileName = Throwable().stackTrace[1].className
            // Keeps only the text after the last dot, e.g.
            // "app.zentano.QuestionsReAttemptFragment" becomes "QuestionsReAttemptFragment"; the
            // next two lines make new Throwables inside the same getter, so frame 1 is the same
            // caller.
            val fileName = classFileName.substring(classFileName.lastIndexOf(".") + 1)
            val methodName = Throwable().stackTrace[1].methodName
            val lineNumber = Throwable().stackTrace[1].lineNumber

            return "$fileName.$methodName():$lineNumber"
        }

    /**
     * calculatorClicked dereferences calculator with !!, so this must run before any page can call
     * it; init does so after the load request.
     */
    private fun initCalculator() {
        calculator = CalculatorPanel(binding.calculatorInclude, requireContext())
    }

    /**
     * Each value replaces its default only when its key is present; a present key holding a null
     * string throws at the !!.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("key_test_name")) testName = it.getString("key_test_name")!!
            if (it.containsKey("key_test_id")) testId = it.getString("key_test_id")!!
            if (it.containsKey("ques_id")) questionId = it.getString("ques_id")!!
            if (it.containsKey("selected_lang")) language = it.getString("selected_lang")!!
            if (it.containsKey("parent_type")) parentType = it.getString("parent_type")!!
            if (it.containsKey("parent_id")) parentId = it.getString("parent_id")!!
            if (it.containsKey("lesson_id")) lessonId = it.getString("lesson_id")!!
            if (it.containsKey("course_id")) courseId = it.getString("course_id")!!
            if (it.containsKey("is_quiz")) isQuiz = it.getBoolean("is_quiz")
            if (it.containsKey("is_from_promotion_activity")) isFromPromotion =
                it.getBoolean("is_from_promotion_activity")
            if (it.containsKey("is_live")) isLive = it.getBoolean("is_live")
        }
    }

    /**
     * Order matters: arguments must be read before the load uses testId and language, and the view
     * models must exist before the load and the observers. LiveData hands its latest value to
     * observers added afterwards, so a result posted early is not lost.
     */
    private fun init() {
        readArguments()
        initViewModels()
        requestQuestionsLoad()
        setupToolbar()
        initViewModelObservers()
        updateQuizViews()
        setupClickListeners()
        initCalculator()
        initNetworkContainer()
    }

    private fun initViewModels() {
        // Scoped to the activity, so any fragment of that activity asking for these classes gets
        // the same instances and sees the same state.
        reAttemptQuestionsSharedViewModel =
            ViewModelProvider(requireActivity()).get(ReAttemptQuestionsSharedViewModel::class.java)
        testSolutionSharedViewModel =
            ViewModelProvider(requireActivity()).get(TestSolutionSharedViewModel::class.java)
        norraRioSharedViewModel =
            ViewModelProvider(requireActivity()).get(NorraRioSharedViewModel::class.java)
    }

    /**
     * In quiz mode the drawer button is replaced by the promotion button, and the reverse
     * otherwise.
     */
    private fun updateQuizViews() {
        if (isQuiz) {
            binding.headerView.drawerButton.visibility = View.GONE
            binding.headerView.promotionButton.visibility = View.VISIBLE
        } else {
            binding.headerView.drawerButton.visibility = View.VISIBLE
            binding.headerView.promotionButton.visibility = View.GONE
        }
    }

    /**
     * Both empty-state containers use their retry view to rerun the full questions load.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.run {
            this.findViewById<TextView>(QuestionR.id.retry)?.setOnClickListener {
                retry()
            }
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.run {
            this.findViewById<TextView>(QuestionR.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    private fun initViewModelObservers() {
        reAttemptQuestionsSharedViewModel.allQuestionsState.observe(
            viewLifecycleOwner
        ) { result ->
            result?.let {
                // Error is split by connectivity: with a network the server-error container is
                // shown and an error event is posted; without one the no-network container is
                // shown.
                when (it) {
                    is RequestResult.Success -> {
                        reAttemptQuestionsSharedViewModel.resetState()
                        handleSuccessResult(it)
                    }

                    is RequestResult.Loading -> {
                        showLoading()
                    }

                    is RequestResult.Error -> {
                        hideLoading()
                        if (NetworkUtils.isNetworkAvailable(requireContext())) {
                            onServerError(it.throwable)
                        } else {
                            onNetworkError(it.throwable)
                        }
                    }

                    else -> {}
                }
            }
        }

        // Wrapped as a single event so each reset is handled once; it refreshes the arrow buttons
        // and passes the flag on as whether the saved tooltip may show.
        LiveDataUtils.toSingleEvent(reAttemptQuestionsSharedViewModel.resetFilterTrigger).observe(
            viewLifecycleOwner
        ) { shouldReset ->
            updateNavigationButtons()
            showSavedTooltip(shouldReset)
        }

        // Observe speed dialog params
        reAttemptQuestionsSharedViewModel.speedDialogParams.observe(
            viewLifecycleOwner
        ) { params ->
            if (params == null) return@observe
            // Shown on the activity's fragment manager; a null value is ignored.
            SpeedDetailsDialogFragment
                .newInstance(params)
                .show(requireActivity().supportFragmentManager, "questions_left_dialog")
        }

        // Observe section filter changes
        testSolutionSharedViewModel.getFilterItem().observe(
            viewLifecycleOwner
        ) { filterItem ->
            applySelectedFilter(filterItem)
        }

        // Observe question data
        reAttemptQuestionsSharedViewModel.reAttemptData.observe(
            viewLifecycleOwner
        ) { data ->
            data?.let { setupQuestions(it, true) }
        }

        // After a save or unsave completes, only the question on the current page with that id has
        // its bookmark flags updated locally.
        norraRioSharedViewModel.postedQuestionId.observe(viewLifecycleOwner) { questionId ->
            questionId?.let { saveQuestion(it) }
        }

        norraRioSharedViewModel.submittedQuestionId.observe(viewLifecycleOwner) { questionId ->
            unsaveQuestion(questionId)
        }

        // Observe question selection
        reAttemptQuestionsSharedViewModel.selectedQuestionId.observe(
            viewLifecycleOwner
        ) { questionId ->
            questionId?.let { selectQuestionById(it) }
        }

        // Rebuilds the section filter and questions and, because setupQuestions gets true, returns
        // to the first page.
        reAttemptQuestionsSharedViewModel.savedReAttemptData.observe(
            viewLifecycleOwner
        ) { data ->
            if (data != null) refreshQuestionData(data)
        }

        // Switches the filter icon between its applied and not-applied theme drawables.
        reAttemptQuestionsSharedViewModel.hasActiveFilters.observe(
            viewLifecycleOwner
        ) { hasFilters ->
            updateFilterIcon(hasFilters)
        }

        // Observe like/dislike status
        reAttemptQuestionsSharedViewModel.likeDislikeStatus.observe(
            viewLifecycleOwner
        ) { status ->
            reAttemptQuestionsSharedViewModel.setLikeDislike(status.toInt(), currentPosition)
        }

        // Carries the Loading, Success or Error state of a language reload into
        // handleRefreshResult.
        reAttemptQuestionsSharedViewModel.languageChangeState.observe(
            viewLifecycleOwner
        ) {
            handleRefreshResult(it)
        }

        // Each analytics value is tracked once; a null value is skipped.
        LiveDataUtils.toSingleEvent(reAttemptQuestionsSharedViewModel.analyticsEvent).observe(viewLifecycleOwner) {
            if (it != null) Analytics.trackEvent(QuestionSolutionVisitedEvent(it), context)
        }

        LiveDataUtils.toSingleEvent(reAttemptQuestionsSharedViewModel.speedAnalyticsEvent).observe(viewLifecycleOwner) {
            if (it != null) Analytics.trackEvent(QuestionVisitedEvent(it), context)
        }

        // Any change of this value calls showQuizFeedback, which opens the feedback dialog only
        // for quizzes.
        reAttemptQuestionsSharedViewModel.filterDialogVisible.observe(viewLifecycleOwner) {
            showQuizFeedback()
        }
    }

    private fun setupClickListeners() {
        // ViewPager clamps out-of-range items, and updateNavigationButtons hides these buttons on
        // the first and last page.
        binding.questionNav.nextButton.setOnClickListener {
            binding.durationPager.currentItem++
        }

        binding.questionNav.previousButton.setOnClickListener {
            binding.durationPager.currentItem--
        }

        // Opens or closes the drawer on the END side and records the new state.
        binding.headerView.drawerButton.setOnClickListener {
            if (filterDrawerOpen) {
                binding.drawerLayout.closeDrawer(GravityCompat.END)
                filterDrawerOpen = false
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.END)
                filterDrawerOpen = true
            }
        }

        // Coming from the promotion screen, finishing returns to it; otherwise a
        // TestPromotionBundle for this test, stamped with the current Date and "QUIZ", is sent
        // through TestModule.
        binding.headerView.promotionButton.setOnClickListener {
            if (isFromPromotion) {
                requireActivity().finish()
            } else {
                TestModule.sendTestChannelData(
                    Pair(
                        requireContext(),
                        TestPromotionBundle(
                            testId,
                            -1,
                            true,
                            Date(),
                            "QUIZ",
                            courseId,
                            testName,
                            false,
                            false,
                            "",
                            false,
                            false
                        )
                    )
                )
            }
        }

        // Tapping the tab area opens the attempt-status filter sheet.
        binding.tabsContainer.setOnClickListener {
            showStatusFilter()
        }

        setupCheckedToggle()
    }

    private fun setupCheckedToggle() {
        binding.questionNav.markToggle.setOnCheckedChangeListener { _, isToggled ->
            if (isToggled) {
                onCheckedOn()
            } else {
                onCheckedOff()
            }
        }
    }

    /**
     * Reports the toggle together with the current page so the view model can apply it to that
     * question.
     */
    private fun onCheckedOn() {
        reAttemptQuestionsSharedViewModel.setFilterApplied(true, currentPosition)
    }

    /**
     * Unchecking also restarts the page timer, so the next time report counts from this moment.
     */
    private fun onCheckedOff() {
        lastTimestamp = System.currentTimeMillis()
        reAttemptQuestionsSharedViewModel.setFilterApplied(false, currentPosition)
    }

    /**
     * Shown on the child fragment manager under the same tag as showStatusFilterSheet.
     */
    private fun showStatusFilter() {
        val statusFilterBtmSheet = AttemptStatusFilterDialogFragment.newInstance()
        statusFilterBtmSheet.show(
            childFragmentManager,
            "StatusFilterBottomSheetFragment"
        )
    }

    /**
     * The prompt text has {student} replaced by the capitalized first name, and the boolean
     * argument is true only when a lessonId was given.
     */
    private fun showFeedbackDialog() {
        val userName = NameUtils.capitalize(encodedUserName)
        val extras = CommonFeedbackExtras(
            testId,
            "tests",
            if (isLive) "liveQuizzes" else "quizzes",
            "",
            testName,
            getString(R.string.rate_quiz_quality).replace(
                "{student}",
                userName
            ),
            "Solution & Analysis - Analysis",
            lessonId != "",
            ""
        )
        // Skipped when the fragment has no context.
        context?.let {
            CommonFeedbackDialog.showDialog(it, childFragmentManager, extras)
        }
    }

    /**
     * Uses the fields set by readArguments; the second argument is always empty here.
     */
    private fun requestQuestionsLoad() {
        reAttemptQuestionsSharedViewModel.loadAllTestQuestions(
            testId,
            "",
            configJson,
            language,
            parentId,
            parentType,
            lessonId
        )
    }

    /**
     * The cast throws if the success data is not ZentaNoData. The result becomes both the shown
     * list and the filter base, the pager is not moved, and the filter state is then reset in the
     * view model.
     */
    private fun handleSuccessResult(result: RequestResult.Success<*>) {
        val data = result.data as ZentaNoData
        questionData = data
        initialData = data

        setupSectionFilter(data)
        setupLanguageButton(data)
        setupQuestions(data, false)

        // Reset filter state
        reAttemptQuestionsSharedViewModel.resetFilter()
    }

    /**
     * Unlike the first load, every error here shows the no-network state without checking
     * connectivity. On success the adapter is rebuilt first, then savedPageIndex is restored on
     * it.
     */
    private fun handleRefreshResult(result: RequestResult<*>?) {
        result?.let {
            when (it) {
                is RequestResult.Success -> {
                    hideLoading()
                    val data = it.data as ZentaNoData
                    initialData = data
                    setupSectionFilter(data)
                    setupQuestions(data, false)
                    binding.durationPager.setCurrentItem(savedPageIndex)
                }

                is RequestResult.Error -> {
                    onNetworkError(it.throwable)
                }

                is RequestResult.Loading -> showLoading()

                else -> {}
            }
        }
    }

    /**
     * Each entry is a map whose first key is a section name and whose first value marks it
     * selected; e.g. [{"All Sections": true}, {"Maths": false}] gives options ["All Sections",
     * "Maths"] and a selected FilterItem with id "1". When the button is not needed, nothing here
     * changes.
     */
    private fun setupSectionFilter(data: ZentaNoData) {
        if (data.shouldShowSectionButton) {
            showSectionButton = data.shouldShowSectionButton

            val options = arrayListOf<String>()
            data.sectionsFilterList.forEachIndexed { index, filterItem ->
                options.add(filterItem.keys.elementAt(0))

                if (filterItem.values.elementAt(0)) {
                    selectedFilter = FilterItem(
                        (index + 1).toString(),
                        filterItem.keys.elementAt(0)
                    )
                    binding.headerView.sectionFilterText.visibility = View.VISIBLE
                    binding.headerView.sectionFilterText.text = filterItem.keys.elementAt(0)
                    binding.headerView.sectionFilterText.visibility = View.VISIBLE
                    binding.headerView.sectionFilterIcon.visibility = View.VISIBLE
                }
            }
            // The sheet is kept in sectionFilterDialog so onPause can dismiss it.
            binding.headerView.sectionFilterText.setOnClickListener {
                sectionFilterDialog = FilterBottomSheetFragment.newInstance(options)
                sectionFilterDialog?.show(
                    childFragmentManager,
                    "SectionFilterDialogFragment"
                )

            }
        }
    }

    /**
     * Compared with equals, so choosing the section already in effect does nothing; otherwise the
     * label changes and the filter runs.
     */
    private fun applySelectedFilter(filterItem: FilterItem) {
        if (selectedFilter != filterItem) {
            selectedFilter = filterItem
            binding.headerView.sectionFilterText.text = filterItem.filterName
            applyFilter(filterItem)
        }
    }

    private fun applyFilter(filterItem: FilterItem) {
        // Filtering always starts from initialData, the latest full load, and never from the
        // currently shown list, so filters do not stack on top of each other.
        reAttemptQuestionsSharedViewModel.applyFilter(filterItem.filterName, initialData)
    }

    private fun setupQuestions(
        data: ZentaNoData,
        isLanguageChange: Boolean
    ) {
        // Stored before the adapter is built, so any bridge call from the new pages already
        // indexes this list.
        questionData = data
        selectInitialQuestion(data)
        setupAdapter(data)
        // Every call to setupQuestions replaces the page-change listener, so onPageSelected runs
        // once per page change.
        registerPageChangeListener()
        setupTabLayout(data)
        // Filtered results, saved-data refreshes and language events pass true and land on page 0;
        // the first load and language refresh pass false.
        if (isLanguageChange) {
            binding.durationPager.setCurrentItem(0)
        }
        // navContainer is shown only when the list is empty, and its change-filter button opens
        // the attempt-status sheet.
        if (data.questionsList.isEmpty()) {
            binding.navContainer.visibility = View.VISIBLE
            binding.emptyView.changeFilterButton.setOnClickListener {
                showStatusFilterSheet()
            }

        } else {
            binding.navContainer.visibility = View.GONE
        }
    }

    /**
     * Does nothing without a questionId argument; with duplicates the last match wins, and with no
     * match both indices keep their old values.
     */
    private fun selectInitialQuestion(data: ZentaNoData) {
        if (questionId.isNullOrEmpty()) {
            return
        }
        data.questionsList.forEachIndexed { index, question ->
            if (question.questionId == questionId) {
                initialIndex = index
                currentIndex = index
            }
        }
    }

    /**
     * A new adapter replaces the old one on each call, and questionCount is updated before
     * isLastPage can be read.
     */
    private fun setupAdapter(data: ZentaNoData) {
        hideLoading()
        questionCount = data.questionsList.size
        pagerAdapter = ReAttemptPagerAdapter(
            childFragmentManager,
            questionCount,
            this,
            this,
            data,
        )

        binding.durationPager.adapter = pagerAdapter
        binding.questionTabs.setViewPager(binding.durationPager)

        // Jumps to the argued question and refreshes the arrows, which onPageSelected may not do
        // if the page does not change.
        if (initialIndex != -1) {
            binding.durationPager.setCurrentItem(initialIndex)
            updateNavigationButtons()
        }
    }

    private fun showStatusFilterSheet() {
        val statusFilterBtmSheet = AttemptStatusFilterDialogFragment.newInstance()
        statusFilterBtmSheet.show(
            childFragmentManager,
            "StatusFilterBottomSheetFragment"
        )
    }

    private fun registerPageChangeListener() {
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}

            // Moving from page 2 to 3 reports the time spent on page 2 with currentIndex still 2,
            // then stores 3 and prepares speed analytics for page 3. Time is skipped while the
            // view model reports the first page, and both reports need the remote config flag.
            override fun onPageSelected(position: Int) {
                if (!reAttemptQuestionsSharedViewModel.isFirstPage && RemoteConfigManager.getInstance().isShouldFireTestAnalysisEvents()) {
                    sendTimeTracking(currentIndex)
                }
                currentIndex = position
                if (RemoteConfigManager.getInstance().isShouldFireTestAnalysisEvents()) {
                    notifyPageChanged(position)
                }
                updateNavigationButtons()
            }
        }

        // Removing the old listener first keeps one listener on the pager across rebuilds.
        pageChangeListener?.let { binding.durationPager.removeOnPageChangeListener(it) }
        pageChangeListener = listener
        binding.durationPager.addOnPageChangeListener(pageChangeListener!!)
    }

    /**
     * With zero or one language a toast is shown; with two the other one is chosen, e.g. ["en",
     * "hi"] with "hi" selected switches to "en", and a current language not in the list picks the
     * first; three or more open the language sheet with the current choice.
     */
    private fun setupLanguageButton(data: ZentaNoData) {
        val langList = data.languages
        binding.headerView.languageButton.setOnClickListener {
            if (langList == null || langList.isEmpty()) {
                ToastUtils.showToast(
                    requireContext(), requireContext().getString(
                        ResourceR.string.test_error_no_other_lang_avail
                    )
                )
            } else if (langList.size == 1) {
                ToastUtils.showToast(
                    requireContext(),
                    requireContext().getString(ResourceR.string.test_error_no_other_lang_avail)
                )
            } else if (langList.size == 2) {
                if (langList[0] == language) {
                    changeLanguage(langList[1])
                } else {
                    changeLanguage(langList[0])
                }
            } else {
                val args =
                    Bundle().apply {
                        putStringArrayList("LanguageInfo", langList)
                        putString("ScreenName", "AnalysisActivity")
                        if (language.isNotEmpty()) {
                            putString("SelectedLanguage", language)
                        }
                    }
                ChooseLanguageSheet.newInstance(args)
                    .show(requireActivity().supportFragmentManager, "ChooseLanguage")
            }
        }
    }

    /**
     * The page is saved before the reload so handleRefreshResult can return to it; the shown,
     * possibly filtered, questionData goes with the request.
     */
    private fun changeLanguage(newLanguage: String) {
        language = newLanguage
        savedPageIndex = currentPosition
        reAttemptQuestionsSharedViewModel.loadChangedLanguageList(
            language,
            testId,
            configJson,
            questionData,
            parentId,
            parentType,
            lessonId
        )
    }

    /**
     * EventBus calls this on the main thread for each posted kotlin Pair while registered between
     * onStart and onStop; the first element is taken as the new language.
     */
    fun onEventMainThread(event: kotlin.Pair<String, String>) {
        changeLanguage(event.first)
    }

    /**
     * Prepares the speed analytics for the newly selected page in the current language.
     */
    private fun notifyPageChanged(position: Int) {
        reAttemptQuestionsSharedViewModel.prepareSpeedAnalytics(questionData!!, position, language)
    }

    /**
     * Moves the pager to the question, then closes the end drawer.
     */
    private fun openQuestionDrawer(questionId: String) {
        scrollToQuestion(questionId)
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    /**
     * Asks the view model for speed details of the question on the current page, using its
     * question, response and number.
     */
    private fun updateCurrentQuestion() {
        questionData?.let {
            val question = it.questionsList[currentPosition]
            reAttemptQuestionsSharedViewModel.loadSpeedDetails(
                question.question,
                question.response,
                question.questionNum
            )
        }
    }

    /**
     * Only the question on the current page is touched, and only if its id matches; the empty-list
     * and size checks keep the index lookup in range.
     */
    private fun saveQuestion(questionId: String) {
        questionData?.let {
            if (it.questionsList.isNullOrEmpty()) return

            if (it.questionsList.size > currentPosition) {
                val question =
                    it.questionsList[currentPosition]
                if (question.questionId == questionId) {
                    question.savedQuestionAllLangContent?.answer?.bookMarked = true
                    question.savedQuestionAllLangContent?.question?.bookMarked = true
                    ToastUtils.showToast(
                        requireContext(),
                        requireContext().getString(ResourceR.string.test_ques_saved)
                    )
                    question.question.bookMarked = true
                    question.response.bookMarked = true
                }
            }
        }
    }


    /**
     * Clears the bookmark flags on every copy the current question holds, matching saveQuestion.
     */
    private fun unsaveQuestion(questionId: String) {
        questionData?.let {
            val question =
                it.questionsList[currentPosition]
            if (question.questionId == questionId) {
                ToastUtils.showToast(
                    requireContext(),
                    requireContext().getString(ResourceR.string.test_saved_ques_removed)
                )
                question.savedQuestionAllLangContent?.answer?.bookMarked = false
                question.savedQuestionAllLangContent?.question?.bookMarked = false
                question.question.bookMarked = false
                question.response.bookMarked = false
            }
        }
    }

    /**
     * If the shown list holds the id, the pager jumps straight to it; otherwise filters are reset
     * before jumping.
     */
    private fun selectQuestionById(questionId: String) {
        questionData?.let {
            var flag = false
            for (question in it.questionsList) {
                if (question.questionId == questionId) {
                    openQuestionDrawer(questionId)
                    flag = true
                    break
                }
            }

            if (!flag) {
                resetFilters(questionId)
            }
        }
    }

    /**
     * Clears the view model's filters and, when sections are shown, switches to the "All Sections"
     * filter before moving to the question.
     */
    private fun resetFilters(questionId: String) {
        reAttemptQuestionsSharedViewModel.clearFilters()
        if (showSectionButton) {
            applySelectedFilter(FilterItem("All Sections", "All Sections"))
        }
        ToastHelper.showToast(
            requireContext(),
            requireContext().getString(ResourceR.string.test_filters_reset)
        )
        openQuestionDrawer(questionId)
    }

    /**
     * Replaces the shown list only; initialData stays the filter base.
     */
    private fun refreshQuestionData(data: ZentaNoData) {
        questionData = data

        setupSectionFilter(data)
        setupQuestions(data, true)
    }

    private val isFirstPage: Boolean
        get() = currentPosition == 0

    /**
     * questionCount - 1 is the last index, e.g. 5 questions end at 4; with an empty list it is -1,
     * which the current item never equals.
     */
    private val isLastPage: Boolean
        get() = (questionCount != -1) && (currentPosition == questionCount - 1)

    /**
     * INVISIBLE keeps each arrow's space so the bar layout does not shift.
     */
    private fun updateNavigationButtons() {
        if (isFirstPage) {
            binding.questionNav.previousButton.visibility = View.INVISIBLE
        } else {
            binding.questionNav.previousButton.visibility = View.VISIBLE
        }

        if (isLastPage) {
            binding.questionNav.nextButton.visibility = View.INVISIBLE
        } else {
            binding.questionNav.nextButton.visibility = View.VISIBLE
        }
    }

    /**
     * Rebinds the tab renderer to the new data so tabs match the current list.
     */
    private fun setupTabLayout(data: ZentaNoData) {
        binding.questionTabs.setCustomLayout(
            QuestionTabRenderer(
                data,
                this@QuestionsReAttemptFragment
            )
        )
    }

    /**
     * Back arrow forwards to the activity's back handling.
     */
    private fun setupToolbar() {
        binding.headerView.titleText.text = testName
        binding.headerView.backArrow.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * The drawable comes from a theme attribute, so it follows the active theme.
     */
    private fun updateFilterIcon(isFiltered: Boolean) {
        if (isFiltered) {
            binding.backButton.setImageDrawable(requireContext().getDrawable(ThemeUtils.getAttrResId(
                requireContext(), ResourceR.attr.filter_applied
            )))
        } else {
            binding.backButton.setImageDrawable(requireContext().getDrawable(ThemeUtils.getAttrResId(
                requireContext(), ResourceR.attr.filter_not_applied
            )))
        }
    }

    /**
     * Whole seconds by integer division, e.g. 12,750 ms gives 12; the timer restarts before the
     * report so the next page starts at zero.
     */
    private fun sendTimeTracking(index: Int) {
        val timeSpent = (System.currentTimeMillis() - lastTimestamp) / 1000
        lastTimestamp = System.currentTimeMillis()
        // The analytics receive the index of the page being left.
        if (questionData != null) {
            reAttemptQuestionsSharedViewModel.prepareQuestionAnalytics(
                questionData!!,
                index,
                language,
                timeSpent
            )
        }
    }

    fun showQuizFeedback() {
        if (isQuiz) {
            showFeedbackDialog()
        }
    }

    /**
     * Shows the no-network container with an animation, hides the error and progress views, and
     * shows a toast.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateIn(
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        )
        ToastHelper.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Shows the error container with a toast built from the throwable, then posts an error event.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateIn(
            view?.findViewById<View>(UiR.id.empty_state_error_container)
        )
        ToastHelper.showToast(requireContext(), NetworkUtils.buildErrorMessage(requireContext(), e))
        postServerError(e)
    }

    /**
     * Hides every progress and empty state and shows the pager, bottom bar and tabs.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.durationPager.visibility = View.VISIBLE
        binding.bottomBar.visibility = View.VISIBLE
        binding.questionTabs.visibility = View.VISIBLE
        binding.tabsContainer.visibility = View.VISIBLE

    }

    /**
     * The tabs container becomes INVISIBLE rather than GONE, so it keeps its space while the other
     * content is removed.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.durationPager.visibility = View.GONE
        binding.bottomBar.visibility = View.GONE
        binding.questionTabs.visibility = View.GONE
        binding.tabsContainer.visibility = View.INVISIBLE
    }

    /**
     * Reruns the first load with the current arguments and language.
     */
    private fun retry() {
        requestQuestionsLoad()
    }


    /**
     * Every match sets the current item, so with duplicate ids the last one wins; with no match
     * the pager stays put.
     */
    private fun scrollToQuestion(queId: String) {
        questionData?.let {
            for ((count, i) in it.questionsList.withIndex()) {
                if ((i.questionId == queId)) {
                    binding.durationPager.currentItem = count
                }
            }
        }
    }

    /**
     * Fills an error event with screen, message and the caller's file and line from fileLineNo.
     * For an HttpException the code is -1 when there is no raw response, and the api text becomes
     * "null" when any link of the url chain is null.
     */
    private fun postServerError(e: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.buildErrorMessage(context, e)
        attributes.fileLineNo = fileLineNo
        attributes.setConstantAttributes(requireContext())

        if (e is HttpException) {
            attributes.errorCode = e.response()?.raw()?.code() ?: -1
            attributes.api = e.response()?.raw()?.request()?.url()?.url().toString()
        }

        postErrorEvent(attributes, e)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; init in onViewCreated relies on this binding being set.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_questions_reattempt,
            container,
            false
        )
        return binding.root
    }

    @JavascriptInterface
    override fun onAnswered(position: Int, answer: String?, array: Array<String>?) {
    }

    /**
     * Opens the full size image dialog
     *
     * @param position a negative value for the question, else the index of the option that's been clicked
     */
    @JavascriptInterface
    override fun onImageClicked(position: Int) {
        // JavascriptInterface methods run off the main thread, so the work is launched on Main.
        // For position 1 the content is uri[1][1], the second column of the second option row; a
        // negative position gives the comprehension, trailing breaks stripped, followed by the
        // question HTML.
        val isLongQuestion = false
        CoroutineScope(Dispatchers.Main).launch {
            val currentQuestion =
                questionData!!.questionsList[currentPosition]
            var questionContent = ""

            if (position >= 0) {
                val uri: Array<Array<String>> =
                    Questions.stringToArray(currentQuestion.question.optionsColumn)
                questionContent = uri[position][1]
            } else {
                currentQuestion.question.comprehension?.let {
                    questionContent += AppUtils.stripTrailingBreaks(it)
                }

                questionContent += currentQuestion.question.HTMLValue
            }

            ZoomTestDialogFragment
                .newInstance(questionContent, isLongQuestion)
                .show(childFragmentManager, "ZoomTestContentDialogFragment")
        }
    }

    /**
     * A like is sent as "1" and a dislike as "-1", with the current language.
     */
    @JavascriptInterface
    override fun onLikeSolution(questionId: String?) {
        if (questionId != null) {
            reAttemptQuestionsSharedViewModel.submitLikeDislikeFeedback(questionId, "1", language)
        }
    }

    /**
     * Registration lasts from onStart to onStop, so language events arrive only while the fragment
     * is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @JavascriptInterface
    override fun onTipsVideoClicked(
        fileAddr: String?,
        keyId: String?,
        keyEx: String?,
        downloadFileName: String?,
        videoTitle: String?,
        autoPlay: String?
    ) {
        // The !! calls throw if the page passes any of these four values as null.
        val videoBundle = VideoPlayerBundle(keyId!!, downloadFileName!!, videoTitle!!, autoPlay!!)
        val intent = Intent(context, CommonVideoActivity::class.java)
        intent.putExtra(
            "video_player_bundle",
            videoBundle
        )
        intent.putExtra("video_id", fileAddr)
        intent.putExtra("video_start_time", System.currentTimeMillis())
        startActivityForResult(intent, 123)

        // The event is filled with the video address as vendor and the test id as discount; the
        // other fields are empty.
        val values = InvoiceDetail()
        values.vendor = fileAddr
        values.terms = ""
        values.poNumber = ""
        values.taxId = ""
        values.discount = testId
        values.amountDue = ""
        values.tax = ""
        values.shipping = ""
        values.handling = ""
        values.total = ""
        values.balance = ""
        values.dueNote = ""
        values.billTo = ""
        values.remitTo = ""
        values.memo = ""
        values.reference = ""

        Analytics.trackEvent(
            TipsTricksViewedEvent(values),
            context
        )
    }

    @JavascriptInterface
    override fun reattemptIncorrect() {
    }

    @JavascriptInterface
    override fun turnReattemptOn() {

    }

    @JavascriptInterface
    override fun turnReattemptOff() {

    }

    @JavascriptInterface
    override fun reattemptCorrect() {

    }

    /**
     * init runs here because it needs both the binding and the view for findViewById.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    @JavascriptInterface
    override fun reattemptPartialCorrect() {

    }

    @JavascriptInterface
    override fun reportQuestion(position: Int) {
        // The question is taken from the pager's current item rather than the position argument.
        // With a courseId the source is "course-test-solution" or "course-quiz-solution"; without
        // one a quiz gives "quiz-solution" and a test gives "test-solution".
        CoroutineScope(Dispatchers.Main).launch {
            questionData?.let {
                val questionId =
                    it.questionsList[currentPosition].questionId
                var realSource = when {
                    !isQuiz && courseId != "" -> {
                        "course-test-solution"
                    }
                    isQuiz && courseId != "" -> {
                        "course-quiz-solution"
                    }
                    else -> {
                        if (isQuiz) {
                            if (!courseId.isBlank()) {
                                "test-solution"
                            } else {
                                "quiz-solution"
                            }
                        } else {
                            "test-solution"
                        }
                    }
                }

                val dialog = ReportQuestionDialogFragment.newInstance(
                    questionId,
                    testId,
                    realSource,
                    LanguageCodes.toLanguageCode(language),
                    1
                )

                dialog.show(childFragmentManager, "ReportQuestionDialogFragment")
            }
        }
    }

    @JavascriptInterface
    override fun setBookmark(position: Int, isBookmarked: Boolean) {
        setBookmark2(position, isBookmarked)
    }

    /**
     * Posts the change on EventBus for other screens, then saves or unsaves through
     * NorraRioSharedViewModel; a save is marked as skipped when the question's attempt status is
     * SKIPPED.
     */
    private fun setBookmark2(position: Int, isBookmarked: Boolean) {
        questionData?.let {
            val question =
                it.questionsList[currentPosition]
            EventBus.getDefault().post(
                SavedQuestionBookmarkUnbookmarkEvent(
                    isBookmarked,
                    question.questionId,
                    question.sectionName
                )
            )

            if (isBookmarked) {
                norraRioSharedViewModel.saveQuestion(
                    question.questionId,
                    question.attemptStatus == Questions.QuestionState.SKIPPED,
                    language,
                    "Test",
                    testName,
                    testId
                )
            } else {
                norraRioSharedViewModel.unsaveQuestion(question.questionId)
            }
        }

    }

    @JavascriptInterface
    override fun shouldMarkOption(option: Int): Boolean {
        TODO("Not yet implemented")
    }


    @JavascriptInterface
    override fun showDialogPopup(options: Int) {

    }

    /**
     * Returns when detached; otherwise opens the calculator on the UI thread, since bridge calls
     * arrive off it.
     */
    @JavascriptInterface
    override fun calculatorClicked() {
        if (activity == null) return
        requireActivity().runOnUiThread {
            calculator!!.setOpen(true)
            calculator!!.show()
        }
    }

    /**
     * Runs on the UI thread because updateCurrentQuestion reads the pager.
     */
    @JavascriptInterface
    override fun showDetailedTimeIndicatorDialog() {
        if (activity == null) return
        requireActivity().runOnUiThread {
            updateCurrentQuestion()
        }
    }

    @JavascriptInterface
    override fun testingClick(index: Int, text: String?) {

    }

    /**
     * Dismisses the section sheet so it does not outlive the paused screen.
     */
    override fun onPause() {
        super.onPause()

        sectionFilterDialog?.dismiss()
    }


    @JavascriptInterface
    override fun onDislikeSolution(questionId: String?) {
        if (questionId != null) {
            reAttemptQuestionsSharedViewModel.submitLikeDislikeFeedback(questionId, "-1", language)
        }
    }

    @JavascriptInterface
    override fun onInactiveLikeDislikeSolution(questionId: String?) {

    }

    /**
     * Posted to the pager's thread; the call stops the pager and its parents from intercepting the
     * current gesture, so the page content can scroll.
     */
    @JavascriptInterface
    override fun stopParentScroll() {
        binding.durationPager.post {
            binding.durationPager.requestDisallowInterceptTouchEvent(true)
        }
    }

    private fun showSavedTooltip(shouldShow: Boolean) {

        // The counter advances on every call, whether or not the tooltip shows, and the tooltip
        // appears only while the returned value is below 3.
        val key = AppPreferences.incrementTestTooltip()
        if (shouldShow &&
            key < 3
        ) {
            // The balloon is tied to the view lifecycle, dismisses on tap and fades in.
            val builder = Balloon.Builder(requireContext()).apply {
                setLayout(R.layout.tooltip_quiz_saved_tooltip)
                setPadding(6)
                setArrowColorResource(R.color.blue_60)
                setArrowPosition(0.9f)
                setDismissWhenClicked(true)
                setBalloonAnimation(BalloonAnimation.FADE)
                setLifecycleOwner(viewLifecycleOwner)
                setBackgroundColorResource(R.color.blue_60)
            }
            balloon = builder.build()
            binding.tabsContainer?.let {
                // Anchored below the tabs container with offsets 0 and 130.
                BalloonUtils.showBelow(
                    it,
                    balloon,
                    0,
                    130
                )
            }

            // The got-it button inside the tooltip layout dismisses the balloon.
            balloon.getContentView().findViewById<CardView>(R.id.gotItBtn2).setOnClickListener {
                balloon.dismiss()
            }
        }
    }

    companion object {
        /**
         * The bundle becomes the arguments that readArguments reads in init.
         */
        fun newInstance(bundle: Bundle): QuestionsReAttemptFragment {
            val fragment = QuestionsReAttemptFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Provides and binds the custom tab views
     *
     */
    inner class QuestionTabRenderer(
        private val data: ZentaNoData,
        private val fragment: QuestionsReAttemptFragment
    ) : TestQuestionsTabsRecyclerView.TabLayoutProvider {
        override fun getTabLayoutId(): Int {
            return R.layout.tabs_custom_test_solution
        }

        /**
         * Sets up the view to be shown on the tab item
         *
         * @param view Tab view
         * @param index Position of the view in the list
         */
        override fun bindTab(view: View?, index: Int): Boolean {
            // Each tab layout must contain both views; a null view or a missing id throws at these
            // casts.
            val questionTab: TextView = view?.findViewById<View>(R.id.textTabsTest) as TextView
            val questionDivider: TextView = view?.findViewById<View>(R.id.textTabsTestDivider) as TextView

            val question = data.questionsList[index]

            // A divider is shown before a tab whose section differs from the previous tab's,
            // marking each section start.
            if ((index > 0) && fragment.isNewSection(question, data.questionsList[index - 1])) {
                questionDivider.visibility = View.VISIBLE
            } else {
                questionDivider.visibility = View.GONE
            }

            // Returning true reports the tab as bound.
            fragment.bindQuestionStatus(
                question, questionTab,
                if (index != 0) data.questionsList[index - 1] as ZentaNoQuestionItem? else null
            )

            return true
        }
    }

    private fun bindQuestionStatus(
        item: ZentaNoQuestionItem, textDot: TextView,
        previous: ZentaNoQuestionItem?,
    ) {
        val attemptedStatus = item.attemptStatus
        var isNewSection = isNewSection(item, previous)
        // Each attempt state maps to its circle drawable, and any other state, such as skipped,
        // uses the light skip circle; the text is the question number in white.
        val drawable = when (attemptedStatus) {
            Questions.QuestionState.PERSONALITY_QUESTION -> ContextCompat.getDrawable(
                requireContext(),
                ResourceR.drawable.circle_personality_question_drawable
            )

            Questions.QuestionState.CORRECT ->
                ContextCompat.getDrawable(
                    requireContext(),
                    ResourceR.drawable.circle_correct_drawable

                )

            Questions.QuestionState.WRONG -> ContextCompat.getDrawable(
                requireContext(),
                ResourceR.drawable.circle_wrong_drawable
            )

            Questions.QuestionState.PARTIAL -> ContextCompat.getDrawable(
                requireContext(),
                ResourceR.drawable.circle_partial_drawable
            )

            else -> ContextCompat.getDrawable(
                requireContext(),
                ResourceR.drawable.circle_test_skip_drawable_light
            )
        }
        textDot.background = drawable
        textDot.setTextColor(Color.WHITE)
        textDot.text = item.questionNum

    }
}
