/*
 * Shows a course category's feed in a RecyclerView and keeps it in step with a view model through
 * three LiveData streams. `coursesResult` switches the screen between loading, content, no-network
 * and server-error states. `lessonResult` updates one lesson in place, and `bannerPosition`
 * triggers banner impression analytics. `onViewCreated` reads the arguments, builds the list and
 * registers observers, and `onResume` then asks the view model for the category in the `course_id`
 * argument. The adapter outlives view recreation, while the decoration flag is reset in
 * `onDestroyView`, so each new view is set up once.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import app.select.adapter.HomeFeedAdapter
import app.select.adapter.UniqueFeatureItemDecoration
import app.toast.PaginationScrollListener
import app.viewmodel2.SimpleViewModelFactory
import analytics.attributes.TextPair
import attributes.BannerEventAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.analytics_events.CourseCategoryViewEvent
import com.dornerio.tbapp.analytics.analytics_events.LiveTestBannerEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.dashboard.LoopingBannerPagerPosition
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.supergroup.bannerDetails.Banner
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.select.R
import retrofit2.HttpException
import io.intercom.android.sdk.Intercom
import masterclass.data.SectionLabelName
import messages.MessageHelper
import select.viewmodels.CourseCategoriesContentViewModel
import app.image.AnimationUtils2
import reminders.ReminderToast

class CourseCategoriesContentFragment : BaseFragment() {

    /**
     * Read once when the fragment is constructed; both Intercom launcher methods do nothing while
     * it is false.
     */
    private val intercomEnabled = AnalyticsSetup.intercomEnabled

    companion object {
        /**
         * The bundle is read later under the keys `is_skill_course`, `course_title` and
         * `course_id`; a missing key leaves the matching feature at its default.
         */
        fun newInstance(bundle: Bundle): CourseCategoriesContentFragment {
            val fragment = CourseCategoriesContentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built lazily on first access through the factory, which gives the view model a repository
     * made from this fragment's resources.
     */
    private val viewModel: CourseCategoriesContentViewModel by viewModels {
        SimpleViewModelFactory(CourseCategoriesContentViewModel::class) {
            CourseCategoriesContentViewModel(TestBookSelectRepo(resources))
        }
    }

    private lateinit var adapter: HomeFeedAdapter
    /**
     * True once the current RecyclerView has its item decoration; `onDestroyView` clears it so a
     * recreated view gets exactly one.
     */
    private var decorationAdded = false
    private lateinit var layoutManager: SmoothScrollLayoutManager
    /**
     * Set from the arguments in `applyArguments`, which runs before the adapter and any header
     * item are built, so both see the final value.
     */
    var isSkillCourse: Boolean = false

    /**
     * The `view_all` action of the header opens the all-series screen for the current category.
     */
    private fun createHeaderItem(): SectionLabelName {
        return SectionLabelName(
            com.dornerio.tbapp.resource_module.R.string.free_title,
            com.dornerio.tbapp.resource_module.R.string.live_classes_title,
            com.dornerio.tbapp.resource_module.R.string.view_all,
            isSkillCourse
        ) { _ -> openAllSeries() }
    }

    /**
     * Order matters: arguments must be applied before `initRV` because the adapter is built with
     * `isSkillCourse`, and results handled by the observers call into the adapter that `initRV`
     * creates.
     */
    private fun init() {
        applyArguments()
        initRV()
        initViewModelObservers()
        initNetworkContainer()
    }

    /**
     * Both empty states contain a retry button with the same id, so each container is searched
     * separately and both buttons reload the view model.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                retry()
            }

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    /**
     * Without arguments, `isSkillCourse` and `showPrograms` keep their current values and the
     * title is left unchanged.
     */
    private fun applyArguments() {
        arguments?.let {
            isSkillCourse = it.getBoolean("is_skill_course")
            viewModel.showPrograms = isSkillCourse
            view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv)?.apply {
                text = it.getString("course_title")
            }
        }
    }

    /**
     * The success data is cast to a mutable list of any items, and the section header is placed
     * into that same list before it is handed to the adapter.
     */
    private fun initAdapter(data: Any?) {
        val list = insertSectionHeader(data as MutableList<Any>)
        adapter.submitList(list)

        // Item decorations stack. Adding one on every successful load would repeat the spacing, so
        // it is added only once per view.
        if (!decorationAdded) {
            val rv = requireView().findViewById<RecyclerView>(R.id.course_categories_content_rv)
            rv.addItemDecoration(UniqueFeatureItemDecoration(requireContext()))
            decorationAdded = true
        }
    }

    private fun initViewModelObservers() {
        // Observers are tied to the view lifecycle, so they are dropped with the view and
        // registered again by `init` when a new view is created.
        viewModel.coursesResult.observe(viewLifecycleOwner, Observer { onRequestResult(it) })
        viewModel.lessonResult.observe(viewLifecycleOwner, Observer { onLessonUpdate(it) })
        viewModel.bannerPosition.observe(viewLifecycleOwner, Observer { onBannerPositionChanged(it) })
    }

    private fun initRV() {
        context?.let {
            layoutManager = CourseCategoriesLayoutManager(it)
        }
        layoutManager.setOrientation(RecyclerView.VERTICAL)

        val rv = requireView().findViewById<RecyclerView>(R.id.course_categories_content_rv)
        rv.layoutManager = layoutManager

        // The listener's load-more callback has an empty body, so scrolling triggers no further
        // requests.
        rv.addOnScrollListener(LayoutScrollListener(layoutManager))

        // The adapter is kept across view recreation. Each new RecyclerView gets it attached.
        if (!(::adapter.isInitialized)) {
            // It is created with the skill-course flag and the view model, which the adapter can
            // use for its own actions.
            adapter =
                HomeFeedAdapter(
                    requireContext(),
                    childFragmentManager,
                    activity?.lifecycle!!,
                    "Course Category",
                    viewModel,
                    isSkillCourse
                )
        }
        rv.adapter = adapter
    }

    /**
     * A null result is ignored, so the screen keeps whatever state it was last in.
     */
    private fun onRequestResult(result: RequestResult<*>?) {
        result?.let { handleResult(it) }
    }

    private fun onBannerPositionChanged(it: LoopingBannerPagerPosition) {
        handleBannerPosition(it)
    }
    private fun onLessonUpdate(it: RequestResult<Lesson>) {
        handleLessonResult(it)
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun showLoadingState() {
        showLoading()
    }

    /**
     * The list is submitted before the content is shown, then every row is rebound in full.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        initAdapter(result.data)
        hideLoading()
        adapter.notifyDataSetChanged()
    }

    /**
     * The branch depends on the device's connectivity when the error arrives, not on the
     * throwable's type. With a connection, the server-error state, message and analytics event are
     * used; without one, only the no-network state and message are shown.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val error = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(error)
        else
            onNetworkError(error)
    }

    /**
     * Unlike the server path, no analytics event is posted here.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            VISIBLE

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        MessageHelper.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            VISIBLE

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            GONE

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))

        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), error)
        MessageHelper.showError(requireContext(), errorMessage)

        postServerError(error)
    }

    private fun retry() {
        viewModel.reload()
    }

    /**
     * The layout is inflated without attaching to the container, and every view lookup in this
     * class runs on or after `onViewCreated`.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.tb_select_course_catogory_details_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setupBackArrow()
    }

    private fun setupBackArrow() {
        val backArrow = view?.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.back_arrow_iv)
        backArrow?.setOnClickListener { onBackArrowClick(it) }
    }

    private fun onBackArrowClick(view: View) {
        activity?.finish()
    }

    /**
     * The error code stays unset and `api` stays unset unless the error is an `HttpException`. A
     * missing response gives code -1, and a null anywhere in the URL chain makes `api` the text
     * "null".
     */
    private fun postServerError(error: Throwable) {
        val errorAttr = ErrorStateEventAttributes()
        errorAttr.screen = Analytics.getCurrentScreenName()
        errorAttr.errorMsg = NetworkUtils.buildErrorMessage(context, error)
        errorAttr.fileLineNo = getFileLineNo()
        errorAttr.setConstantAttributes(requireContext())

        if (error is HttpException) {
            errorAttr.errorCode = error.response()?.raw()?.code() ?: -1
            errorAttr.api = error.response()?.raw()?.request()?.url()?.url().toString()
        }

        postErrorEvent(errorAttr, error)
    }


    /**
     * This method and `showLoading` each leave exactly one of the progress bar and the list
     * visible, and both hide both empty states.
     */
    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = GONE
        requireView().findViewById<RecyclerView>(R.id.course_categories_content_rv).visibility =
            VISIBLE
    }

    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = GONE
        requireView().findViewById<RecyclerView>(R.id.course_categories_content_rv).visibility =
            GONE
    }

    /**
     * Only request code 110 with `RESULT_OK` refreshes the list. The old items are cleared first
     * so stale rows are not shown while the reload runs. Any other code or result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 110) {
            if (resultCode == Activity.RESULT_OK) {
                if (::adapter.isInitialized)
                    adapter.submitList(null)
                viewModel.reload()
            }
        }
    }

    /**
     * The category name comes from the view model, so it reflects the category last selected in
     * `onResume`.
     */
    private fun openAllSeries() {
        AllMasterclassSeriesActivity.start(
            requireContext(),
            viewModel.categoryName,
            isSkillCourse
        )
    }

    class CourseCategoriesLayoutManager(context: Context) : SmoothScrollLayoutManager(context) {
        override fun onLayoutCompleted(state: RecyclerView.State) {
            super.onLayoutCompleted(state)
        }
    }

    /**
     * Loading states are ignored. On success the matching lesson is replaced in the adapter, a
     * reminder toast appears only when the lesson's reminder flag is set, and the lesson event is
     * tracked. On error only a short toast is shown, and the list is not changed.
     */
    private fun handleLessonResult(lessonUpdate: RequestResult<Lesson>) {
        when (lessonUpdate) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                lessonUpdate.data.let {
                    adapter.updateLesson(it)
                    if (it.reminderFlag) {
                        val reminderToast = ReminderToast()
                        reminderToast.show(
                            requireContext(),
                            requireContext().getString(com.dornerio.tbapp.resource_module.R.string.masterclass_join_toast_msg),
                            null
                        )
                    }

                    viewModel.trackLessonEvent(requireContext(), it)
                }
            }
            is RequestResult.Error -> {
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(com.dornerio.tbapp.resource_module.R.string.server_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * The list is changed in place and the same instance is returned. Only the first
     * `LessonsModel.Data` gets a header; a list without one comes back unchanged.
     */
    private fun insertSectionHeader(resultList: MutableList<Any>): MutableList<Any> {

        resultList.forEachIndexed { index, item ->
            if (item is LessonsModel.Data) {
                // Reads the item just before the first LessonsModel.Data. The method then returns
                // straight away, so the list is never walked again after an insert. A list that
                // starts with LessonsModel.Data has no item before it, so a header is inserted at
                // the front.
                if (index == 0 || resultList[index - 1] !is SectionLabelName) {
                    // For example, [A, Data] becomes [A, Header, Data], growing the list by one.
                    resultList.add(index, createHeaderItem())
                } else {
                    // For example, [Label, Data] keeps size two, and the existing label is
                    // replaced by a freshly built header.
                    resultList[index - 1] = createHeaderItem()
                }
                return resultList
            }
        }

        return resultList
    }

    class LayoutScrollListener(linearLayoutManager: SmoothScrollLayoutManager) :
        PaginationScrollListener(linearLayoutManager) {
        override fun onLoadMore(current_page: Int, totalItemsCount: Int, view: RecyclerView) {
        }
    }

    /**
     * Runs on every start, so coming back to this screen from another one tracks the view again.
     */
    override fun onStart() {
        super.onStart()
        trackCourseView()
    }

    /**
     * The launcher is hidden in onPause and shown again in onResume.
     */
    override fun onPause() {
        super.onPause()
        hideIntercomLauncher()
    }

    /**
     * Paired with `showIntercomLauncher`; the stored chat-opened preference follows the launcher's
     * visibility.
     */
    private fun hideIntercomLauncher() {
        if (intercomEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            AppPreferences.setIntercomChatOpened(false)
        }
    }

    private fun showIntercomLauncher() {
        if (intercomEnabled) {
            Intercom.client().apply {
                setLauncherVisibility(Intercom.Visibility.VISIBLE)
                setBottomPadding(100)
            }
            AppPreferences.setIntercomChatOpened(true)
        }
    }

    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 points at the caller,
        // postServerError. The reported line is therefore the call site inside this class.
        val ste = Throwable().stackTrace[1]
        var fullClassName = ste.className
        // For example, `a.b.C` becomes `b.C`; a name without a dot makes `indexOf` return -1, so
        // the whole name is kept.
        fullClassName = fullClassName.substring(fullClassName.indexOf(".") + 1)
        return "$fullClassName.${ste.methodName}():${ste.lineNumber}"
    }

    override fun onResume() {
        super.onResume()
        val courseId = arguments?.getString("course_id")
        // Called on every resume, with null when the argument is missing, so the category is
        // requested again each time the fragment returns to the foreground.
        viewModel.selectCategory(courseId)
        showIntercomLauncher()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next `initAdapter` call on a new view will add the decoration again.
        decorationAdded = false
    }

    private fun trackCourseView() {
        val coursePairAttr = TextPair()
        arguments?.let {
            // A missing key gives the text "null" through `toString`; with no arguments at all,
            // both fields keep the `TextPair` defaults.
            coursePairAttr.first = it.getString("course_title").toString()
            coursePairAttr.second = it.getString("course_id").toString()
        }

        val courseCategoryView = CourseCategoryViewEvent(coursePairAttr)
        Analytics.trackEvent(courseCategoryView, context)
    }

    /**
     * An impression counts only while the first row is fully visible and the counter has passed
     * the banner count. For example, with 3 banners and a counter of 4, the banner at
     * `bannerPosition` is tracked, while a counter of 3 tracks nothing.
     */
    private fun handleBannerPosition(position: LoopingBannerPagerPosition) {
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && position.positionCounter > position.supergroup.banners
            .size
        ) {
            trackBannerImpression(
                position.supergroup
                    .banners[position.bannerPosition],
                position.bannerPosition
            )
        }
    }

    /**
     * Null text fields are sent as empty strings, except the image, which stays null.
     * `timerActive` is true only for the exact value "Active".
     */
    private fun trackBannerImpression(bannerData: Banner, position: Int) {
        val bannerEventAttr = BannerEventAttributes()
        bannerEventAttr.key = bannerData.key ?: ""
        bannerEventAttr.position = position.toString()
        bannerEventAttr.screen = Analytics.getCurrentScreenName()
        var subImageString: String? = null
        if (bannerData.image != null) {
            // For example, "img/a.png" becomes "a.png"; without a slash, `indexOf` gives -1, so
            // the whole string is kept.
            subImageString =
                bannerData.image.substring(bannerData.image.indexOf("/") + 1)
        }
        bannerEventAttr.promotionName = bannerData.promotionName ?: ""
        bannerEventAttr.productId = bannerData.productId ?: ""
        bannerEventAttr.image = subImageString
        bannerEventAttr.deeplink = bannerData.deeplink ?: ""
        bannerEventAttr.timerActive = bannerData.timerActive == "Active"
        bannerEventAttr.timerStartTime = bannerData.timerStartTime ?: ""
        bannerEventAttr.timerEndTime = bannerData.timerEndTime ?: ""
        bannerEventAttr.timerText = bannerData.timerText ?: ""
        bannerEventAttr.bannerProductId = bannerData.productId ?: ""
        bannerEventAttr.productName = bannerData.productName ?: ""
        bannerEventAttr.promotionType = bannerData.promotionType ?: ""
        context?.let {
            Analytics.trackEvent(LiveTestBannerEvent(bannerEventAttr), it)
        }
    }
}
