/*
 * Runs a timed quiz attempt as a swipeable pager of question pages with a numbered tab strip, a
 * countdown toolbar and Previous/Next/Submit controls. All attempt state lives in the
 * activity-scoped TestAttemptViewModel and its CountDownTimerViewModel, and the fragment observes
 * their LiveData and turns each signal into a dialog, a sync call, an analytics event or a finish.
 * The order is fixed: view models are bound before observers in onViewCreated, then a load request
 * runs, and only a Success result that carries the question id list builds the pager, tabs,
 * listeners and timer. Ending the quiz sends different parameter objects through TestModule
 * depending on whether the attempt came from a lesson, a course or elsewhere, and then closes the
 * host activity.
 */
package app.normefen

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.attributes.KeyValue
import chooselanguage.ChooseLanguageSheet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.CalculatorPanel
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.lesson.ModuleAlreadyAttemptedParams
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.tests.DailyQuizSolutionActivityParams
import com.dornerio.tbapp.models.tests.NextactivityStartParams
import com.dornerio.tbapp.models.tests.OpenQuestionsLeftDialogFragmentParams
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.TestPromotionBundleWithNextActivityLayout
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.test.R
import databinding.FragmentCourseSearchBinding
import databinding.FragmentTestTypeQuizViewPagerLayoutBinding
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.toast.nonNull
import messages.MessageHelper
import pause.PauseTestDialogFragment
import app.goalstate.AppPreferences
import preferred.lang.PreferredLangDialog
import app.testattempt.question.GenericQuestionFragment
import app.question.html.MaxAttemptableDialog
import app.question.html.NoInternetDialog
import app.question.html.TestAttemptViewModel
import app.test.CountDownTimerViewModel
import app.test.TestModule
import app.image.ThemeUtils
import app.image.setThrottledClickListener as clickWithDebounce
import addDoubt.model.fadeInDefault
import zoomtest.ZoomTestDialogFragment
import java.util.Date
import java.util.concurrent.TimeUnit

class TestTypeQuizAttemptViewPagerFragment : BaseFragment() {


    /**
     * Inflated in onCreateView and used by every other method, so nothing touches views before
     * onCreateView has run.
     */
    private lateinit var binding: FragmentTestTypeQuizViewPagerLayoutBinding

    /**
     * Both view models are assigned in initViewModel, which onViewCreated reaches before onResume
     * or onStop can read them.
     */
    private lateinit var testAttemptSharedViewModel: TestAttemptViewModel
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel
    private lateinit var pagerAdapter: FragmentStateAdapter
    /**
     * Holds the pending auto-hide coroutine for the tooltip, so a manual hide can cancel it before
     * it fires.
     */
    private var showHideJob: Job? = null


    /**
     * Empty until a Success result arrives; pager page N, tab N and questionIds[N] all refer to
     * the same question.
     */
    private var questionIds: List<String> = mutableListOf()

    companion object {
        // Takes no arguments; all attempt data comes from the shared activity view model.
        fun newInstance(): TestTypeQuizAttemptViewPagerFragment {
            return TestTypeQuizAttemptViewPagerFragment()
        }
    }






    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; the data-binding root is returned instead, inflated with
        // attachToRoot false because the fragment manager attaches it.
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_test_type_quiz_view_pager_layout,
                container,
                false
            )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Restarts the countdown from the stopMillis that onStop stored, less one unit, with
        // startMillis unchanged; for example, a stored value of 600 restarts at 599 seconds.
        val newStopMillis = countDownTimerViewModel.stopMillis - 1

        countDownTimerViewModel.restartTimer(
            newStopMillis,
            countDownTimerViewModel.startMillis,
            TimeUnit.SECONDS
        )
    }

    override fun onStop() {
        super.onStop()

        // Takes a snapshot of the remaining time before the timer is disposed; if the timer never
        // emitted a value, the stored window is left as it was.
        val timerValue = countDownTimerViewModel.remainingTime.value

        if (timerValue != null) {
            countDownTimerViewModel.setTimerWindow(
                timerValue,
                testAttemptSharedViewModel.getRemTime().toLong(),
                TimeUnit.SECONDS
            )
        }
        countDownTimerViewModel.disposeTimer()
        // Tells subscribers on EventBus that the quizzes list should reload, and this happens on
        // every stop, including the manual one in startTimer.
        EventBus.getDefault().post(RefreshFragment(ClassToReload.QUIZZES_FRAGMENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers must be registered before the load starts so that the Loading, Success and
        // Error results reach handleRequestResult.
        init()

        loadTestData()
    }

    private fun init() {
        // Must come first, because observeViewModels and sendLessonStartedEvent dereference the
        // lateinit view models.
        initViewModel()
        observeViewModels()
        initNetworkContainer()
        sendLessonStartedEvent()
    }



    private fun initNetworkContainer() {
        // The retry buttons on the no-network panel and the error panel both just repeat the
        // question load.
        binding.noNetworkState.retry.clickWithDebounce { retry() }
        binding.errorState.retry.clickWithDebounce { retry() }
    }

    private fun initViewModel() {
        // Scoped to the activity, so the question pages and dialogs shown from this fragment share
        // the same instance and state.
        testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptViewModel::class.java)
        countDownTimerViewModel = testAttemptSharedViewModel.getTimerViewModel(requireActivity())
    }

    private fun observeViewModels() {
        // This stream drives the whole screen: Loading shows the spinner, Success builds the
        // pager, and Error shows a retry panel.
        testAttemptSharedViewModel.getQuestionsLiveData().observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }

        testAttemptSharedViewModel.getTestNameLiveData().nonNull().observe(viewLifecycleOwner) {
            onSectionChanged(it)
        }

        testAttemptSharedViewModel.getComprehensionAlertLiveData().observe(viewLifecycleOwner) {
            onCompletedChanged(it)
        }

        countDownTimerViewModel.timerText.observe(viewLifecycleOwner) {
            updateTimerText(it)
        }

        countDownTimerViewModel.progress.observe(viewLifecycleOwner) {
            updateProgress(it)
        }

        testAttemptSharedViewModel.getSelectedLangLiveData().nonNull().observe(viewLifecycleOwner) {
            refreshAnswers(it)
        }

        // When the countdown finishes, onNetworkChanged runs and submits the current question if
        // the device is online.
        countDownTimerViewModel.finished.observe(viewLifecycleOwner) {
            onNetworkChanged(it)
        }

        testAttemptSharedViewModel.getSubmitLiveData().observe(viewLifecycleOwner) {
            onAutoSubmit(it)
        }

        testAttemptSharedViewModel.getSyncResponseLiveData().observe(viewLifecycleOwner){
            onSyncCompleted(it)
        }
        testAttemptSharedViewModel.getNormeFenLiveData().observe(viewLifecycleOwner){
            onLoadComplete(it)
        }

        testAttemptSharedViewModel.getQuizInstructionLiveData().observe(viewLifecycleOwner){
            onFinishRequested(it)
        }

        testAttemptSharedViewModel.getImageClosedLiveData().observe(viewLifecycleOwner){
            showZoomContent(it)
        }

        testAttemptSharedViewModel.autoSyncLiveData.observe(viewLifecycleOwner){
            syncQuestionData(it)
        }

        testAttemptSharedViewModel.noInternetLiveData.observe(viewLifecycleOwner){
            onNoInternetRequested(it)
        }



    }



    /**
     * Any sync response closes the host activity; the response contents are not inspected.
     */
    private fun onSyncCompleted(it:PostQuestionSyncResponse){
        activity?.finish()
    }

    /**
     * Runs the preferred-language check once this load signal arrives; the result itself is
     * ignored.
     */
    private fun onLoadComplete(it:RequestResult<*>){
        showPreferredLanguageDialog()

    }

    private fun onFinishRequested(it:Boolean){
        finishTest(false)
    }

    private fun showZoomContent(it:Boolean){
        // Uses the current page index to find the question text; getOrNull and the empty-string
        // fallback cover an empty list or an unknown question.
        val contentText = questionIds.getOrNull(binding.quizVp.currentItem)?.let { testAttemptSharedViewModel.getQuestionDetails(it) }?.questionValue ?: ""
        ZoomTestDialogFragment.create(contentText, false).show(childFragmentManager, "ZoomTestContentDialogFragment")
    }

    private fun syncQuestionData(it:Boolean){
        // Syncs all responses in the test language, tagged "sync", whenever the view model signals
        // auto-sync.
        testAttemptSharedViewModel.syncQuestionResponse(testAttemptSharedViewModel.getTestLanguage(), "sync", true)
    }

    private  fun onNoInternetRequested(it:Boolean){
        showNoInternetDialog(it, false)
    }


    private fun onSectionChanged(it:String){
        // Both branches restyle the current tab, and only tests that have optional-question
        // sections also refresh the attempted counter.
        if (testAttemptSharedViewModel.getTestAttemptDetails().hasSectionWithOptionalQuestions) {
            updateToolbarCount()
            updateTabStyles()

        }else{
            updateTabStyles()
        }
    }

    private fun onCompletedChanged(it:Boolean){
        // Resetting the flag to false after showing the dialog stops a new observer, such as a
        // recreated view, from getting true again and reopening it.
        if (it) {
            showMaxAttemptableDialog()
            testAttemptSharedViewModel.getComprehensionAlertLiveData().value = false

        }
    }

    private  fun updateTimerText(it:String){
        // Shows the text the timer view model formats, unchanged.
        binding.toolbar.timerTv.text = it
    }

    private fun updateProgress(it:Int){
        binding.toolbar.progressPb.progress = it
    }

    private fun refreshAnswers(it:String){
        // A language change clears the stored responses; the new language value itself is not used
        // here.
        testAttemptSharedViewModel.resetResponses()
    }

    private fun onNetworkChanged(it:Boolean){
        // When online and the pager has children, the current question is synced with the "submit"
        // tag; when offline, the dialog opens with isAutoSubmit true.
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())

        if (isNetworkAvailable) {
            if (questionIds.isNotEmpty() && binding.quizVp.childCount != 0) {
                testAttemptSharedViewModel.syncQuestionResponseTask(questionIds[binding.quizVp.currentItem], "submit", true, true)
            }
        } else {
            showNoInternetDialog(false, true)
        }
    }

    private fun onAutoSubmit(it:Boolean){
        // Time spent is total minus remaining; for example, 600 total with 420 left gives 180
        // seconds. A null remaining time counts as 0, so the full duration is reported.
        val totalDuration = testAttemptSharedViewModel.getTotalDuration()
        val remainingTime = countDownTimerViewModel.remainingTime.value ?: 0L
        val timeSpentSecs = totalDuration - remainingTime.toInt()
        if (testAttemptSharedViewModel.getTestAttemptDetails().isQuiz) {
            // Only quizzes report this, and only while attached, since context is null after
            // detach.
            context?.let { ctx -> testAttemptSharedViewModel.sendQuizSubmittedAnalytics(ctx, timeSpentSecs, it) }
        }
    }



    private fun loadTestData() {
        testAttemptSharedViewModel.loadQuestionsData()
    }


    private fun setupToolbar() {
        binding.toolbar.toolbarTitle.text = testAttemptSharedViewModel.getTestName()
        // INVISIBLE, not GONE, hides the pause icon for live tests while keeping its space in the
        // toolbar.
        if (testAttemptSharedViewModel.isLiveTest()) binding.toolbar.pauseIv.visibility =
            View.INVISIBLE

        // Check if the test has optional questions
        if (testAttemptSharedViewModel.getTestAttemptDetails().hasSectionWithOptionalQuestions) {
            // Section 1 is always the one counted in the toolbar badge, whichever section the
            // current question belongs to.
            val sectionDetails = testAttemptSharedViewModel.getSectionDetails(1)
            binding.toolbar.taqCountCvToolbar.visibility = View.VISIBLE
            sectionDetails?.let {
                // Shows attempted over allowed; for example, 3 answered with a maximum of 5 reads
                // "3/5".
                binding.toolbar.taqCountTvToolbar.text =
                    "${sectionDetails.attemptedList.size}/${sectionDetails.maxAttemptableCount}"

            }

            // Touching the counter shows the attempt rules tooltip
            binding.toolbar.taqCountCvToolbar.setOnTouchListener(
                LanguageTooltipTouchListener(
                    binding.toolbar.taqCountCvToolbar,
                    sectionDetails
                )
            )
        }
    }

    /**
     * Toggles the tooltip. Hiding it cancels the pending auto-hide, and showing it schedules a
     * hide after 5000 ms in the fragment's lifecycleScope, so the job is cancelled if the fragment
     * is destroyed.
     */
    fun toggleViewVisibility(view: View) {
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
            showHideJob?.cancel()
        } else {
            view.visibility = View.VISIBLE

            // Hide the view again after five seconds
            showHideJob = lifecycleScope.launch {
                delay(5000)
                view.visibility = View.GONE
            }

        }
    }



    /**
     * An inner class, so it can reach binding to fill and place the tooltip that belongs to the
     * fragment.
     */
    inner class LanguageTooltipTouchListener(
        private val cardView: CardView,
        private val details: GenericSectionDetails?
    ) : View.OnTouchListener {

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // Acts only on the initial press, so one tap toggles the tooltip once instead of once
            // per move or up event.
            if (event?.action == MotionEvent.ACTION_DOWN) {
                val cardViewCoords = IntArray(2)
                cardView.getLocationOnScreen(cardViewCoords)

                details?.let {
                    // With details such as 3 answered, a maximum of 5 and 10 total, the tooltip
                    // reads the 3 answered, then "any 5 Qs. out of 10 Qs."; with null details, the
                    // previous text stays.
                    binding.languageInfoTooltipTv.text = "• ${it.attemptedList.size} Qs. Answered" +
                            "\n• You can attempt any \n${it.maxAttemptableCount} Qs. out of ${it.totalQuestions} Qs.\n"
                }

                // Places the tooltip at the counter card's on-screen coordinates, which are read
                // fresh on every press.
                binding.languageInfoTooltipLl.x = cardViewCoords[0].toFloat()
                binding.languageInfoTooltipLl.y = cardViewCoords[1].toFloat()

                toggleViewVisibility(binding.languageInfoTooltipLl)
            }
            // Passes the event on to the view's own touch handling, so normal press behaviour
            // still runs; returns true when there is no view.
            return v?.onTouchEvent(event) ?: true
        }
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when(result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable

        // Chooses the panel by current connectivity, not by the type of the throwable: online
        // failures count as server errors.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Replaces the id list and rebuilds every view, so a later Success, such as after a retry,
        // runs the full setup again.
        questionIds = result.data as MutableList<String>
        setupViews()
    }

    private fun showPreferredLanguageDialog() {
        // Does nothing unless the user preference asks for it; the dialog appears only when the
        // preferred language differs from the selected one, with no selection counted as "".
        if (!AppPreferences.getAskToChangeThePreferredQuizLanguage()) return

        val preferredLang = AppPreferences.getPreferredQuizLanguage()
        val currentLang = testAttemptSharedViewModel.getSelectedLangLiveData().value ?: ""

        if (preferredLang != currentLang) {
            PreferredLangDialog.newInstance().show(childFragmentManager, "PreferredLangDialogFragment")
        }
    }

    private fun setupViews() {
        // The adapter must exist before setupTabs, because TabLayoutMediator needs an attached
        // adapter; hideLoading reveals the content only after everything is wired, and analytics
        // are sent last.
        setupToolbar()
        setupAdapter()
        setupTabs()
        scrollToSavedPosition()
        startTimer()
        setupChangeLanguage()
        setupToolbarActions()
        setupTabListener()
        setupPageListener()
        hideLoading()
        sendStartQuizAnalytics()
    }


    private fun setupChangeLanguage() {
        // Three or more languages open a picker sheet, exactly two toggle directly, and zero or
        // one hide the icon.
        if (testAttemptSharedViewModel.getTestLanguages().size > 2) {
            binding.toolbar.changeLangIcon.visibility = View.VISIBLE
            binding.toolbar.changeLangIcon.clickWithDebounce {
                val bundle = Bundle()
                bundle.putStringArrayList(
                    "LanguageInfo",
                    testAttemptSharedViewModel.getTestLanguages() as ArrayList<String>
                )
                bundle.putString(
                    "SelectedLanguage", testAttemptSharedViewModel.getCurrentLanguageValue()
                )
                // The sheet gets the full language list, the current language and HideNavigation
                // set to false.
                bundle.putBoolean("HideNavigation", false)
                ChooseLanguageSheet.newInstance(bundle)
                    .show(childFragmentManager, "ChooseLanguageBottomSheetFragment")
            }


        } else if (testAttemptSharedViewModel.getTestLanguages().size == 2) {
            binding.toolbar.changeLangIcon.visibility = View.VISIBLE
            binding.toolbar.changeLangIcon.clickWithDebounce {
                // Switch to the first language that is not the selected one
                for (language in testAttemptSharedViewModel.getTestLanguages()) {
                    // Skips the selected language and picks the first other one; for example, with
                    // [A, B] and A selected, B is chosen. When nothing is selected, the "NullLang"
                    // fallback matches no normal entry, so the first language is picked.
                    if (language == testAttemptSharedViewModel.getSelectedLangLiveData().value ?: "NullLang") {
                        continue
                    }
                    testAttemptSharedViewModel.getSelectedLangLiveData().value = language
                    break
                }
            }
        } else {
            binding.toolbar.changeLangIcon.visibility = View.GONE
        }
    }


    private fun setupAdapter() {
        // Built on childFragmentManager and the fragment's lifecycle; the item count reads
        // questionIds at call time, and each page gets its question id with the "quiz" tag.
        pagerAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = questionIds.size

            override fun createFragment(position: Int): Fragment {
               return GenericQuestionFragment.newInstance(
                    questionIds[position], "quiz"
                )
            }
        }
        binding.quizVp.adapter = pagerAdapter
        // Keeps one page on each side of the current one alive.
        binding.quizVp.offscreenPageLimit = 1
    }


    /**
     * Returns the background and text colour for a tab. A question in its section's attempted list
     * gets the blue circle with white text; a question flagged isAttempted, which the tab and
     * restore code set once a question is shown, gets the skip drawable with white text; any other
     * known question gets the unseen drawable with secondary text. It returns null when detached
     * or when the question is unknown.
     */
    private fun getTabStyle(questionId: String): Pair<Drawable?, Int?>? {
        val context = context ?: return null
        val sectionNumber =
            testAttemptSharedViewModel.getQuestionDetails(questionId)?.sectionNumber
        val attemptedList = sectionNumber?.let {
            testAttemptSharedViewModel.getSectionDetails(
                it
            )?.attemptedList
        }

        if (attemptedList?.contains(questionId) == true) {
            // Membership in the section's attempted list is checked first, so it wins over the
            // isAttempted flag.
            val background = ContextCompat.getDrawable(context, ResourceR.drawable.circle_blue_test)
            val color = ContextCompat.getColor(context, ResourceR.color.white)
            return Pair(background, color)
        } else {
            val questionDetails = testAttemptSharedViewModel.getQuestionDetails(questionId)
            if (questionDetails != null) {
                if (questionDetails.isAttempted) {
                    val background = ContextCompat.getDrawable(
                        context,
                        ThemeUtils.resolveAttribute(context, ResourceR.attr.circle_skip_drawable)
                    )
                    val color = ContextCompat.getColor(context, ResourceR.color.white)
                    return Pair(background, color)
                } else {
                    val background = ContextCompat.getDrawable(
                        context,
                        ThemeUtils.resolveAttribute(context, ResourceR.attr.circle_unseen_drawable)
                    )
                    val color = ThemeUtils.resolveColorAttribute(context, ResourceR.attr.color_textSecondary)
                    return Pair(background, color)
                }
            }
        }

        return null
    }

    private fun updateTabStyles() {
        // Only the current tab is restyled; other tabs keep the style they had when they were
        // created or were last current.
        if (binding.quizVp.currentItem >= 0) {  // Check if current item is valid
            val tabStyleData = getTabStyle(questionIds[binding.quizVp.currentItem])
            tabStyleData?.first?.let {
                val tab = binding.tabLayout.getTabAt(binding.quizVp.currentItem)
                val tabView = tab?.view?.findViewById<TextView>(R.id.tabText)
                tabView?.background = it
            }

            tabStyleData?.second?.let {
                val tab = binding.tabLayout.getTabAt(binding.quizVp.currentItem)
                val tabView = tab?.view?.findViewById<TextView>(R.id.tabText)
                tabView?.setTextColor(it)
            }
        }
    }



    private fun setupTabs() {
        // Creates one tab per page with a custom tabText view. Labels are 1-based, so position 0
        // shows "1", and each tab is styled from its question when it is created.
        TabLayoutMediator(binding.tabLayout, binding.quizVp) { tab, position ->
            val tabBinding = FragmentCourseSearchBinding.inflate(LayoutInflater.from(context))
            val view = tabBinding.root

            tabBinding.tabText.text = (position + 1).toString()
            val styleData = getTabStyle(questionIds[position])
            styleData?.first?.let {
                tabBinding.tabText.background = it
            }
            styleData?.second?.let {
                tabBinding.tabText.setTextColor(it)
            }

            tab.customView = view
        }.attach()
    }


    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selecting a tab makes its question current and marks it seen, which getTabStyle
                // shows as the skip style until it is answered.
                testAttemptSharedViewModel.setCurrentQuestionId(questionIds[tab.position])
                val questionDetails =
                    testAttemptSharedViewModel.getQuestionDetails(questionIds[tab.position])

                if (questionDetails != null) {
                    questionDetails.isAttempted = true
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Leaving a tab saves the response for the question being left, then syncs it if
                // syncing is enabled.
                testAttemptSharedViewModel.updateQuestionResponse(questionIds[tab.position])
                testAttemptSharedViewModel.syncQuestionIfEnabled(questionIds[tab.position])

            }

            // Left empty, so tapping the current tab neither saves nor syncs again.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }


    private fun setupPageListener() {
        binding.quizVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Runs on every scroll frame and sets the labels from currentItem. For example, with
            // 10 questions, page index 9 gives 9 + 1 == 10, so the label becomes "Submit". The
            // first page hides Previous.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // This method is called while scrolling effect is running (during the page scroll)

                // Check if the current page is the last page
                if (binding.quizVp.currentItem + 1 == binding.quizVp.adapter?.itemCount) {
                    // The last page shows "Submit" instead of "Next"
                    binding.nextTv.text = "Submit"
                } else {
                    binding.nextTv.text = "Next"

                }

                if (binding.quizVp.currentItem == 0) {
                    binding.previousTv.visibility = View.GONE
                } else {
                    binding.previousTv.visibility = View.VISIBLE
                }

                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Restyles the current tab on every scroll-state change: dragging, settling and idle.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // This method is called when the ViewPager2 scrolling state changes
                // We'll update the tab styles here

                updateTabStyles()
            }
        })
    }

    private fun scrollToSavedPosition() {
        // The second value of the saved pair is the page index to restore.
        val currentPosition = testAttemptSharedViewModel.getCurrentQuestionPosition().second

        // Posted, so it runs after the pager has laid out with its new adapter, which lets
        // setCurrentItem and the restored tab state take effect.
        binding.quizVp.post {
            // Restore Current Question
            binding.quizVp.setCurrentItem(currentPosition, true)

            // Stops when the restored index lies outside the loaded ids, so questionIds is never
            // read past its end.
            if (binding.quizVp.currentItem >= questionIds.size) return@post

            testAttemptSharedViewModel.setCurrentQuestionId(questionIds[binding.quizVp.currentItem])
            val questionDetails =
                testAttemptSharedViewModel.getQuestionDetails(questionIds[binding.quizVp.currentItem])

            // Marks the restored question as seen, just as a tab selection would.
            questionDetails?.isAttempted = true

            updateTabStyles()
        }
    }

    private fun startTimer() {

        // With no time left on an active quiz, the attempt is finished as auto-submitted and no
        // timer starts. An inactive quiz with no time left still falls through and starts the
        // timer.
        if (testAttemptSharedViewModel.getRemTime() <= 0) {
            if (testAttemptSharedViewModel.isQuizActive()) {
                finishTest(true)
                return
            }
        }
        val totalDuration = testAttemptSharedViewModel.getTotalDuration()
        val remainingDuration = testAttemptSharedViewModel.getRemTime()

        // The first start counts down from the remaining time within the total. If the timer has
        // already started, for example when the view is rebuilt, onStop and onResume are called
        // directly to save the window and restart from it, which also posts the quizzes refresh
        // event.
        if (!testAttemptSharedViewModel.isTimerStarted()) {
            countDownTimerViewModel.startCountDown(
                remainingDuration.toLong(),
                totalDuration.toLong(),
                TimeUnit.SECONDS
            )
            testAttemptSharedViewModel.setTimerStarted(true)
        } else {
            onStop()
            onResume()
        }
        binding.toolbar.timerContainer.visibility = View.VISIBLE
    }

    private fun setupToolbarActions() {

        binding.previousTv.clickWithDebounce {
            // Steps back one page; the first page hides this control.
            binding.quizVp.setCurrentItem(binding.quizVp.currentItem - 1)
        }

        binding.nextTv.clickWithDebounce {
            // Relies on the "Submit" label set by the page callback. When online, it reuses the
            // submit button's handler through performClick; when offline, it shows the no-internet
            // dialog. The pager then advances either way.
            if (binding.nextTv.text == "Submit") {
                val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
                if (isNetworkAvailable) {
                  binding.toolbar.submitQuizBtn.performClick()

                } else {
                    showNoInternetDialog(false, false)
                }

            }
            binding.quizVp.setCurrentItem(binding.quizVp.currentItem + 1)
        }

        binding.toolbar.pauseIv.clickWithDebounce {
            PauseTestDialogFragment.newInstance(1, false).show(
                childFragmentManager,
                "ASMPauseTestConfirmationDialogFragment"
            )
        }

        binding.toolbar.progressPb.clickWithDebounce {
            // Live tests hide the pause icon, and this guard keeps the progress bar from opening
            // the same pause dialog for them.
            if (testAttemptSharedViewModel.isLiveTest()) return@clickWithDebounce
            PauseTestDialogFragment.newInstance(1, false).show(
                childFragmentManager,
                "ASMPauseTestConfirmationDialogFragment"
            )
        }
        binding.toolbar.submitQuizBtn.clickWithDebounce {

            val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
            if (isNetworkAvailable) {
              // Submitting opens the pause dialog with its second argument true, but only when
              // online.
              PauseTestDialogFragment.newInstance(
                  1,
                  true
              )
                  .show(childFragmentManager, "ASMPauseTestConfirmationDialogFragment")
            } else {
                showNoInternetDialog(false, false)
            }
        }

        // Calculator
        if (testAttemptSharedViewModel.isShowCalculator()) {
            binding.toolbar.calculatorIcon.visibility = View.VISIBLE
        } else {
            binding.toolbar.calculatorIcon.visibility = View.GONE
        }

        binding.toolbar.calculatorIcon.clickWithDebounce {
            // Each tap builds a new panel on the same calculatorView and binds its events again;
            // basic mode applies when the normal-calculator flag is set.
            val calculatorPanel = CalculatorPanel(binding.calculatorView, requireContext())
            calculatorPanel.bindEvents()
            if (testAttemptSharedViewModel.isShowNormalCalculator()) {
                calculatorPanel.setBasicMode(true)
            }
            binding.calculatorView.visibility = View.VISIBLE
        }
    }

    /**
     * If no questions are loaded, the activity closes. A lesson quiz goes through the
     * open-questions check, and any other quiz opens the pause dialog for the current question's
     * section, doing nothing if that section is unknown.
     */
    fun onBackPressed(){
     if (questionIds.size> 0){
         if (testAttemptSharedViewModel.getTestAttemptDetails().isFromLesson) {
             showOpenQuestionsLeftDialog()
         } else {
             val sectionNumber =
                 testAttemptSharedViewModel.getQuestionDetails(questionIds[binding.quizVp.currentItem])?.sectionNumber
             if (sectionNumber != null) {
                 PauseTestDialogFragment
                     .newInstance(
                         sectionNumber,
                         false
                     )
                     .show(childFragmentManager, "PauseTestFragment")
             }
         }
     }else{
         activity?.finish()
     }

    }

    /**
     * Shows the quiz content and hides every state panel. Previous is made visible here even on
     * page 0, and the next onPageScrolled hides it.
     */
    private fun hideLoading(){
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE

        binding.tabLayout.visibility = View.VISIBLE
        binding.quizVp.visibility = View.VISIBLE
        binding.nextTv.visibility = View.VISIBLE
        binding.previousTv.visibility = View.VISIBLE

    }
    /**
     * Hides the pager, tabs and navigation while a load runs.
     */
    private fun showLoading(){
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE

        binding.tabLayout.visibility = View.GONE
        binding.quizVp.visibility = View.GONE
        binding.nextTv.visibility = View.GONE
        binding.previousTv.visibility = View.GONE


    }

    /**
     * Shows the no-network panel with a fade-in and an error message; the stack trace is only
     * printed.
     */
    private fun onNetworkError(throwable: Throwable){
        throwable.printStackTrace()
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE

        fadeInDefault(binding.noNetworkState.content)

        MessageHelper.showError(requireContext(), getString(ResourceR.string.network_not_found))
    }
    private fun onServerError(throwable: Throwable){
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE

        fadeInDefault(binding.errorState.content)
        // The message shown is built from the throwable by NetworkUtils.
        val errorMsg = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), errorMsg)
    }

    private fun showOpenQuestionsLeftDialog() {
        // When unanswered questions remain, the count (as text), the test name and "Quiz" are sent
        // through TestModule instead of closing; with none left, the activity closes.
        val openQuestionsLeft = testAttemptSharedViewModel.getUnattemptedCount()
        if (openQuestionsLeft > 0) {
            val openQuestionsLeftDialogFragmentParams = OpenQuestionsLeftDialogFragmentParams(
                openQuestionsLeft.toString(),
                testAttemptSharedViewModel.getTestName(),
                "Quiz"
            )
            TestModule
                .sendTestChannelData(Pair(requireContext(), openQuestionsLeftDialogFragmentParams))
        } else {
            activity?.finish()
        }

    }

    private fun sendLessonStartedEvent() {
        // Reports "started" progress only for lesson quizzes; lessons from a non-course entity use
        // their parentType, and the others use "class".
        if (testAttemptSharedViewModel.getTestAttemptDetails().isFromLesson) {
            if (testAttemptSharedViewModel.getTestAttemptDetails().isLessonFromNonCourseEntity) {
                testAttemptSharedViewModel.postLessonProgress(
                    testAttemptSharedViewModel.getTestAttemptDetails().lessonId,
                    testAttemptSharedViewModel.getTestAttemptDetails().parentId,
                    "started",
                    testAttemptSharedViewModel.getTestAttemptDetails().testId,
                    testAttemptSharedViewModel.getTestAttemptDetails().parentType
                )

            } else {
                testAttemptSharedViewModel.postLessonProgress(
                    testAttemptSharedViewModel.getTestAttemptDetails().lessonId,
                    testAttemptSharedViewModel.getTestAttemptDetails().parentId,
                    "started",
                    testAttemptSharedViewModel.getTestAttemptDetails().testId,
                    "class"
                )
            }
        }
    }

    private fun sendStartQuizAnalytics() {
        testAttemptSharedViewModel.sendQuizStartedAnalytics(requireContext())
        trackPremiumCourseEvent()
    }

    private fun trackPremiumCourseEvent() {
        if (testAttemptSharedViewModel.getTestAttemptDetails().isFromPremiumCourse) {
            // With course c1, test t9 and a non-demo attempt, the value becomes
            // "SELECT_COURSE_ENTITY~c1~quiz~notDemo~t9".
            val notDemo = if (!testAttemptSharedViewModel.getTestAttemptDetails().isDemo) "notDemo" else "demo"

            val event = KeyValue().apply {
                key = "SelectCourseEntity"
                value =
                    "SELECT_COURSE_ENTITY~${testAttemptSharedViewModel.getTestAttemptDetails().courseId}~quiz~$notDemo~${testAttemptSharedViewModel.getTestAttemptDetails().testId}"
            }

            Analytics.trackEvent(CustomScreenVisitEvent(event), context)
        }
    }


    /**
     * Only the lesson path uses autoSubmitted; the course and non-course paths send a promotion
     * bundle and then close the activity.
     */
    private fun finishTest(autoSubmitted: Boolean) {


        if (testAttemptSharedViewModel.getTestAttemptDetails().isFromLesson) {
            finishLessonTest(autoSubmitted)
        } else {
            if (testAttemptSharedViewModel.getTestAttemptDetails().isFromCourse) {

                openCoursePromotion()
                activity?.finish()
            } else {
                openNonCoursePromotion()
                activity?.finish()
            }
        }
    }

    private fun finishLessonTest(autoSubmitted: Boolean) {

        // Reports "complete" with the same parentType rule that sendLessonStartedEvent uses for
        // "started".
        if (testAttemptSharedViewModel.getTestAttemptDetails().isLessonFromNonCourseEntity) {
            testAttemptSharedViewModel.postLessonProgress(
                testAttemptSharedViewModel.getTestAttemptDetails().lessonId,
                testAttemptSharedViewModel.getTestAttemptDetails().parentId,
                "complete",
                testAttemptSharedViewModel.getTestAttemptDetails().testId,
                testAttemptSharedViewModel.getTestAttemptDetails().parentType
            )
        } else {
            testAttemptSharedViewModel.postLessonProgress(
                testAttemptSharedViewModel.getTestAttemptDetails().lessonId,
                testAttemptSharedViewModel.getTestAttemptDetails().parentId,
                "complete",
                testAttemptSharedViewModel.getTestAttemptDetails().testId,
                "class"
            )
        }

        // An auto-submitted lesson quiz announces that the module is attempted on EventBus, opens
        // the solution screen through TestModule and closes.
        if (autoSubmitted) {
            EventBus.getDefault().post(ModuleAlreadyAttemptedParams(testAttemptSharedViewModel.getTestAttemptDetails().testId))

            val dailyQuizSolutionActivityParams = DailyQuizSolutionActivityParams(
                testAttemptSharedViewModel.getTestAttemptDetails().testId,
                testAttemptSharedViewModel.getTestAttemptDetails().parentId,
                testAttemptSharedViewModel.getTestAttemptDetails().parentType,
                testAttemptSharedViewModel.getTestAttemptDetails().lessonId,
                testAttemptSharedViewModel.getTestAttemptDetails().courseId,
                testAttemptSharedViewModel.getTestAttemptDetails().isLessonFromNonCourseEntity
            )
            TestModule
                .sendTestChannelData(Pair(requireContext(), dailyQuizSolutionActivityParams))
            activity?.finish()
        } else {
            // A manual finish from the module list sends next-activity params with only the
            // course, test and lesson fields filled; otherwise the activity just closes.
            if (testAttemptSharedViewModel.getTestAttemptDetails().isFromModuleListActivity) {
                val nextActivityStartParams = NextactivityStartParams(
                    testAttemptSharedViewModel.getTestAttemptDetails().courseId,
                    testAttemptSharedViewModel.getTestAttemptDetails().courseName,
                    testAttemptSharedViewModel.getTestAttemptDetails().testId,
                    "",
                    "",
                    false,
                    "lesson",
                    "",
                    "",
                    "",
                    false,
                    "",
                    testAttemptSharedViewModel.getTestAttemptDetails().lessonId
                )
                TestModule
                    .sendTestChannelData(Pair(requireContext(), nextActivityStartParams))
                activity?.finish()
            } else {
                activity?.finish()
            }
        }
    }


    private fun openCoursePromotion() {
       // The values are fixed apart from ids and state: language -1, start date now, skipPromotion
       // true and no next-activity layout, with the current language, slug and quizzes data copied
       // from the view model.
       val testPromotionBundle = TestPromotionBundleWithNextActivityLayout(
            testId = testAttemptSharedViewModel.getTestAttemptDetails().testId,
            testLanguage = -1,
            isOverThirtyDays = true,
            startDate = Date(),
            testType = "QUIZ",
            courseEntity = testAttemptSharedViewModel.getTestAttemptDetails().courseId,
            title = testAttemptSharedViewModel.getTestName(),
            shouldShowNextActivityLayout = false,
            shouldStartPromotionNow = false,
            testCategory = "",
            isDemoTest = false,
            skipPromotion = true,
            currentTestLanguage = testAttemptSharedViewModel.currentTestLang,
            testIdOrName = testAttemptSharedViewModel.testIdOrName,
            testSlug = testAttemptSharedViewModel.testSlug,
           quizzesData = testAttemptSharedViewModel.quizzesData,
          isLiveTest = testAttemptSharedViewModel.getTestAttemptDetails().isLiveTest
       )

        TestModule
            .sendTestChannelData(Pair(requireContext(), testPromotionBundle))

    }

    private fun openNonCoursePromotion() {
        if (testAttemptSharedViewModel.isLiveTest()) {

            // For a live test, a bundle is sent only when an end time exists, and full analysis is
            // flagged when that end time is more than 30 days away.
            testAttemptSharedViewModel.getEndTimeOrNull()?.let { serverDate ->
                val date = AppUtils.parseServerTime(serverDate)

                val bundle = TestPromotionBundle(
                    testId = testAttemptSharedViewModel.getTestAttemptDetails().testId,
                    flag = -1,
                    IsFullAnalysis = isOverThirtyDays(date),
                    endTime = AppUtils.parseServerTime(serverDate),
                    type = "QUIZ",
                    courseId = testAttemptSharedViewModel.getTestAttemptDetails().courseId,
                    testName = testAttemptSharedViewModel.getTestName(),
                    shouldShowFeedback = false,
                    isLiveModule = testAttemptSharedViewModel.isLiveTest(),
                    showTestTarget = true
                )

                TestModule.sendTestChannelData(Pair(requireContext(), bundle))
            }
        } else {
            // Non-live tests always get full analysis, an end time of now, no course id and no
            // test target.
            val mParcelBundle = TestPromotionBundle(
                testId = testAttemptSharedViewModel.getTestAttemptDetails().testId,
                flag = -1,
                IsFullAnalysis = true,
                endTime = Date(),
                type = "QUIZ",
                testName = testAttemptSharedViewModel.getTestName(),
                shouldShowFeedback = false,
                isLiveModule = testAttemptSharedViewModel.isLiveTest(),
                showTestTarget = false
            )

            TestModule.sendTestChannelData(Pair(requireContext(), mParcelBundle))
        }
    }



    /**
     * True only when AppUtils.daysBetween(now, date) exceeds 30; for example, 31 gives true and 30
     * gives false.
     */
    private fun isOverThirtyDays(date: Date): Boolean {
        val days = AppUtils.daysBetween(
            Date(),
            date
        )
        return days > 30
    }

    private fun showNoInternetDialog(
        isSubmit: Boolean,
        isAutoSubmit: Boolean
    ) {
        // NoInternetDialog.newInstance takes isAutoSubmit before isSubmit, the reverse of this
        // method's parameter order.
        NoInternetDialog.newInstance(testAttemptSharedViewModel.getTestAttemptDetails().testId, isAutoSubmit, isSubmit)
            .show(childFragmentManager, "NoInternetAvailableDialogFragment")
    }

    private fun retry() {
        // Reloading makes the questions LiveData emit Loading, which brings the spinner back
        // through handleRequestResult.
        loadTestData()
    }
    private fun showMaxAttemptableDialog() {
        // The dialog gets the test language.
        MaxAttemptableDialog.newInstance(testAttemptSharedViewModel.getTestLanguage())
            .show(childFragmentManager, "MaxAttemptableQuestionsExceededDialog")
    }


    private fun updateToolbarCount() {
        // Refreshes the same section-1 attempted/max text that setupToolbar first set, for example
        // "4/5" after a fourth answer.
        if (testAttemptSharedViewModel.getTestAttemptDetails().hasSectionWithOptionalQuestions) {
            val cardView = binding.toolbar.taqCountCvToolbar
            val sectionDetails = testAttemptSharedViewModel.getSectionDetails(1)
            sectionDetails?.let {
                val attemptedCount = it.attemptedList.size
                cardView.findViewById<TextView>(R.id.taq_count_tv_toolbar).text =
                    "${attemptedCount}/${it.maxAttemptableCount}"
            }
        }
    }


}
