/*
 * Shows the module list for one course so the user can download its content and open each item. A
 * fragment-scoped view model loads the modules for the "course_id" argument and posts each
 * RequestResult to resultLiveData. handleResult then switches the screen among loading, list,
 * empty, no-network and server-error states. When the user taps a list item, the view model posts
 * a click tag, and onModuleClicked opens a video, notes, analysis, questions, promotion or quiz
 * screen from the fields in selvoLiaLiveData. A second view model handles video downloads: it
 * opens the download dialog, triggers list reloads and reports download analytics. A third view
 * model, shared with the host activity, reports expired licenses, and a true value opens a bottom
 * sheet.
 */
package app.selvolia

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.Event
import app.lesson.navigation.SelvoLiaViewModel
import app.selvolia.SelvoLiaViewModel as SelvoLiaDownloadViewModel
import app.course.licenseexpiry.LicenseExpiryBottomSheet
import app.course.ui.VideoDownloadViewModel
import app.download4.CourseItemFormatter
import app.download4.DownloadManagerProvider
import app.image.AnimationUtils2
import app.valtara.AppContextProvider
import app.viewmodel.AppViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.DownloadEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListItemDecorator
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R
import retrofit2.HttpException
import java.util.Date

class SelvoLiaDownloadFragment : BaseFragment() {

    /**
     * Scoped to this fragment in initViewModel. It loads the module lists, emits click tags and
     * holds selvoLiaLiveData, which onModuleClicked reads. initAdapter passes it to the adapter in
     * two parameter positions.
     */
    private lateinit var viewModel: SelvoLiaDownloadViewModel
    /**
     * Scoped to this fragment and built through AppViewModelFactory. It supplies the download
     * dialog parameters, the refresh trigger and the four download-state items that are logged to
     * analytics.
     */
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    /**
     * Obtained from requireActivity() with the default factory, so every fragment in the same
     * activity gets the same instance. This lets this fragment read expiredCourseExists and write
     * the schedule-click LiveData that others observe.
     */
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    /**
     * Created on the first non-empty success and kept for later results, so the setup in
     * initAdapter runs only once per adapter.
     */
    private var adapter: ModuleListAdapter? = null
    private val languages = mutableListOf<String>()

    /**
     * With no arguments the result is "". If arguments exist but hold no "course_id" string, the
     * !! throws a NullPointerException, so the fragment should be created through newInstance.
     */
    private fun getCourseId(): String {
        if (arguments != null) {
            return arguments?.getString("course_id")!!
        }
        return ""
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(com.dornerio.tbapp.R.layout.download_list_fragment, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs here and not in onCreateView because init uses requireView() and
        // viewLifecycleOwner, and both need the created view.
        init()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the module list on every resume, so returning from a video or test screen shows
        // fresh data. onResume follows onViewCreated, so the view models already exist here.
        loadCourseData()

        // The expiry check runs on resume only when hosted by SelvoLiaDownloadActivity. In
        // other hosts it runs only through setUserVisibleHint.
        if (activity is SelvoLiaDownloadActivity) {
            val courseId = getCourseId()
            if (courseId != null) {
                selvoLiaViewModel.doesExpiredCourseExist(courseId)
            }
        }
    }

    /**
     * Hosts that still use the older visibility hint can call this before onViewCreated. The
     * isInitialized guard stops it from reading the lateinit view model before initViewModel sets
     * it, which would throw UninitializedPropertyAccessException.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            if (this::selvoLiaViewModel.isInitialized) {
                val courseId = getCourseId()
                if (courseId != null)
                    selvoLiaViewModel.doesExpiredCourseExist(courseId)
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Both retry buttons come here and reload the same course id, and the result goes through the
     * normal handleResult path.
     */
    private fun retry() {
        loadCourseData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Simple class name, method and line of the caller, for error reports
    private fun getFileLineNo(): String {
        // stackTrace[0] of a Throwable made here is this method, so index 1 is the caller; this
        // only holds while getFileLineNo is called directly from the method being reported.
        var trace = """${this::class.java.name}.${Throwable().stackTrace[1].methodName}():${Throwable().stackTrace[1].lineNumber}"""
        val splitTrace = trace.split(".")
        // Keeps only the last two dot-separated pieces. For example,
        // "app.selvolia.SelvoLiaDownloadFragment.postServerError():563" splits into
        // five pieces, and the last two give
        // "SelvoLiaDownloadFragment.postServerError():563".
        trace = splitTrace[splitTrace.size - 2] + "." + splitTrace[splitTrace.size - 1]
        return trace
    }

    /**
     * Dispatches on the result subtype: Loading shows the progress panel, Success fills or empties
     * the list, and Error picks an error panel. A result of any other subtype changes nothing.
     */
    private fun handleResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading<*>) onLoadingResult() else if (result is RequestResult.Success) handleSuccess(
            result
        ) else if (result is RequestResult.Error) handleError(
            result
        )
    }

    private fun onLoadingResult() {
        showLoading()
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // The cast throws a ClassCastException if the view model puts any other type in data.
        val viewType = success.data as ModuleListViewType
        val moduleList = viewType.moduleList
        // Both a null list and a list of size 0 count as empty. For example, a list with one
        // module goes to initAdapter, while an empty ArrayList shows
        // purchased_course_downloads_empty.
        if (moduleList == null || moduleList.isEmpty()) {
            showEmptyState()
        } else {
            // The adapter is filled before hideLoading makes the RecyclerView visible, so the list
            // never appears with stale rows.
            initAdapter(moduleList)
            hideLoading()
        }
    }

    /**
     * The panel depends on the current connectivity, not on the kind of error. A timeout while
     * online shows the server-error panel, and any error while offline shows the no-network panel.
     */
    private fun handleError(e: RequestResult.Error<*>) {
        val error = e.error
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(error)
        else
            onNetworkError(error)
    }

    /**
     * Shows only the error panel among the state views. loading_items stays visible, as it does in
     * every state except the list state set by hideLoading.
     */
    private fun onServerError(e: Throwable) {
        view?.findViewById<View>(R.id.empty_state_error_container)?.isVisible = true
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.isVisible = false
        view?.findViewById<View>(R.id.progress_bar_container)?.isVisible = false
        requireView().findViewById<View>(com.dornerio.tbapp.R.id.loading_items)?.isVisible = true
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        // The same throwable-based message is shown to the user and then logged. Only this server
        // path posts an error event.
        val errorMsg = NetworkUtils.buildErrorMessage(requireContext(), e)
        Common.showError(requireContext(), errorMsg)
        postServerError(e)
    }

    /**
     * The message always comes from the network_not_found resource, whatever e holds, and no error
     * event is posted for this case.
     */
    private fun onNetworkError(e: Throwable) {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.isVisible = true
        view?.findViewById<View>(R.id.empty_state_error_container)?.isVisible = false
        view?.findViewById<View>(R.id.progress_bar_container)?.isVisible = false
        requireView().findViewById<View>(com.dornerio.tbapp.R.id.loading_items)?.isVisible = true
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        Common.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Puts the screen in the list state: every state panel and loading_items are hidden, and
     * download_list_rv is shown.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.isVisible = false
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.isVisible = false
        view?.findViewById<View>(R.id.empty_state_error_container)?.isVisible = false
        requireView().findViewById<View>(com.dornerio.tbapp.R.id.loading_items)?.isVisible = false
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.download_list_rv)?.isVisible = true
    }

    /**
     * Shows purchased_course_downloads_empty and hides the list. initNetworkContainer wires that
     * view to onScheduleCtaClicked, so tapping the empty state writes to the shared activity view
     * model.
     */
    private fun showEmptyState() {
        requireView().findViewById<View>(com.dornerio.tbapp.R.id.loading_items)?.isVisible = true
        requireView().findViewById<View>(com.dornerio.tbapp.R.id.purchased_course_downloads_empty)?.isVisible = true
        view?.findViewById<View>(R.id.empty_state_error_container)?.isVisible = false
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.isVisible = false
        view?.findViewById<View>(R.id.progress_bar_container)?.isVisible = false
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.download_list_rv)?.isVisible = false
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
    }

    /**
     * Used for Loading results: the progress container is shown, and the list and both error
     * panels are hidden.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.isVisible = true
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.isVisible = false
        view?.findViewById<View>(R.id.empty_state_error_container)?.isVisible = false
        requireView().findViewById<View>(com.dornerio.tbapp.R.id.loading_items)?.isVisible = true
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.download_list_rv)?.isVisible = false
    }

    /**
     * The order matters. Observers read the view models, so those must exist first. initRV sets
     * the layout manager before initAdapter later attaches the adapter. The retry listeners must
     * be in place before any error panel can be shown.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
    }

    /**
     * moduleList arrives as Any and is cast to ArrayList<*> when submitted, so the view model must
     * deliver a java.util.ArrayList, or the cast throws.
     */
    private fun initAdapter(moduleList: Any) {
        if (adapter == null) {
            adapter = ModuleListAdapter(requireContext(), viewModel, videoDownloadViewModel, viewModel)
            requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.download_list_rv)?.adapter = adapter
            (requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.download_list_rv)?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The decoration is added inside the null check, so it is added only once; adding it
            // on every result would stack the item offsets.
            requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.download_list_rv)?.addItemDecoration(PurchasedModuleListItemDecorator())
        }
        adapter!!.submitList(moduleList as ArrayList<*>)
    }

    private fun initRV() {
        // A vertical, non-reversed list. The adapter is attached later in initAdapter, once data
        // arrives.
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.download_list_rv)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    private fun initNetworkContainer() {
        // Both containers hold a view with the id retry, so each lookup starts from its container.
        // Searching from the root would find only the first match.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener { onNoNetworkRetryClicked(it) }
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener { onErrorRetryClicked(it) }
        requireView().findViewById<View>(com.dornerio.tbapp.R.id.purchased_course_downloads_empty)?.setOnClickListener { onScheduleCtaClicked(it) }
    }

    private fun onErrorRetryClicked(view: View) {
        retry()
    }

    private fun onNoNetworkRetryClicked(view: View) {
        retry()
    }

    /**
     * The first two factories receive the application-wide context from AppContextProvider, not
     * the fragment. Both of those view models survive configuration changes and are cleared when
     * this fragment is finished for good.
     */
    private fun initViewModel() {
        val applicationContext = AppContextProvider.getInstance()
        val moduleFactory = SelvoLiaViewModelFactory(applicationContext)
        viewModel = ViewModelProvider(this@SelvoLiaDownloadFragment, moduleFactory)[SelvoLiaDownloadViewModel::class.java]

        val videoDownloadViewModelFactory = AppViewModelFactory(AppContextProvider.getInstance())
        videoDownloadViewModel = ViewModelProvider(this@SelvoLiaDownloadFragment, videoDownloadViewModelFactory)[VideoDownloadViewModel::class.java]

        selvoLiaViewModel = ViewModelProvider(requireActivity())[SelvoLiaViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // Observers tied to viewLifecycleOwner are removed in onDestroyView, so recreating the
        // view does not register duplicates.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { onResultReceived(it) }
        viewModel.clickTag.observe(viewLifecycleOwner) { onClickTagReceived(it) }
        videoDownloadViewModel.refreshTrigger.observe(viewLifecycleOwner) { onVideoDownloadRefresh(it) }
        // pendingItem feeds the "Paused" event and activeItem feeds the "Stopped" event. The
        // handlers only log analytics and do not change the UI.
        videoDownloadViewModel.pendingItem.observe(viewLifecycleOwner) { onDownloadPaused(it) }
        videoDownloadViewModel.activeItem.observe(viewLifecycleOwner) { onDownloadStopped(it) }
        videoDownloadViewModel.completedItem.observe(viewLifecycleOwner) { onDownloadComplete(it) }
        videoDownloadViewModel.failedItem.observe(viewLifecycleOwner) { onDownloadFailed(it) }
        videoDownloadViewModel.dialogParams.observe(viewLifecycleOwner) { onVideoDownloadParamsChanged(it) }
        // This observer's owner is the activity, not the view, so it can fire while this fragment
        // has no view. onPurchaseExpiredChanged checks isAdded for that case.
        activity?.let { selvoLiaViewModel.expiredCourseExists.observe(it) { it1 -> onPurchaseExpiredChanged(it1) } }
    }

    /**
     * Only a true value opens the sheet. The sheet goes on the activity's fragment manager, so it
     * belongs to the activity rather than to this fragment, and showIfNeeded decides whether it
     * actually appears.
     */
    private fun onPurchaseExpiredChanged(it: Boolean) {
        try {
            if (activity == null || !isAdded) return
            if (!it) return
            val fm = activity?.supportFragmentManager ?: return
            LicenseExpiryBottomSheet.newInstance().showIfNeeded(fm)
        } catch (e: Exception) {

        }
    }


    private fun onScheduleCtaClicked(view: View) {
        // Assigning value means setValue, which must run on the main thread; click listeners do.
        // Observers of this shared LiveData elsewhere in the activity react to it.
        selvoLiaViewModel.getOnScheduleCtaClicked().value = true
    }

    private fun loadCourseData() {
        // Without arguments this requests the modules for the id "".
        viewModel.loadCourseModules(getCourseId())
    }

    private fun onResultReceived(requestResult: RequestResult<*>) {
        handleResult(requestResult)
    }

    /**
     * Every tag goes to the same dispatcher, which opens nothing for a tag matching no key.
     */
    private fun onClickTagReceived(tag: String) {
        onModuleClicked(tag)
    }

    /**
     * The payload is ignored, and any emission reloads the whole module list so each row's
     * download state is rebuilt from fresh data.
     */
    private fun onVideoDownloadRefresh(aVoid: Any) {
        loadCourseData()
    }

    private fun onDownloadPaused(item: ModuleItemViewType?) {
        // All four download events share the category "Specific Course Internal" and differ only
        // in the action text. A null item still logs: the action becomes "Module Download Paused -
        // null", and the course and module fields are null.
        Analytics.trackEvent(DownloadEvent(
            "Specific Course Internal",
            item?.courseName,
            "Module Download Paused - " + item?.type,
            item?.selvoLiaModuleBundle?.moduleId,
            item?.selvoLiaModuleBundle?.moduleName
        ), context)
    }

    private fun onDownloadStopped(item: ModuleItemViewType?) {
        Analytics.trackEvent(DownloadEvent(
            "Specific Course Internal",
            item?.courseName,
            "Module Download Stopped - " + item?.type,
            item?.selvoLiaModuleBundle?.moduleId,
            item?.selvoLiaModuleBundle?.moduleName
        ), context)
    }

    private fun onDownloadComplete(item: ModuleItemViewType?) {
        Analytics.trackEvent(DownloadEvent(
            "Specific Course Internal",
            item?.courseName,
            "Download Complete - " + item?.type,
            item?.selvoLiaModuleBundle?.moduleId,
            item?.selvoLiaModuleBundle?.moduleName
        ), context)
    }

    private fun onDownloadFailed(item: ModuleItemViewType?) {
        Analytics.trackEvent(DownloadEvent(
            "Specific Course Internal",
            item?.courseName,
            "Download Failed  - " + item?.type,
            item?.selvoLiaModuleBundle?.moduleId,
            item?.selvoLiaModuleBundle?.moduleName
        ), context)
    }

    private fun onVideoDownloadParamsChanged(event: Event<*>) {
        // The event's data is cast to the nullable params type. Null data is skipped, while data
        // of another type makes the cast throw.
        val videoDownloadDialogParams = event.data as VideoDownloadDialogParams?
        if (videoDownloadDialogParams != null) {
            onVideoDownloadDialogParamsDataReceived(videoDownloadDialogParams)
        }
    }

    private fun onVideoDownloadDialogParamsDataReceived(params: VideoDownloadDialogParams) {
        // childFragmentManager ties the download dialog to this fragment's lifecycle rather than
        // to the activity's.
        val fragmentManager = childFragmentManager!!
        val downloadTracker = DownloadManagerProvider.get(requireContext()).getDownloadTracker()
        downloadTracker.showDownloadDialog(
            params.moduleId,
            params.duration,
            params.manifestUrl,
            fragmentManager,
            params.moduleItemViewType,
            params.downloadList
        )
    }

    /**
     * Each branch reads selvoLiaLiveData, which the view model is expected to fill in
     * before it emits a click tag. The !! fields throw when it has not.
     */
    private fun onModuleClicked(tag: Any?) {
        // The tags are compared with equals against the formatter's keys. The module, lesson,
        // section and course video branches have the same body. With isFromLessons true and
        // isFromNonCourse false, launchFromLesson runs. With both true, launchFromMasterclass
        // runs. With isFromLessons false, CourseVideoActivity.launch runs, whatever
        // isFromNonCourse holds.
        if (tag == CourseItemFormatter.moduleVideoKey()) {
            if (viewModel.selvoLiaLiveData.isFromLessons) {
                if (!viewModel.selvoLiaLiveData.isFromNonCourse) {
                    CourseVideoActivity.launchFromLesson(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.lessonId!!,
                        viewModel.selvoLiaLiveData.courseName
                    )
                    return
                }
            }
            if (viewModel.selvoLiaLiveData.isFromLessons) {
                if (viewModel.selvoLiaLiveData.isFromNonCourse) {
                    CourseVideoActivity.launchFromMasterclass(
                        requireContext(),
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.parentId!!,
                        viewModel.selvoLiaLiveData.parentType,
                        viewModel.selvoLiaLiveData.lessonId!!,
                        viewModel.selvoLiaLiveData.courseName
                    )
                    return
                }
            }
            // The generic launch is used whenever isFromLessons is false. courseName is passed in
            // two argument positions.
            CourseVideoActivity.launch(
                requireContext(),
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.moduleId!!,
                false,
                null,
                viewModel.selvoLiaLiveData.courseName,
                null,
                viewModel.selvoLiaLiveData.courseName,
                null
            )
        } else if (tag == CourseItemFormatter.lessonVideoKey()) {
            if (viewModel.selvoLiaLiveData.isFromLessons) {
                if (!viewModel.selvoLiaLiveData.isFromNonCourse) {
                    CourseVideoActivity.launchFromLesson(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.lessonId!!,
                        viewModel.selvoLiaLiveData.courseName
                    )
                    return
                }
            }
            if (viewModel.selvoLiaLiveData.isFromLessons) {
                if (viewModel.selvoLiaLiveData.isFromNonCourse) {
                    CourseVideoActivity.launchFromMasterclass(
                        requireContext(),
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.parentId!!,
                        viewModel.selvoLiaLiveData.parentType,
                        viewModel.selvoLiaLiveData.lessonId!!,
                        viewModel.selvoLiaLiveData.courseName
                    )
                    return
                }
            }
            CourseVideoActivity.launch(
                requireContext(),
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.moduleId!!,
                false,
                null,
                viewModel.selvoLiaLiveData.courseName,
                null,
                viewModel.selvoLiaLiveData.courseName,
                null
            )
        } else if (tag == CourseItemFormatter.sectionVideoKey()) {
            if (viewModel.selvoLiaLiveData.isFromLessons) {
                if (!viewModel.selvoLiaLiveData.isFromNonCourse) {
                    CourseVideoActivity.launchFromLesson(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.lessonId!!,
                        viewModel.selvoLiaLiveData.courseName
                    )
                    return
                }
            }
            if (viewModel.selvoLiaLiveData.isFromLessons) {
                if (viewModel.selvoLiaLiveData.isFromNonCourse) {
                    CourseVideoActivity.launchFromMasterclass(
                        requireContext(),
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.parentId!!,
                        viewModel.selvoLiaLiveData.parentType,
                        viewModel.selvoLiaLiveData.lessonId!!,
                        viewModel.selvoLiaLiveData.courseName
                    )
                    return
                }
            }
            CourseVideoActivity.launch(
                requireContext(),
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.moduleId!!,
                false,
                null,
                viewModel.selvoLiaLiveData.courseName,
                null,
                viewModel.selvoLiaLiveData.courseName,
                null
            )
        } else if (tag == CourseItemFormatter.courseVideoKey()) {
            if (viewModel.selvoLiaLiveData.isFromLessons) {
                if (!viewModel.selvoLiaLiveData.isFromNonCourse) {
                    CourseVideoActivity.launchFromLesson(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.lessonId!!,
                        viewModel.selvoLiaLiveData.courseName
                    )
                    return
                }
            }
            if (viewModel.selvoLiaLiveData.isFromLessons) {
                if (viewModel.selvoLiaLiveData.isFromNonCourse) {
                    CourseVideoActivity.launchFromMasterclass(
                        requireContext(),
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.parentId!!,
                        viewModel.selvoLiaLiveData.parentType,
                        viewModel.selvoLiaLiveData.lessonId!!,
                        viewModel.selvoLiaLiveData.courseName
                    )
                    return
                }
            }
            CourseVideoActivity.launch(
                requireContext(),
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.moduleId!!,
                false,
                null,
                viewModel.selvoLiaLiveData.courseName,
                null,
                viewModel.selvoLiaLiveData.courseName,
                null
            )
        } else if (tag == CourseItemFormatter.liveNotesKey()) {
            // Notes open with the module id, two empty strings and the course id.
            IxbeVexNotesActivity.openEntityNotes(
                requireContext(),
                viewModel.selvoLiaLiveData.moduleId!!,
                "",
                "",
                viewModel.selvoLiaLiveData.courseId!!
            )
        } else if (tag == CourseItemFormatter.analysisKey()) {
            // Analysis needs only the module id.
            TestAnalysis2Activity.launchFromIxbeVex(
                requireContext(),
                viewModel.selvoLiaLiveData.moduleId!!
            )
        } else if (tag == CourseItemFormatter.questionsKey()) {
            // The module id goes under "test_id" and the course id under "test_activity_exam".
            // With !!, a null id throws before the screen opens.
            val intent = Intent(context, TestQuestionsActivity::class.java)
            intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId!!)
            intent.putExtra("test_activity_exam", viewModel.selvoLiaLiveData.courseId!!)
            intent.putExtra("from", "Live Courses Notes")
            context?.startActivity(intent)
        } else if (tag == CourseItemFormatter.promotionKey()) {
            // The promotion screen opens only when moduleName, courseId and moduleId are all
            // non-null; otherwise the tap does nothing and shows no message. The params fix -1,
            // true, the current time and "QUIZ".
            var params: TestPromoStartParams? = null

            val moduleName = viewModel.selvoLiaLiveData.moduleName
            if (moduleName != null) {
                val courseId = viewModel.selvoLiaLiveData.courseId
                if (courseId != null) {
                    val moduleId = viewModel.selvoLiaLiveData.moduleId
                    if (moduleId != null) {
                        params = TestPromoStartParams(
                            moduleId,
                            -1,
                            true,
                            Date(),
                            "QUIZ",
                            courseId,
                            moduleName
                        )
                    }
                }
            }

            if (params != null) {
                TestPromotionActivity.Launcher.start(requireContext(), params)
            }
        } else if (tag == CourseItemFormatter.quizKey()) {
            languages.add("English")
            languages.add("Hindi")
            val intent = Intent(context, TestAttemptActivity::class.java)
            // Unlike the questions branch, the ids here have no !!, so a null id is sent as a null
            // String extra instead of throwing.
            intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId)
            intent.putExtra("is_quiz", true)
            intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId)
            intent.putExtra("from", "Quiz Analysis")
            context?.startActivity(intent)
        }
    }

    companion object {
        /**
         * The fragment's "course_id" argument is set here.
         */
        fun newInstance(courseId: String): SelvoLiaDownloadFragment {
            val args = Bundle()
            args.putString("course_id", courseId)

            val fragment = SelvoLiaDownloadFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Builds the error-state analytics record: the current screen name, the same message the user
     * saw, the calling location, constant attributes, and HTTP details when present. It then hands
     * the record and the throwable to postErrorEvent.
     */
    private fun postServerError(e: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        val screenName = Analytics.getCurrentScreenName()
        errorStateEventAttributes.screen = screenName
        errorStateEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, e)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (e is HttpException) {
            // Only a retrofit HttpException fills these fields. If the response is null, errorCode
            // becomes -1 and api becomes the text "null", because toString is applied to the null
            // from the safe-call chain.
            errorStateEventAttributes.errorCode = e.response()?.raw()?.code() ?: -1
            errorStateEventAttributes.api = e.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(errorStateEventAttributes, e)
    }
}
