/*
 * Shows one exam's screen: a header with logo, student count, dismissible alerts and shortcut
 * cards, plus a tabbed pager whose tabs come from the server's tab list. Setup runs from
 * onViewCreated through init, whose steps follow a fixed order because later steps read fields set
 * by earlier ones (examId from arguments, the view model, goalId). Exam details arrive through
 * ExamScreenViewModel LiveData. A success stores them in details, which then drives the header,
 * grid, tabs and enrollment state. An error swaps in a no-network or server-error container whose
 * retry buttons refetch. Adding and removing the exam go through the same view model and toggle
 * the add button and the remove menu item, and each view setup may start a Play in-app review or a
 * feedback sheet, gated by remote config and stored preferences.
 */
package app.examscreen

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.fragment.adapter.ActivityFragmentStateAdapter
import analytics.attributes.KeyValue
import attributes.ReviewAttributes
import app.core.NumberFormatUtils
import exam.learn.LearnFragment
import app.dashboard2.DashboardViewModel
import app.dashboard2.DashboardViewModelProvider
import app.databinding5.CourseDetailBaseBinding
import examinfo.ExamInfoBundle
import app.examlist.ExamTestFragment
import app.download4.PassOfferTimers.PassOfferHelper as GoalHelper
import app.goalstate.AppPreferences
import app.goalstate.ReminderWindow
import app.toast.load
import com.google.android.gms.tasks.Task
import app.valtara.AppContextProvider
import app.valtara.NavigationHost
import quizzes.QuizzesFragment
import app.courses.LearnFragment as SelectFragment
import quasara.FeedbackSheet
import galravel.GalraVelFragment as GalraVelDashboardFragment
import app.syrilin.ui.SuperPitchFragment
import app.image.AnimationUtils2
import app.image.UiUtils
import app.course.ui.loadHtml
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.ExamScreenEvent
import com.dornerio.tbapp.analytics.analytics_events.ReviewEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.android.HomeScreenView
import com.dornerio.tbapp.android.ui.activities.examscreen.discussion.ExamDoubtActivity
import com.dornerio.tbapp.android.ui.activities.examscreen.preparation.ExamPreparationActivity
import com.dornerio.tbapp.android.ui.activities.search.SearchActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.FragmentNameEnum
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examScreen.Data
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.GridHeaderModel
import com.dornerio.tbapp.models.misc.TargetInfo
import com.dornerio.tbapp.models.misc.Title
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchMapResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import retrofit2.HttpException

/**
 * Any host that is not a HomeScreenView must be a BaseActivity, because onCreateView and
 * setupToolbar cast the activity to BaseActivity in that case.
 */
class ExamScreenFragment : BaseFragment() {

    /**
     * Kept between the asynchronous review request and launch callbacks; set only after
     * requestReviewFlow succeeds.
     */
    private var reviewInfo: ReviewInfo? = null
    private var reviewManager: ReviewManager? = null

    /**
     * Backing field for binding, set in onCreateView. Reading binding while this is null throws a
     * NullPointerException, so binding is usable only once the view is inflated.
     */
    private var _binding: CourseDetailBaseBinding? = null
    val binding: CourseDetailBaseBinding
        get() = _binding!!
    /**
     * Created in setupViewPager only when details lists tabs; it stays uninitialized when the
     * coming-soon layout is shown.
     */
    lateinit var pagerAdapter: ActivityFragmentStateAdapter
    lateinit var examViewModel: ExamScreenViewModel
    /**
     * Replaced by a new adapter on every setupGrid call, which means on every successful details
     * load.
     */
    lateinit var gridAdapter: GridAdapter

    /**
     * Activity-scoped model obtained in initViewModel. It is null when the fragment has no
     * activity at that point, and then the super pitch map is neither observed nor saved.
     */
    private var superPitchHelper: DashboardViewModel? = null
    /**
     * Captured in onCreateOptionsMenu and null until then. updateEnrollmentUi can run before the
     * menu exists, so the enrolled state is also kept in a field.
     */
    private var menu: Menu? = null

    /**
     * Details from the last successful load, null before it, so most readers use safe calls. They
     * are mutated in place afterward: isEnrolled by updateEnrollmentUi, and notifications by
     * refreshAlert and onAlertDismiss.
     */
    private var details: Data.Details? = null

    /**
     * Remote-config flag read in loadAnalyticsFlag. It gates maybeRequestReview, so the flag must
     * be loaded first, which is the order init keeps.
     */
    private var analyticsEnabled: Boolean = false
    /**
     * Read from preferences for examId. It decides between the pitch and the dashboard for the
     * Super tab and is passed on to every child tab.
     */
    private var goalId: String? = null
    /**
     * Mirrors the enrollment state so onCreateOptionsMenu can set the remove item's visibility
     * whenever the menu is built.
     */
    private var enrolled: Boolean = false
    /**
     * Tab to open first, from the tab_name argument. It is matched against the localized titles
     * from buildTabTitles, not against the server tab keys.
     */
    private var tabName: String? = null
    /**
     * Set as a side effect of buildTabFragments from the first super group entry, or null when
     * that list is empty or missing.
     */
    private var superGroupId: String? = null
    /**
     * Assigned in readArguments only when arguments exist. observeData reads it right after, so a
     * fragment created without arguments fails there.
     */
    lateinit var examId: String

    companion object {
        /**
         * The bundle becomes the fragment's arguments and must carry exam_id; tab_name is
         * optional. buildTabFragments later writes more keys into this same bundle and hands it to
         * every child tab.
         */
        fun newInstance(bundle: Bundle): ExamScreenFragment {
            val fragment = ExamScreenFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * readArguments sets examId before initViewModel and observeData fetch with it, and loadGoalId
     * also needs examId. loadAnalyticsFlag must come before maybeRequestReview reads the flag.
     * Listeners and the toolbar need the inflated view, which exists because init is called from
     * onViewCreated.
     */
    fun init() {
        readArguments()
        initViewModel()
        loadGoalId()
        observeData()
        bindListeners()
        setupToolbar()
        initNetworkContainer()
        bindEnrollButton()
        loadAnalyticsFlag()
        maybeRequestReview()
    }

    private fun bindEnrollButton() {
        binding.btnAddExam.setOnClickListener { onEnrollClick(it) }
    }

    private fun onEnrollClick(view: View) {
        addExam()
    }

    /**
     * Does nothing until details has loaded. The outcome comes back through postTargetAddResponse
     * and is handled in dispatchEnrollResult.
     */
    private fun addExam() {
        details?.let { examViewModel.postTargetAdd(it.id) }
    }

    /**
     * Does nothing until details has loaded. The outcome comes back through deleteTargetResponse
     * and is handled in dispatchRemoveResult.
     */
    private fun removeExam() {
        details?.let { examViewModel.deleteTarget(it.id) }
    }

    private fun loadAnalyticsFlag() {
        analyticsEnabled = RemoteConfigManager.getInstance().isShowInAppReview
    }

    /**
     * Runs only with an active pass, the remote flag on and the stored eligibility flag set.
     * Inside the seven-day window it acts only when the fifteen-day check is false: it launches
     * the Play review when a rating is due, and otherwise the in-app feedback sheet. Outside the
     * seven-day window it resets the timers and shows nothing.
     */
    private fun maybeRequestReview() {
        if (AppPreferences.hasActiveTbPass() && analyticsEnabled && AppPreferences.isEligibleForInAppReview()) {
            val withinSevenDays = ReminderWindow.isWithinSevenDays()
            if (withinSevenDays) {
                val withinFifteenDays = ReminderWindow.isWithinFifteenDays()
                if (!withinFifteenDays) {
                    val ratingDue = AppPreferences.isRatingDue()
                    if (ratingDue) {
                        requestReview()
                    } else {
                        showRatingDialog()
                    }
                }
            } else {
                ReminderWindow.resetTimers()
            }
        }
    }

    /**
     * Counts the prompt and marks it shown before opening the sheet. Also used as the fallback
     * when the Play review flow fails.
     */
    private fun showRatingDialog() {
        AppPreferences.incrementInAppReviewCounter()
        AppPreferences.markTbRatingShown()
        FeedbackSheet.show(
            requireContext(),
            parentFragmentManager,
            true,
            null
        )
    }

    /**
     * Each empty-state container has its own retry button, and both only refetch the details. The
     * lookups are null-safe, so a layout lacking either container is skipped.
     */
    private fun initNetworkContainer() {
        val noNetworkContainer =
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        if (noNetworkContainer != null) {
            noNetworkContainer.findViewById<TextView?>(com.dornerio.tbapp.R.id.retry)
                ?.setOnClickListener { onNoNetworkRetry(it) }
        }
        val errorContainer =
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        if (errorContainer != null) {
            errorContainer.findViewById<TextView?>(com.dornerio.tbapp.R.id.retry)
                ?.setOnClickListener { onErrorRetry(it) }
        }
    }

    private fun onNoNetworkRetry(view: View) {
        retry()
    }

    private fun onErrorRetry(view: View) {
        retry()
    }

    /**
     * Only the details are refetched. The result reaches the UI through the observer set in
     * observeData, not as a return value.
     */
    private fun retry() {
        examViewModel.fetchExamScreenDetails(examId)
    }

    /**
     * The fetch starts before the observer is attached. LiveData delivers its latest value on
     * attach, so a result that arrives first is still handled.
     */
    private fun observeData() {
        examViewModel.fetchExamScreenDetails(examId)
        examViewModel.examScreenDetailsResponse.observe(viewLifecycleOwner) {
            onExamDetailsResult(it)
        }
        // A result already held from an earlier view is not handled again.
        val lastAddResult = examViewModel.postTargetAddResponse.value
        examViewModel.postTargetAddResponse.observe(viewLifecycleOwner) {
            if (it !== lastAddResult) onEnrollResult(it)
        }
        val lastDeleteResult = examViewModel.deleteTargetResponse.value
        examViewModel.deleteTargetResponse.observe(viewLifecycleOwner) {
            if (it !== lastDeleteResult) onRemoveResult(it)
        }
        // Copied into a local so the null check holds for the call. Without an activity-scoped
        // model the map is never observed.
        val model = superPitchHelper
        if (model != null) {
            model.getSuperPitchMapFromActivityLiveData()
                ?.observe(viewLifecycleOwner, Observer { onSuperPitchResult(it) })
        }
    }

    private fun onExamDetailsResult(result: RequestResult<ExamScreenDetails?>) {
        handleExamDetailsResult(result)
    }

    /**
     * Loading keeps the spinner. Any other state first hides it, then Error or Success decides
     * what replaces it; other RequestResult types only hide the spinner.
     */
    private fun handleExamDetailsResult(result: RequestResult<ExamScreenDetails?>) {
        val isLoading = result is RequestResult.Loading<*>
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
        when {
            isLoading -> showLoading()
            result is RequestResult.Error<*> -> handleExamDetailsError(result)
            result is RequestResult.Success<*> -> handleExamDetailsSuccess(result)
        }
    }

    /**
     * Network availability is checked when the result is handled, not when the request was made.
     * With a connection the failure is treated as a server error, otherwise as a network error.
     */
    private fun handleExamDetailsError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * The payload is cast to ExamScreenDetails. A null payload leaves details null, so the header
     * stays empty and the coming-soon panel shows. bindHeader and refreshAlert read details, and
     * setupViewPager needs the content made visible by hideLoading, hence this order.
     */
    private fun handleExamDetailsSuccess(result: RequestResult.Success<*>) {
        details = result.data.let { (it as ExamScreenDetails?)?.data }?.details
        trackExamScreenView()
        trackExamScreenOpened()
        bindHeader()
        refreshAlert()
        hideLoading()
        // With tabs the pager is built; with a null or empty tab list, the coming-soon panel
        // replaces the tabs and the pager.
        if (details?.tabs.isNullOrEmpty().not()) {
            setupViewPager()
        } else {
            showComingSoon()
        }
        // In the main app, an exam not yet enrolled is added automatically on each successful
        // load. Its success handler then skips the confirmation toast, because isMainApp is true.
        if (AppContextProvider.isMainApp() && details?.isEnrolled?.not() == true) {
            addExam()
        }
    }

    private fun showComingSoon() {
        binding.tabs.visibility = View.GONE
        binding.content.pager.visibility = View.GONE
        binding.comingSoonCl.visibility = View.VISIBLE
        val headerBinding = binding.headerBinding
        headerBinding.tvComingSoon.text = getString(R.string.coming_soon)
    }

    /**
     * The mediator's callback configures each tab by position. The resize is posted so it runs
     * after the tab strip has been laid out.
     */
    private fun setupViewPager() {
        val activity = requireActivity()
        pagerAdapter = ActivityFragmentStateAdapter(activity, buildTabFragments())
        binding.content.pager.apply {
            setAdapter(pagerAdapter)
            setUserInputEnabled(true)
        }
        TabLayoutMediator(
            binding.tabs,
            binding.content.pager
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(tab, position)
        }.attach()
        scheduleTabLayoutResize()
        setupTabListener()
    }

    /**
     * The tab style is chosen from the type of fragment built for that position. Select and skill
     * tabs, and the Super tab in either of its two fragment forms, get custom layouts with no
     * text. Every other tab takes its title from buildTabTitles at the same index, so both lists
     * must keep the server's tab order.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        if (buildTabFragments()[position] is SelectFragment) {
            if (details?.isSkillCourse == true) {
                tab.setCustomView(layoutInflater.inflate(com.dornerio.tbapp.R.layout.exam_screen_skill_custom_tab, null))
            } else {
                tab.setCustomView(layoutInflater.inflate(com.dornerio.tbapp.R.layout.exam_screen_select_custom_tab, null))
            }
        } else if (buildTabFragments()[position] is SuperPitchFragment || buildTabFragments()[position] is GalraVelDashboardFragment) {
            tab.setCustomView(layoutInflater.inflate(com.dornerio.tbapp.R.layout.exam_screen_super_custom_tab, null))
        } else {
            tab.setText(buildTabTitles()[position] as CharSequence)
        }
    }

    /**
     * Each selection is tracked by the title at the selected position. The bounds check skips
     * positions beyond the title list, for example when buildTabTitles returned an empty list
     * because the fragment was detached.
     */
    private fun setupTabListener() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position < buildTabTitles().size) {
                    trackTabSelection(
                        buildTabTitles().get(tab.position)
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Example: a title of "Tests" is tracked with the feature name "TestsTab".
     */
    private fun trackTabSelection(title: String?) {
        trackScreenEvent(title, "${title}Tab")
    }

    /**
     * post defers resizeTabs until after the current layout pass, so the strip already holds its
     * tabs when it is measured.
     */
    private fun scheduleTabLayoutResize() {
        binding.tabs.post { resizeTabs() }
    }

    /**
     * Without a context the screen width is 0, so the fixed-mode branch is skipped and only the
     * deep-link selection runs.
     */
    private fun resizeTabs() {
        val screenWidth = if (context == null) 0 else UiUtils.getScreenWidth(
            requireContext()
        )
        // measure(0, 0) uses unspecified specs, giving the width the tabs need if unconstrained.
        // If that fits within the screen, the mode is set to fixed and the strip is stretched to
        // match the parent.
        binding.tabs.measure(0, 0)
        // Example: on a 1080 px screen, tabs needing 900 px switch to fixed mode and fill the
        // width; tabs needing 1300 px stay as they are.
        if (screenWidth > binding.tabs.measuredWidth) {
            binding.tabs.tabMode = TabLayout.MODE_FIXED
            binding.tabs.setLayoutParams(
                AppBarLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        // The initial tab is selected here, after the mode change, rather than in setupViewPager.
        selectDeeplinkTab()
    }

    /**
     * Example: with titles [Practice, Tests] and tabName "Tests", the index is 1. An unknown name
     * gives -1, and tracking then uses the first title.
     */
    private fun selectDeeplinkTab() {
        val index = if (tabName == null) 0 else buildTabTitles().indexOf(
            tabName
        )
        binding.content.pager.currentItem = index
        var tabNumber = index
        if (index == -1) tabNumber = 0
        if (buildTabTitles().size > tabNumber) {
            val title = buildTabTitles().get(tabNumber)
            trackTabSelection(title)
        }
    }

    /**
     * Builds one fragment per known server tab key, in server order; unknown keys are skipped. All
     * fragments share this fragment's own arguments bundle. The exam name, group, super group id,
     * skill flag, goal id and title, and a source label are written into it first, so every call
     * rewrites those keys. Each call returns a new list of new fragments.
     */
    private fun buildTabFragments(): ArrayList<Fragment> {
        val fragments = ArrayList<Fragment>()

        val arguments = requireArguments()
        arguments.putString(
            "exam_name",
            details?.title ?: ""
        )
        arguments.putParcelable(
            "exam_group",
            details?.group
        )
        // First super group id, or null when the list is missing or empty.
        superGroupId = details?.superGroupInfo?.let {
            if (it.isNotEmpty()) {
                it.get(0).id
            } else
                null
        }
        arguments.putString("supergroup_id", superGroupId)
        arguments.putBoolean(
            "is_skill_course",
            details?.isSkillCourse ?: false
        )
        arguments.putString("goal_id", goalId)
        arguments.putString("goal_title", goalId?.let { GoalHelper.getGoalTitle(it) })
        arguments.putString("from", "ZalteTia Pitch")

        details?.tabs?.forEach { tab ->
            when (tab) {
                "Learn" ->
                    fragments.add(
                        LearnFragment.newInstance(arguments)
                    )

                "Quizzes" -> fragments.add(
                    QuizzesFragment.newInstance(
                        arguments,
                        "EXAM_SCREEN_QUIZ"
                    )
                )

                "Select" -> fragments.add(SelectFragment.newInstance(arguments))

                "Tests" -> fragments.add(ExamTestFragment.newInstance(arguments))
                "Super" -> {
                    // If the application context is not a NavigationHost, or createFragment
                    // returns null, no fragment is added for this key.
                    val goal = goalId
                    // Without a goal, or with an already purchased one, the purchased dashboard is shown instead of the pitch
                    if (goal == null || GoalHelper.hasActiveGoal(goal)) {
                        (context?.applicationContext as? NavigationHost)
                            ?.createFragment(
                                FragmentNameEnum.GalraVelDashboardFragment,
                                arguments
                            )
                            ?.let(fragments::add)
                    } else {
                        fragments.add(SuperPitchFragment.newInstance(arguments))
                    }
                }
            }
        }

        return fragments

    }

    /**
     * Returns localized titles in the same order and with the same key filter as
     * buildTabFragments, so index i names fragment i. Nothing is added when the fragment is
     * detached or has no context. As a side effect it hides the tab strip when there are zero or
     * one server tabs, and shows it otherwise.
     */
    private fun buildTabTitles(): ArrayList<String?> {
        val titles = ArrayList<String?>()
        if (isAdded && context != null) {
            try {
                details?.tabs?.forEach { tab ->
                    when (tab) {
                        "Learn" -> titles.add(
                            context?.let {
                                it.getString(com.dornerio.tbapp.resource_module.R.string.practice_tab_title)
                            }
                                ?: "Practice")

                        "Quizzes" -> titles.add(
                            context?.let {
                                it.getString(com.dornerio.tbapp.resource_module.R.string.quizzes_first_cap)
                            }
                                ?: "Quizzes")

                        "Select" -> titles.add(
                            context?.let {
                                it.getString(com.dornerio.tbapp.resource_module.R.string.home_select_tab)
                            }
                                ?: "Select")

                        "Tests" -> titles.add(
                            context?.let {
                                it.getString(com.dornerio.tbapp.resource_module.R.string.tests)
                            }
                                ?: "Tests")

                        "Super" -> titles.add(
                            context?.let {
                                it.getString(com.dornerio.tbapp.resource_module.R.string.zaltetia)
                            }
                                ?: "Super")

                    }
                }
            } catch (e: IllegalStateException) {
                // If a string lookup throws IllegalStateException, four empty titles are appended
                // after whatever was added before the throw.
                titles.addAll(listOf("", "", "", ""))
            }
        }
        // Elvis binds tighter than <=, so this reads (size ?: 0) <= 1. A missing tab list counts
        // as 0 and hides the strip.
        binding.tabs.visibility =
            if (details?.tabs?.size ?: 0 <= 1) View.GONE else View.VISIBLE
        return titles
    }

    private fun onEnrollResult(result: RequestResult<*>) {
        dispatchEnrollResult(result)
    }

    /**
     * Loading needs no UI change here; Error and Success go to their handlers.
     */
    private fun dispatchEnrollResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> handleEnrollLoading(result)
            is RequestResult.Error<*> -> handleEnrollError(result)
            is RequestResult.Success<*> -> handleEnrollSuccess(result)
        }
    }

    private fun handleEnrollLoading(result: RequestResult.Loading<*>) {
    }

    /**
     * Uses the same connectivity split as the details error, but only shows a message. The loaded
     * screen stays visible.
     */
    private fun handleEnrollError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            showServerErrorToast(throwable)
        } else {
            showNetworkError()
        }
    }

    /**
     * Updates the field, details and the menu item first. It then posts an EventBus
     * EXAM_SCREEN_PAGE success event for other subscribers and tracks the add.
     */
    private fun handleEnrollSuccess(result: RequestResult.Success<*>) {
        updateEnrollmentUi(enrolled = true)
        // Outside the main app the user gets a confirmation toast. Inside it the add can be the
        // automatic one from handleExamDetailsSuccess, and no toast is shown.
        if (!AppContextProvider.isMainApp()) {
            Common.showShortToast(
                context,
                "${details?.title} ${getString(R.string.has_been_added_to_your_exam)}"
            )
        }
        binding.btnAddExam.visibility = View.GONE
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.EXAM_SCREEN_PAGE))
        trackExamAddRemove(add = true)
    }

    private fun onRemoveResult(result: RequestResult<*>) {
        dispatchRemoveResult(result)
    }

    private fun dispatchRemoveResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> handleRemoveLoading(result)
            is RequestResult.Error<*> -> handleRemoveError(result)
            is RequestResult.Success<*> -> handleRemoveSuccess(result)
        }
    }

    /**
     * Mirrors the add success: it shows the add button again, hides the remove item, shows a toast
     * and posts the same EventBus event.
     */
    private fun handleRemoveSuccess(result: RequestResult.Success<*>) {
        updateEnrollmentUi(enrolled = false)
        Common.showShortToast(context, getString(R.string.exam_removed))
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.EXAM_SCREEN_PAGE))
        trackExamAddRemove(add = false)
    }

    private fun handleRemoveError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            showServerErrorToast(throwable)
        } else {
            showNetworkError()
        }
    }

    /**
     * Shows the message that NetworkUtils extracts from the failure.
     */
    private fun showServerErrorToast(throwable: Throwable) {
        val serverMessage = NetworkUtils.extractServerMessage(throwable)
        Common.showToast(requireContext(), serverMessage)
    }

    /**
     * Shows only the no-network container, hides the progress and the content, and fades the
     * container in. It also shows a network error message.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        setContentVisible(false)
        AnimationUtils2.fadeIn(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        )
        showNetworkError()
    }

    /**
     * Does the same layout swap for the error container. It then shows an error message and
     * reports an error analytics event with the failure details.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        setContentVisible(false)
        AnimationUtils2.fadeIn(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        )
        showErrorToast(throwable)
        postServerError(throwable)
    }

    private fun handleRemoveLoading(result: RequestResult.Loading<*>) {
    }

    /**
     * The add or remove label is used as both the tab name and the feature.
     */
    private fun trackExamAddRemove(add: Boolean) {
        val action = if (add) " AddedExam" else "RemoveExam"
        trackScreenEvent(action, action)
    }

    /**
     * Shows only the progress container and hides the content; the counterpart of hideLoading.
     */
    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        setContentVisible(false)
    }

    /**
     * Uses requireView for the exam loader. Unlike the null-safe lookups above it, this throws
     * when called without a view.
     */
    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        setContentVisible(true)
        requireView().findViewById<View>(com.dornerio.tbapp.R.id.exam_fragment_loader).visibility =
            View.GONE
    }

    private fun showNetworkError() {
        Common.showError(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * Fills the header and toolbar from details. The logo goes to both the header and the
     * collapsed toolbar. The background image is loaded only when non-empty, with a placeholder
     * shown meanwhile.
     */
    private fun bindHeader() {
        val header = binding.header
        details?.logo?.let { header.editImage.load(it) }
        details?.logo?.let { binding.toolbarActionbar.examIv.load(it) }
        if (!details?.bgImage.isNullOrEmpty()) {
            binding.bgIv.load(
                details?.bgImage!!,
                placeholder = R.drawable.exam_screen_home_header_background
            )
        }

        // The formatted count is followed by the two localized strings, separated by single
        // spaces. A null count is formatted from 0.
        val studentsText = buildString {
            append(
                NumberFormatUtils.formatCompactCount(details?.studentCount ?: 0L)
            )
            append(" ")
            append(getString(R.string.students))
            append(" ")
            append(getString(R.string.number_enrolled_in_course))
        }
        header.nameText.text = studentsText
        header.descText.text = details?.title ?: ""
        binding.toolbarActionbar.examTitleTv.text = details?.title
        binding.toolbarActionbar.examSubtitleTv.text = studentsText

        val enrolledState = details?.isEnrolled ?: false

        // Called with false when details or its flag is null, so the add button shows by default.
        updateEnrollmentUi(enrolledState)

        // The grid and avatars are built only once details exist. At most the first three student
        // images are shown.
        details?.let { it ->
            setupGrid(buildGridItems())
            val studentImages = it.studentImages
            if (!studentImages.isNullOrEmpty()) {
                binding.header.studentsImages.setImages(
                    studentImages.take(3)
                )
            }
        }
    }

    /**
     * A fresh two-column vertical grid and adapter replace any earlier ones on every call.
     */
    private fun setupGrid(items: List<Any>) {
        val recyclerView = binding.header.recyclerView
        recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        gridAdapter = GridAdapter()
        recyclerView.adapter = gridAdapter
        gridAdapter.submitList(items)
    }

    /**
     * Adds up to four shortcut cards in a fixed order: info, prep, papers, discussion. Each card
     * is added only when its show flag is true, and with null details the list is empty. Only the
     * info card carries a new-item count.
     */
    private fun buildGridItems(): List<Any> {
        val items = mutableListOf<Any>()
        val element = details ?: return items
        createGridHeader(
            show = element.showInfoAndUpdates,
            iconRes = R.drawable.ic_msg_with_exlaimation,
            titleRes = R.string.info_and_updates,
            count = element.infoAndUpadatesNewCount,
            colorRes = R.color.green_a200,
            listener = View.OnClickListener { onInfoClick(element, it) }
        )?.also(items::add)
        createGridHeader(
            show = element.showPrepStrategies,
            iconRes = R.drawable.ic_puzzles_prep_strategies,
            titleRes = R.string.prep_strategy,
            count = 0,
            colorRes = R.color.red_a100,
            listener = View.OnClickListener { onPrepStrategyClick(it) }
        )?.also(items::add)
        createGridHeader(
            show = element.showPyp,
            iconRes = R.drawable.ic_doc_back_arrow_pyp,
            titleRes = R.string.prev_year_papers,
            count = 0,
            colorRes = R.color.indigo_a100,
            listener = View.OnClickListener { onPyqClick(it) }
        )?.also(items::add)
        createGridHeader(
            show = element.showDoubts,
            iconRes = R.drawable.ic_chat_bubble_yellow,
            titleRes = R.string.discussion,
            count = 0,
            colorRes = R.color.amber_200,
            listener = View.OnClickListener { onDiscussionClick(it) }
        )?.also(items::add)
        return items
    }

    /**
     * Returns null when show is false or null, so the card is skipped. A null count becomes 0.
     */
    private fun createGridHeader(
        show: Boolean?,
        iconRes: Int,
        titleRes: Int,
        count: Int?,
        colorRes: Int,
        listener: View.OnClickListener
    ): GridHeaderModel? {
        return if (show == true) GridHeaderModel(
            iconRes,
            getString(titleRes),
            count ?: 0,
            colorRes,
            listener
        ) else null
    }

    /**
     * Uses the details passed in by the grid builder, not the field, so the id is the one shown
     * when the card was built. Without a context nothing opens, but the section is still tracked.
     */
    private fun onInfoClick(details: Data.Details, view: View?) {
        context?.let {
            LegacyModule.emitAction(
                Triple(
                    it,
                    ExamInfoBundle(details.id),
                    LegacyModule.ACTIONS.START_EXAM_INFO_ACTIVITY
                )
            )
        }
        trackOpenedSection("Info & updates")
    }

    /**
     * Missing details give empty id and title strings.
     */
    private fun onPrepStrategyClick(view: View?) {
        ExamPreparationActivity.start(
            requireContext(),
            details?.id ?: "",
            details?.title ?: ""
        )
        trackOpenedSection("Prep & Strategy")
    }

    private fun onPyqClick(view: View?) {
        IndividualYearWisePaperActivity.start(
            requireContext(),
            examId,
            details?.title,
            true
        )
        trackOpenedSection("Prev Year Papers")
    }

    /**
     * A missing title is sent as "NA".
     */
    private fun onDiscussionClick(view: View?) {
        ExamDoubtActivity.start(
            requireActivity(),
            examId,
            details?.title ?: "NA"
        )
        trackOpenedSection("Discussion")
    }

    /**
     * Example: "Discussion" is tracked with the feature "OpenedDiscussion".
     */
    private fun trackOpenedSection(tabTitle: String) {
        trackScreenEvent(tabTitle, "Opened$tabTitle")
    }

    /**
     * Keeps the field, details and UI in step. The remove item is hidden inside HomeScreenView. It
     * is updated here only if the menu already exists; otherwise onCreateOptionsMenu applies the
     * field later.
     */
    private fun updateEnrollmentUi(enrolled: Boolean) {
        this.enrolled = enrolled
        details?.isEnrolled = enrolled
        val removeItem = menu?.findItem(com.dornerio.tbapp.ui.R.id.action_remove_exam)
        removeItem?.isVisible = enrolled && activity !is HomeScreenView
        binding.btnAddExam.visibility = if (enrolled.not()) View.VISIBLE else View.GONE
    }

    /**
     * The avatar image acts as the alert's dismiss control. The offset listener toggles the
     * toolbar title as the app bar collapses.
     */
    private fun bindListeners() {
        binding.header.avatarImage.setOnClickListener { onAlertDismiss(it) }
        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffset(
                    appBarLayout,
                    verticalOffset
                )
            }
        )
    }

    /**
     * Hides the current alert and stores the first notification's id, or an empty id when it is
     * null, so it stays dismissed later. It then removes that notification from details and lets
     * refreshAlert show the next one, if any.
     */
    private fun onAlertDismiss(view: View) {
        binding.header.profileLayout.apply {
            visibility = View.GONE
            startAnimation(AnimationUtils2.fadeOutDefault(this))
        }
        details?.let {
            if (it.notifications.size >= 1) {
                AppPreferences.addExamEventNotification(
                    it.id,
                    it.notifications.get(0).id ?: ""
                )
                it.notifications.removeAt(0)
                refreshAlert()
            }
        }
    }

    /**
     * The title shows only when the app bar is fully collapsed. Example: with a scroll range of
     * 300, an offset of -300 gives 0 and shows it; -150 gives -150 and hides it.
     */
    private fun onAppBarOffset(appBarLayout: AppBarLayout, verticalOffset: Int) {
        setTitleVisible(Math.abs(verticalOffset) - binding.appBar.totalScrollRange == 0)
    }

    private fun setTitleVisible(visible: Boolean) {
        val toolbarBinding = binding.toolbarActionbar
        toolbarBinding.examTitleTv.visibility = if (visible) View.VISIBLE else View.GONE
        toolbarBinding.examSubtitleTv.visibility = if (visible) View.VISIBLE else View.GONE
        toolbarBinding.examIv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Starts hidden and shows the first notification not yet dismissed. Example: with [A, B] where
     * A was dismissed earlier, A is removed, the method runs again and B is shown. Each recursion
     * removes one entry, so it ends at the latest when the list is empty.
     */
    private fun refreshAlert() {
        val header = binding.header
        header.profileLayout.visibility = View.GONE
        val hasNotifications: Boolean = details?.notifications.isNullOrEmpty().not()
        if (hasNotifications) {
            // Notifications the user already dismissed are dropped and the next one is checked
            if (AppPreferences.hasExamEventNotification(
                    details?.id,
                    details?.notifications?.getOrNull(0)?.id.orEmpty()
                )
            ) {
                details?.notifications?.removeAt(0)
                refreshAlert()
                return
            }
            // A notification with null text shows an empty alert.
            details?.notifications?.getOrNull(0).let { showAlert(it?.text.orEmpty()) }
        }
    }

    private fun showAlert(alertHtml: String) {
        val header = binding.header
        loadAlertWebView(alertHtml)
        header.profileLayout.visibility = View.VISIBLE
    }

    private fun loadAlertWebView(alertHtml: String) {
        // The alert HTML is rendered with JavaScript on and a transparent background, so
        // the header shows through.
        binding.header.webView.settings.javaScriptEnabled = true
        binding.header.webView.setBackgroundColor(Color.TRANSPARENT)
        loadHtml(binding.header.webView, alertHtml)
    }

    /**
     * Shows or hides the app bar, tabs and pager together, while the exam loader takes the
     * opposite state.
     */
    private fun setContentVisible(visible: Boolean) {
        binding.appBar.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tabs.visibility = if (visible) View.VISIBLE else View.GONE
        binding.content.pager.visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<View>(com.dornerio.tbapp.R.id.exam_fragment_loader).visibility =
            if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Inside HomeScreenView the fragment's own toolbar is hidden and the host's title is set
     * instead. The cast at the click listener requires the navigation id to belong to an
     * ImageView.
     */
    private fun setupToolbar() {
        binding.toolbarActionbar.root.visibility =
            if (requireActivity() is HomeScreenView) View.GONE else View.VISIBLE
        if (requireActivity() is HomeScreenView) {
            (activity as BaseActivity).setToolBarTitle(getString(R.string.testbook), "")
        }
        (requireView().findViewById<View?>(com.dornerio.tbapp.R.id.toolbar_navigation_iv) as ImageView).setOnClickListener {
            onToolbarNavClick(it)
        }
    }

    private fun onToolbarNavClick(v: View) {
        activity?.onBackPressed()
    }

    /**
     * Inflates through data binding. Outside HomeScreenView the fragment's toolbar becomes the
     * host's action bar, which requires the host to be a BaseActivity. setHasOptionsMenu makes
     * onCreateOptionsMenu run.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.exam_new_fragment,
            container,
            false
        )
        if (activity !is HomeScreenView) {
            (activity as BaseActivity).setSupportActionBar(binding.toolbarActionbar.toolbar)
        }
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Stores the menu for later updates and sets the remove item from the enrolled field, which
     * may already hold the loaded state.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.new_exam_menu, menu)
        this.menu = menu
        menu.findItem(com.dornerio.tbapp.ui.R.id.action_remove_exam).apply {
            isVisible = enrolled && requireActivity() !is HomeScreenView
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Remove starts the delete call. Search opens with the exam id, or hides the search item when
     * no details are loaded. The item then goes to the base handler, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var optItem = item
        when (item.itemId) {
            com.dornerio.tbapp.ui.R.id.action_remove_exam -> removeExam()
            com.dornerio.tbapp.ui.R.id.action_search ->
                details?.id?.let {
                    SearchActivity.startWithTargetId(requireContext(), it)
                } ?: run {
                    optItem = optItem.setVisible(false)
                }
        }
        return super.onOptionsItemSelected(optItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs on every view creation, including after state restore, so the observers
        // and listeners are always attached.
        init()
    }

    /**
     * Both keys are read from the same bundle; without arguments neither is set.
     */
    private fun readArguments() {
        arguments?.let {
            examId = it.getString("exam_id").toString()
            tabName = it.getString("tab_name")
        }
    }

    /**
     * Guarded because examId is lateinit. It is called again after a super pitch map is saved.
     */
    private fun loadGoalId() {
        if (::examId.isInitialized) {
            goalId = AppPreferences.getTargetGoal(examId)
        }
    }

    /**
     * The exam view model is scoped to this fragment and built by the resources-based factory. The
     * dashboard model comes from the activity.
     */
    private fun initViewModel() {
        val resources = resources
        examViewModel =
            ViewModelProvider(
                this,
                ViewModelFactory(resources)
            ).get(ExamScreenViewModel::class.java)
        superPitchHelper = activity?.let {
            DashboardViewModelProvider.getDashboardViewModel(
                it,
                AppContextProvider.getTBLegacyInstance()
            )
        }
    }

    private fun onSuperPitchResult(result: RequestResult<SuperPitchMapResponse>) {
        handleSuperPitchResult(result)
    }

    /**
     * Loading is ignored and errors are only logged. On success the map is saved and goalId is
     * read again.
     */
    private fun handleSuperPitchResult(result: RequestResult<SuperPitchMapResponse>) {
        when (result) {
            is RequestResult.Loading<*> -> {
            }

            is RequestResult.Error -> {
                Log.e(TAG, "storeSuperPitchMap: $result")
            }

            is RequestResult.Success -> {
                applySuperPitchMap(result.data)
                loadGoalId()
            }
        }
    }

    /**
     * Saves only when the response, its data and its pitch map are all present.
     */
    private fun applySuperPitchMap(superPitchMapData: SuperPitchMapResponse?) {
        superPitchMapData?.data?.pitchMap?.let { superPitchHelper?.saveSuperPitchMap(it) }
    }

    private fun showErrorToast(throwable: Throwable) {
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(), errorMessage)
    }

    /**
     * Builds error attributes with the current screen, the message, the calling location and the
     * constant attributes. HTTP failures also record the status code, or -1 without a raw
     * response, and the request URL.
     */
    private fun postServerError(throwable: Throwable) {
        val attributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(
                requireContext(),
                throwable
            )
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (throwable is HttpException) {
                errorCode = throwable.response()?.raw()?.code() ?: -1
                api = throwable.response()?.raw()?.request()?.url()?.url().toString()
            }
        }
        postErrorEvent(attributes, throwable)
    }

    /**
     * Any exception while creating the manager or requesting the flow is printed and dropped, and
     * no review is shown.
     */
    private fun requestReview() {
        if (activity != null) {
            try {
                reviewManager = ReviewManagerFactory.create(requireActivity())
                val requestFlow = reviewManager!!.requestReviewFlow()
                requestFlow.addOnCompleteListener { request ->
                    onReviewRequestComplete(
                        request
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only a successful request stores the ReviewInfo and launches the flow. A failed request ends
     * without any UI.
     */
    private fun onReviewRequestComplete(request: Task<*>) {
        when (request.isSuccessful) {
            true -> {
                reviewInfo = request.result as ReviewInfo?
                launchReviewFlow()
            }
            else -> {}
        }
    }

    /**
     * Both listeners are attached. With Play Tasks the completion listener runs on success and on
     * failure, so a failure both records the counters and shows the fallback sheet.
     */
    private fun launchReviewFlow() {
        if (reviewInfo != null && activity != null) {
            reviewManager?.let {
                try {
                    val flow =
                        it.launchReviewFlow(
                            requireActivity(),
                            reviewInfo!!
                        )
                    flow.addOnCompleteListener { result -> onReviewFlowFinished(result) }
                    flow.addOnFailureListener { exception -> onReviewFlowFailed(exception) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Records the prompt, tracks a review event and turns eligibility off, so maybeRequestReview
     * skips later views.
     */
    private fun onReviewFlowFinished(result: Task<*>) {
        AppPreferences.incrementInAppReviewCounter()
        AppPreferences.markPlaystoreReviewShown()
        Analytics.trackEvent(
            ReviewEvent(
                createReviewAttributes()
            ), activity
        )
        AppPreferences.setEligibleInAppReview(
            false
        )
    }

    /**
     * Combines the user id, the joined target titles and the stored five-star test name.
     */
    private fun createReviewAttributes(): ReviewAttributes {
        return ReviewAttributes().apply {
            userId = AppPreferences.getUserId()
            targetTitles =
                joinTargetTitles()
            fiveStarTestName = AppPreferences.getFiveStarRatedTestName()
        }
    }

    /**
     * Collects every non-empty title value across all stored targets, in order, and joins them
     * with Common.joinWithComma. It returns an empty string when no target info is stored.
     * Example: targets with titles [X, ""] and [Y] pass [X, Y] to the join.
     */
    private fun joinTargetTitles(): String {
        val targetArray = AppPreferences.getTargetInfo()
        targetArray?.let {
            val titles = ArrayList<String>()
            it.forEach { target: TargetInfo ->
                if (target.title != null) {
                    val iterator: Iterator<*> = target.title.iterator()
                    while (iterator.hasNext()) {
                        val title: Title = iterator.next() as Title
                        if (title.value.length != 0) {
                            titles.add(title.value)
                        }
                    }
                }
            }
            val targets = titles.toTypedArray()
            return Common.joinWithComma(targets)
        }

        return ""
    }

    private fun onReviewFlowFailed(exception: Exception) {
        showRatingDialog()
    }

    /* Analytics tracking */
    private fun trackExamScreenView() {
        // The screen name is "Exam Screen - " plus the title, with nothing after the dash when the
        // title is null.
        Analytics.trackScreenChange(
            EventParam("Exam Screen - ${details?.title ?: ""}"), context
        )
    }

    private fun trackExamScreenOpened() {
        val keyValue = KeyValue()
        keyValue.key = "SpecificExamScreen"
        keyValue.value = "SpecificExamScreen ~ ${details?.title}"
        Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
    }

    /**
     * Sends one explore event with the exam title in the screen label. Null tab or feature names
     * become empty strings.
     */
    private fun trackScreenEvent(tabName: String?, feature: String?) {
        Analytics.trackEvent(
            ExamScreenEvent(
                ExamScreenEventAttributes(
                    "Specific Exam Screen ~ ${details?.title}",
                    tabName ?: "",
                    feature ?: "",
                    "specific_exam_screen_explored"
                )
            ), context
        )
    }

    private fun getFileLineNo(): String {
        // Frame 1 of a Throwable made here is taken as the caller's frame (a thread's stack trace
        // starts with platform frames on Android). The class name is reduced to its simple name,
        // giving a form like "ExamScreenFragment.postServerError():963".
        val className = Throwable().stackTrace[1].className
        // Keeps the part after the last dot. A name with no dot is kept whole, since lastIndexOf
        // then returns -1 and the substring starts at 0.
        val simpleName = className.substring(className.lastIndexOf(".") + 1)
        val methodName = Throwable().stackTrace[1].methodName
        val lineNumber = Throwable().stackTrace[1].lineNumber
        return "$simpleName.$methodName():$lineNumber"
    }

}
