/*
 * Shows a course's curriculum as swipeable tabs. It reads course and goal arguments, asks the
 * curriculum view model for the course's subject list, and on each delivery rebuilds a ViewPager2
 * page list tied to a TabLayout: one page per subject with an id, plus a demo page for a
 * CourseResponse whose product has a demo module. View-model errors switch the screen to a
 * no-network or a server-error state, and both states' retry buttons repeat the same request.
 * Screen entry and page selection are sent to Analytics. The Intercom launcher is shown only while
 * the fragment is resumed.
 */
package app.nortenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.brirerix.BrireRixFragment
import app.fragment.adapter.FragmentManagerStateAdapter
import app.goalstate.AppPreferences
import app.image.AnimationUtils2
import app.viewmodel2.SimpleViewModelFactory
import analytics.attributes.ItemEventState
import analytics.attributes.KeyValue
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.analytics_events.CourseCurriculumClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.ScreenChangeEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.BrireRixBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredSubject
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.select.selectCourseCurriculum.viewModels.SelectCourseCurriculumViewModel as CurriculumViewModel
import io.intercom.android.sdk.Intercom
import messages.MessageHelper
import retrofit2.HttpException

class WhatIsCoveredFragment : BaseFragment() {

    /**
     * Key of the subject-list request, also passed to every subject page; with no course id no
     * request is made.
     */
    private var courseId: String? = null
    /**
     * Page index opened once the pager is built; it counts the demo page too, since that page sits
     * in the same list as the subjects.
     */
    private var setPosition = 0
    /**
     * Set from the CourseResponse in each delivery; trackCourseEvent reads the product from it and
     * uses an empty course name while it is still null.
     */
    private var courseResponse: CourseResponse? = null
    private var goalId: String? = null
    private var goalTitle: String? = null
    private var isSkillCourse = false
    /**
     * Read from "is_super_course" and passed on to the demo and subject pages, for subject pages
     * under that same key.
     */
    private var isDalteVia = false
    /**
     * Tab titles, index-aligned with fragments: title i belongs to page i, and setTabTitle and
     * onPageSelected index this list by pager position.
     */
    private val subjectNames: MutableList<String> = mutableListOf()
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Kept so the next initAdapter can unregister it before registering a new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Read once when the fragment is constructed; the Intercom launcher calls are skipped entirely
     * when it is false.
     */
    private val intercomEnabled = AnalyticsSetup.intercomEnabled
    /**
     * Scoped to this fragment, so the same view model, and its pending results, outlives a
     * recreated view; the factory builds it with no arguments.
     */
    private val viewModel by viewModels<CurriculumViewModel> {
        SimpleViewModelFactory(CurriculumViewModel::class) { CurriculumViewModel() }
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments; readArguments looks for course_id,
         * set_position, goal_id, goal_title, is_skill_course and is_super_course.
         */
        fun newInstance(bundle: Bundle): WhatIsCoveredFragment {
            val f = WhatIsCoveredFragment()
            f.arguments = bundle
            return f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            com.dornerio.tbapp.select.R.layout.what_is_covered_content_fragment,
            container,
            false
        )
    }

    override fun onPause() {
        super.onPause()
        // Hides the launcher and records the chat as closed in AppPreferences; onResume undoes
        // both.
        hideIntercomLauncher()
    }

    override fun onResume() {
        super.onResume()
        showIntercomLauncher()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: init reads the arguments that requestCourse needs for courseId, and
        // registers the observers before the request so its result or error is handled.
        init()
        requestCourse()
        setCurriculumTitle()
        setupBackArrow()
        trackSelectCourseInternal()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun init() {
        readArguments()
        initViewModelObservers()
        initNetworkContainer()
    }

    private fun initAdapter() {
        hideLoading()
        // Keeps up to three pages on each side of the current one alive, so nearby subject pages
        // are not recreated on every swipe.
        requireView().findViewById<ViewPager2>(com.dornerio.tbapp.select.R.id.view_pager).offscreenPageLimit = 3
        requireView().findViewById<ViewPager2>(com.dornerio.tbapp.select.R.id.view_pager).setAdapter(
            FragmentManagerStateAdapter(childFragmentManager, lifecycle, fragments)
        )
        // The mediator asks setTabTitle for each position when attached, so subjectNames must
        // already hold one title per page.
        TabLayoutMediator(
            requireView().findViewById(com.dornerio.tbapp.select.R.id.tab_layout),
            requireView().findViewById<ViewPager2>(com.dornerio.tbapp.select.R.id.view_pager)
        ) { t: TabLayout.Tab, position: Int ->
            setTabTitle(
                t,
                position
            )
        }.attach()

        // Each delivery of the subject list calls initAdapter again; removing the previous
        // callback first stops a single page change from being tracked more than once.
        requireView()
            .findViewById<ViewPager2>(com.dornerio.tbapp.select.R.id.view_pager)
            .also { vp -> pageChangeCallback?.let { vp.unregisterOnPageChangeCallback(it) } }
            .registerOnPageChangeCallback((object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Reports the selected tab's title as the category, with "SubjectChanged" passed
                // as the event name.
                trackSubjectChange("SubjectChanged", subjectNames[position])
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        }).also { pageChangeCallback = it })

        // Jumps to the page from the arguments; with a demo page present, set_position 1 opens the
        // first subject.
        requireView().findViewById<ViewPager2>(com.dornerio.tbapp.select.R.id.view_pager).setCurrentItem(setPosition, true)
    }

    private fun initNetworkContainer() {
        // The no-network and error states each carry their own retry button; both end in retry,
        // which shows the loading state again and repeats the request.
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener(
                View.OnClickListener { onNoNetworkRetryClick(it) })
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener(
                View.OnClickListener { onErrorRetryClick(it) })
    }

    private fun initViewModelObservers() {
        // Bound to the view's lifecycle, so results are not delivered after the view is destroyed,
        // and each delivery rebuilds all pages.
        viewModel.subjectListLiveData.observe(
            viewLifecycleOwner
        ) { list: List<Any> -> handleCoursesLoaded(list) }
        viewModel.errorLiveData.observe(
            viewLifecycleOwner
        ) { e: Throwable -> handleCourseError(e) }
    }

    private fun setCurriculumTitle() {
        val titleTv = view?.findViewById<TextView>(R.id.title_tv)
        titleTv?.text = this.getString(com.dornerio.tbapp.resource_module.R.string.course_curriculum)
    }

    private fun trackSubjectChange(eventName: String, category: String) {
        trackCourseEvent(
            eventName, category
        )
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            courseId = bundle.getString("course_id")
            // A missing "set_position" reads as 0, the first page.
            setPosition = bundle.getInt("set_position")
            bundle.getString("course_name")
            goalId = bundle.getString("goal_id")
            goalTitle = bundle.getString("goal_title")
            isSkillCourse =
                bundle.getBoolean("is_skill_course", false)
            isDalteVia =
                bundle.getBoolean("is_super_course", false)
        }
    }

    private fun hideIntercomLauncher() {
        if (intercomEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            AppPreferences.setIntercomChatOpened(false)
        }
    }

    private fun showIntercomLauncher() {
        if (intercomEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE)
            // Raises the launcher 100 above the bottom edge while this screen is visible.
            Intercom.client().setBottomPadding(100)
            AppPreferences.setIntercomChatOpened(true)
        }
    }

    private fun postServerError(e: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, e)
        errorStateEventAttributes.fileLineNo = fileLineNo
        errorStateEventAttributes?.setConstantAttributes(requireContext())
        if (e is HttpException) {
            // Status code of the raw HTTP response, or -1 when the exception carries no response.
            errorStateEventAttributes.errorCode = e.response()?.raw()?.code() ?: -1
            e.response()?.raw()?.request()?.url()?.url().toString().also { errorStateEventAttributes.api = it }
        }
        postErrorEvent(errorStateEventAttributes, e)
    }

    /**
     * The page and title lists are cleared before each delivery of the subject list is added.
     */
    private fun handleCourseItems(list: List<Any>) {
        var fragment: Fragment?
        fragments.clear()
        // Clearing both lists first makes each delivery replace the pages rather than append to
        // them.
        subjectNames.clear()
        for (item in list) {
            when (item) {
                is CourseResponse -> {
                    courseResponse = item
                    // Only a course with a demo module gets a demo page, titled "Free Demo", added
                    // to both lists at the same time so indexes stay aligned.
                    if (item.data.product.isDemoModuleAvail) {
                        // The screen name is posted with the literal "{courseName}" placeholder;
                        // trackCourseEvent compares the current screen name against this same
                        // unreplaced text.
                        Analytics.trackScreenChange(
                            ScreenChangeEvent("Specific Select Course - {courseName}"),
                            context
                        )
                        fragment = BrireRixFragment.newInstance(
                            BrireRixBundle(
                                item.data.product,
                                isSkillCourse,
                                isDalteVia,
                                goalId
                            )
                        )
                        fragments.add(fragment)
                        subjectNames.add("Free Demo")
                    }
                }
                is WhatIsCoveredSubject -> {
                    // Tab titles and pages are kept in two separate lists; a subject with an id adds
                    // a page and a title (empty when it has no name), and one without an id adds
                    // neither, so the two lists stay aligned.
                    item.id?.let { subjectNames.add(item.name ?: "") }
                    // Each subject page gets the parent's course, goal and flag values plus its
                    // own subject_id.
                    item.id?.let {
                        val bundle = Bundle()
                        bundle.putString("course_id", courseId)
                        bundle.putString("subject_id", it)
                        bundle.putBoolean("is_skill_course", isSkillCourse)
                        bundle.putBoolean("is_super_course", isDalteVia)
                        bundle.putString("goal_id", goalId)
                        bundle.putString("goal_title", goalTitle)
                        fragment = SelectCourseCurriculumFragment.newInstance(bundle)
                        fragments.add(fragment)
                    }
                }
                is BrireRixResponse -> {
                }
            }
        }
        // Built only after the loop, so the adapter, the tab titles and the page callback see
        // complete lists.
        initAdapter()
    }

    private fun requestCourse() {
        // The loading state is shown even when there is no course id and no request is made.
        courseId?.let { viewModel.getCourseSubjectDataList(it) }
        showLoading()
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = subjectNames[position]
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        // Shows only the no-network state and fades it in; unlike onServerError, nothing is sent
        // to Analytics.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            this.getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        // Builds the text shown to the user from the exception, then reports the same failure as
        // an error event.
        val message: String = NetworkUtils.buildErrorMessage(requireContext(), e)
        MessageHelper.showError(requireContext(), message)
        postServerError(e)
    }

    // Simple class name, method and line of the caller, taken from the stack trace.
    private val fileLineNo: String
        get() {
            // Element 0 of a Throwable made here is this getter, so index 1 is the
            // caller that reads fileLineNo, here postServerError.
            val fullClassName = Throwable().stackTrace[1].className
            // Drops the package, so "app.nortenix.WhatIsCoveredFragment" becomes
            // "WhatIsCoveredFragment", and the result reads
            // "WhatIsCoveredFragment.postServerError():N".
            val fileFromPath = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
            return fileFromPath + "." + Throwable().stackTrace[1].methodName + "():" + Throwable().stackTrace[1].lineNumber
        }

    private fun onNoNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    private fun retry() {
        // A retry is the same call as the first load: loading state, then the same request for
        // courseId.
        requestCourse()
    }

    private fun handleCoursesLoaded(list: List<Any>) {
        handleCourseItems(list)
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun handleCourseError(e: Throwable) {
        handleError(e)
    }

    private fun trackCourseEvent(
        @Suppress("SameParameterValue") eventName: String,
        category: String
    ) {
        val itemEventState = ItemEventState()
        val product: Product? = courseResponse?.data?.product
        // Without a loaded product the course name is "", so a label becomes "Specific Course - ".
        val courseName: String? = if (product == null) {
            ""
        } else {
            itemEventState.productName = product.id
            itemEventState.productId = product.titles
            product.titles
        }
        itemEventState.amount = eventName
        itemEventState.category = category
        val courseState = "Specific Course - {courseName}"
        val courseStateSelect = "Specific Select Course - {courseName}"
        val courseEventState: String?
        val courseScreen: String
        // The current screen name matches only after handleCourseItems has posted the demo screen
        // change; for a course titled Physics the label is then "Specific Select Course - Physics"
        // with screen "SelectCourse", and otherwise "Specific Course - Physics" with
        // "LearnCourse".
        if (Analytics.getCurrentScreenName() == courseStateSelect) {
            courseEventState = courseStateSelect.replace("{courseName}", courseName.toString())
            courseScreen = "SelectCourse"
        } else {
            courseEventState = courseState.replace("{courseName}", courseName.toString())
            courseScreen = "LearnCourse"
        }
        itemEventState.screen = courseScreen
        itemEventState.label = courseEventState
        Analytics.trackEvent(
            CourseCurriculumClickedEvent(itemEventState),
            context
        )
    }

    private fun handleError(e: Throwable) {
        // Connectivity is checked when the error arrives: online means the server-error state plus
        // an Analytics error event, offline means the no-network state.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    private fun setupBackArrow() {
        view?.findViewById<ImageView>(R.id.back_arrow_iv)?.setOnClickListener { onBackArrowClick(it) }
    }

    private fun onBackArrowClick(view: View) {
        // Finishes the hosting activity rather than popping this fragment.
        activity?.finish()
    }

    private fun trackSelectCourseInternal() {
        val keyValue = KeyValue()
        keyValue.key = "SelectCourseInternal"
        // String templates print a null courseId as "null", giving "SelectCourseInternal~null".
        keyValue.value = "SelectCourseInternal~${courseId}"
        Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
    }

}
