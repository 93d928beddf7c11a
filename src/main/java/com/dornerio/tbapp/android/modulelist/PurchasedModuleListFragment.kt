/*
 * Shows the modules of one purchased course section as a list and opens the matching screen when a
 * module is tapped. Arguments set by newInstance are read through getters, and onViewCreated
 * builds the view models, registers observers and requests the module list and the student's EMI
 * state. List results switch the view between loading, error and list states. Taps arrive as tags
 * from the list view model and are routed to activities, unless the EMI access sheet must be shown
 * first. Download states and taps are reported to analytics, and plain file downloads go through a
 * runtime storage-permission check.
 */
package com.dornerio.tbapp.android.modulelist

import analytics.attributes.KeyValue
import analyticsattributes.ScreenClickEventAttributes
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dornerio.tbapp.TBApplication
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.SpecificCourseEvent
import com.dornerio.tbapp.analytics.analytics_events.GalveVanClickEvent
import com.dornerio.tbapp.analytics.analytics_events.VideoDownloadedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CoursesResponseData
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.ui.R
import coursemodules.ModuleTags
import app.download4.DownloadManagerProvider
import solvavio.EmiAccessViewModel
import solvavio.setSelvoLiaLiveData
import emi.EmiAccessBottomSheet
import messages.EventObserver
import app.viewmodel2.SimpleViewModelFactory
import app.payment.helpers.InstalmentHelper
import app.course.licenseexpiry.LicenseExpiryBottomSheet
import app.lesson.navigation.LessonSubModuleRouter
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import retrofit2.HttpException
import utils.FileDownloadUtil
import app.image.ToastUtils
import utils.ViewUtils
import app.course.ui.VideoDownloadViewModel
import app.viewmodel.AppViewModelFactory

@RuntimePermissions
class PurchasedModuleListFragment : BaseFragment() {

    /**
     * Built once per view in initAdapter and set to null in onDestroyView. A null or empty adapter
     * is what isAdapterInitialised treats as "nothing on screen yet".
     */
    private var adapter: ModuleListAdapter? = null
    /**
     * Set to true in onGetPendingEmiSuccess when course data shows no access on an EMI enrolment.
     * No shown code sets it back to false, so it stays true for this fragment instance.
     */
    var emiAccessRevoked: Boolean = false
    /**
     * Activity-scoped, so it is shared with other users of the same activity. onModuleClicked
     * reads its skip flag, and its instalment payment result drives
     * onStartInstalmentPaymentOfCourse.
     */
    private lateinit var emiAccessSharedViewModel: EmiAccessViewModel
    /**
     * Activity-scoped; onModuleClicked only sets its startPayment flag, for the all-test-access
     * tag.
     */
    private lateinit var moduleListViewModel: ModuleListViewModel
    /**
     * Assigned only when a pending EMI response contains an InstalmentDetails. onModuleClicked
     * checks isInitialized before reading it.
     */
    lateinit var instalmentDetails: InstalmentDetails
    /**
     * Recomputed from instalmentDetails through InstalmentHelper each time an InstalmentDetails
     * arrives.
     */
    var isEmiGracePeriodOngoing: Boolean = false
    var isSkillCourse: Boolean = false
    /**
     * Passed into the fallback ModuleListBundle built when the fragment has no arguments.
     */
    var product: Product? = null
    /**
     * Fragment-scoped. It feeds the download-state observers and the download dialog parameters,
     * and its refreshTrigger asks viewModel to update download states.
     */
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    /**
     * Fragment-scoped source of the module list, the click tags and selvoLiaLiveData, which holds
     * the module whose tag is being handled. The adapter receives it in two constructor slots.
     */
    lateinit var viewModel: PurchasedModuleListViewModel
    var languageInfo: MutableList<String> = ArrayList()
    /**
     * Set by most branches of onModuleClicked before the premium click event is built. Branches
     * that do not set it, and the EMI sheet path, leave the previous value in place.
     */
    var moduleType: String = ""

    /**
     * Its only reader is postServerError, which stores the result as the error event's location.
     */
    private val fileLineNo: String
        get() {
            // Frame 0 of a Throwable made here is this getter, so frame 1 is the code that
            // read fileLineNo. The result has the form "Class.method():line", with the class name
            // cut after its last dot. For example, "a.b.Foo" becomes "Foo".
            val ste = Throwable().stackTrace[1]
            return ste.className.substring(ste.className.lastIndexOf(".") + 1) + "." + ste.methodName + "():" + ste.lineNumber
        }

    /**
     * Null when there are no arguments or newInstance got no goal id. It is passed as-is to the
     * launched screens, and startPromotedVideoActivity turns null into "".
     */
    private val goalId: String?
        get() = arguments?.getString(GOAL_ID)

    private val goalTitle: String?
        get() = arguments?.getString(GOAL_TITILE)

    /**
     * Goes through moduleListBundle, so each read unparcels the arguments again.
     */
    private val isSkillCourseFromBundle: Boolean
        get() = this.moduleListBundle.isSkillCourse

    /**
     * False when there are no arguments or the key is missing.
     */
    private val isDalteVia: Boolean
        get() = arguments?.getBoolean(IS_SUPER_COURSE) ?: false

    /**
     * Starts the module-list request. The result arrives through viewModel.getModuleList and
     * onGetModuleListResponse. The !! checks throw if the bundle lacks courseId, sectionId or
     * productName. The fallback bundle uses empty strings, so they pass. Called from init,
     * onResume and retry.
     */
    private fun getModuleList() {
        val bundle = this.moduleListBundle
        val viewModel = this.viewModel

        val courseId = bundle.courseId!!
        val sectionId = bundle.sectionId!!
        val productName = bundle.productName!!
        viewModel.getModuleList(courseId, sectionId, productName, false)
    }

    /**
     * Each read rebuilds the value from the arguments and copies sectionBundle's section name onto
     * it, so callers always see that name. The !! calls throw if arguments exist but have no
     * module bundle, or the section bundle has no name. Without arguments it returns a placeholder
     * built from empty strings and product.
     */
    private val moduleListBundle: ModuleListBundle
        get() {
            if (arguments != null) {
                val bundle = arguments?.getParcelable<ModuleListBundle>(MODULE_LIST_BUNDLE)!!
                bundle.sectionName = this.sectionBundle.sectionName!!
                return bundle
            } else {
                return ModuleListBundle("", "", "", false, true, 0, product)
            }
        }

    /**
     * Only read for the quiz-attempt intent. With arguments present, a missing key reads as false.
     */
    private val premiumCourseInfo: Boolean?
        get() {
            return if (arguments != null) {
                arguments?.getBoolean(IS_PREMIUM)
            } else false
        }

    /**
     * Without arguments it returns a placeholder of empty strings, false and zero. With arguments,
     * a missing section bundle throws through !!.
     */
    private val sectionBundle: SelvoLiaSectionBundle
        get() {
            return if (arguments != null) {
                arguments?.getParcelable<SelvoLiaSectionBundle>(SECTION_BUNDLE)!!
            } else SelvoLiaSectionBundle("", "", false, 0, "", "", 0, "")
        }

    /**
     * Builds the premium click attributes. For example, courseId "c1", moduleType "videoClass" and
     * entityId "m1" give the entity detail "SelectCourseEntity~c1~notDemovideoClass~m1", with
     * moduleType joined straight after "notDemo".
     */
    private fun getSelectScreenClickEventAttributes(
        courseId: String,
        courseName: String,
        entityType: String,
        entityName: String,
        entityId: String
    ): ScreenClickEventAttributes {
        return ScreenClickEventAttributes().apply {
            setScreen("SelectCourseInternal")
            setScreenDetail("SelectCourseInternal~$courseId")
            setEntityName(entityName)
            setEntityType(entityType)
            setEntityDetail("$entityType~$courseId~notDemo$moduleType~$entityId")
        }
    }

    /**
     * Requests EMI and access data for the course. The answer comes back through
     * pendingEmiResponse into onGetPendingEmiResponse.
     */
    private fun getStudentEmi() {
        val bundle = this.moduleListBundle
        val viewModel = this.viewModel

        val courseId = bundle.courseId!!
        viewModel.getStudentEmiAndAccess(courseId)
    }

    /**
     * Reverses showLoading: hides the spinner and both empty states and shows the list. The !!
     * calls throw if the view is already gone.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)!!.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.module_list_rv)!!.visibility = View.VISIBLE
    }

    private fun initRV() {
    }

    /**
     * Order matters. The view models must exist before observers attach to them, and getModuleList
     * and getStudentEmi read the lateinit viewModel, which would throw before initViewModel. It
     * runs from onViewCreated, so view is already set for the findViewById calls.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        getModuleList()
        getStudentEmi()
    }

    /**
     * moduleList is cast unchecked to ArrayList, so a null or non-ArrayList value throws here.
     */
    private fun initAdapter(moduleList: Any?) {
        // The adapter and RecyclerView setup run only once per view. Later lists reuse the same adapter
        // through submitList.
        if (this.adapter == null) {
            this.adapter = ModuleListAdapter(requireContext(), this.viewModel, this.videoDownloadViewModel, this.viewModel)
            view?.findViewById<RecyclerView>(R.id.module_list_rv)!!.adapter = this.adapter
            val recyclerView1 = view?.findViewById<RecyclerView>(R.id.module_list_rv)!!
            val defaultItemAnimator = recyclerView1.itemAnimator as SimpleItemAnimator
            val recyclerView = view?.findViewById<RecyclerView>(R.id.module_list_rv)!!
            val context = activity
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Turning off change animations stops the default cross-fade when submitList or
            // download-state refreshes change existing rows.
            defaultItemAnimator.supportsChangeAnimations = false
            view?.findViewById<RecyclerView>(R.id.module_list_rv)!!.addItemDecoration(PurchasedModuleListItemDecorator())
        }
        // submitList runs on every call, including the first, so later results replace the list in
        // place.
        this.adapter!!.submitList(moduleList as ArrayList<Any>)
    }

    /**
     * Both empty-state layouts hold a TextView with the same retry id, and each one re-requests
     * only the module list, not the EMI data.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.apply {
            findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener { retry() }
        }
        view?.findViewById<View>(R.id.empty_state_error_container)?.apply {
            findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener { retry() }
        }
    }

    /**
     * Fills the header from list metadata. The same percentage sets the label and the bar; for
     * example, 45 shows "45%" and sets progress 45. The back icon hands off to the activity's back
     * handling.
     */
    private fun initToolbar(metaData: ModuleListViewType.MetaData) {
        view?.findViewById<TextView>(R.id.toolbar_title_tv)!!.text = metaData.name
        view?.findViewById<TextView>(R.id.toolbar_sub_title)!!.visibility = View.GONE
        view?.findViewById<TextView>(R.id.section_progress_text)!!.text = """${metaData.progressPercentage}%"""
        view?.findViewById<ProgressBar>(R.id.section_progress)!!.progress = metaData.progressPercentage

        view?.findViewById<ImageView>(R.id.toolbar_navigation_iv)!!.setOnClickListener {
            requireActivity().onBackPressed()
        }

        view?.findViewById<LinearLayout>(R.id.section_progress_container)!!.visibility = View.VISIBLE
    }

    /**
     * viewModel and videoDownloadViewModel use the fragment as owner, so they outlive view
     * recreation. The other two use the activity as owner. The EmiAccessViewModel factory lambda
     * runs only when the activity has no instance yet.
     */
    private fun initViewModel() {
        val resources = resources
        this.viewModel = ViewModelProvider(this, ModuleListViewModelFactory(TBApplication.getInstance(), resources)).get(PurchasedModuleListViewModel::class.java)
        this.moduleListViewModel = ViewModelProvider(requireActivity()).get(ModuleListViewModel::class.java)
        this.videoDownloadViewModel = ViewModelProvider(this, AppViewModelFactory(TBApplication.getInstance())).get(VideoDownloadViewModel::class.java)
        this.emiAccessSharedViewModel = ViewModelProvider(requireActivity(), SimpleViewModelFactory(EmiAccessViewModel::class) { EmiAccessViewModel(resources) }).get(EmiAccessViewModel::class.java)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and registered again by the next onViewCreated.
     */
    private fun initViewModelObservers() {
        // Null results are ignored; every non-null state goes to onGetModuleListResponse.
        this.viewModel.getModuleList.observe(viewLifecycleOwner, { requestResult: RequestResult<*>? ->
            if (requestResult != null) {
                onGetModuleListResponse(requestResult)
            }
        })

        // Only an explicit true shows the toast; null and false do nothing.
        viewModel.showComingSoonToast.observe(viewLifecycleOwner) { showToast ->
            if (showToast == true)
                ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.coming_soon))
        }

        this.viewModel.rescheduleInfo.observe(viewLifecycleOwner, { s -> ToastUtils.showMessage(context, s) })
        // The tag picks the branch in onModuleClicked. The tapped module's data is read from
        // viewModel.selvoLiaLiveData, not from the tag.
        this.viewModel.clickTag.observe(viewLifecycleOwner, { s -> onModuleClicked(s) })
        this.viewModel.pendingEmiResponse.observe(viewLifecycleOwner, { requestResult -> onGetPendingEmiResponse(requestResult) })
        // The emitted value is ignored; any change makes the list view model recompute download
        // states.
        this.videoDownloadViewModel.refreshTrigger.observe(viewLifecycleOwner, { this.viewModel.updateModuleDownloadState() })
        // The analytics event is sent even when parts are null, and the label then ends in "null".
        // The download event below is sent only when the item, module id and module name are all
        // present.
        this.videoDownloadViewModel.queuedItem.observe(viewLifecycleOwner, { type: ModuleItemViewType? ->
            Analytics.trackEvent(
                SpecificCourseEvent(
                    "Specific Course Internal",
                    moduleListBundle.productName,
                    "Module Download Initiated - " + type?.type,
                    type?.selvoLiaModuleBundle?.moduleId,
                    type?.selvoLiaModuleBundle?.moduleName
                ),
                context
            )
            val moduleId = type?.selvoLiaModuleBundle?.moduleId
            val moduleName = type?.selvoLiaModuleBundle?.moduleName
            if (type != null && moduleId != null && moduleName != null) {
                postVideoDownloadEvent(moduleId, moduleName, type.target)
            }
        })
        // Each download state maps to a label prefix: pending logs "Paused", active logs
        // "Stopped", completed logs "Download Complete" and failed logs "Download Failed".
        this.videoDownloadViewModel.pendingItem.observe(viewLifecycleOwner, { moduleItemViewType: ModuleItemViewType? -> onDownloadEvent(moduleItemViewType, "Module Download Paused - ") })
        this.videoDownloadViewModel.activeItem.observe(viewLifecycleOwner, { moduleItemViewType: ModuleItemViewType? -> onDownloadEvent(moduleItemViewType, "Module Download Stopped - ") })
        this.videoDownloadViewModel.completedItem.observe(viewLifecycleOwner, { moduleItemViewType: ModuleItemViewType? -> onDownloadEvent(moduleItemViewType, "Download Complete - ") })
        this.videoDownloadViewModel.failedItem.observe(viewLifecycleOwner, { moduleItemViewType: ModuleItemViewType? -> onDownloadEvent(moduleItemViewType, "Download Failed  - ") })

        // This fires after the check that onGetModuleListSuccess starts. On true, the activity's
        // fragment manager is handed to the bottom sheet's showIfNeeded. Nothing happens if the
        // fragment is detached.
        this.viewModel.doesExpiredLicenseExist.observe(viewLifecycleOwner, {
            if (it) {
                val fragmentManager = activity?.supportFragmentManager
                fragmentManager?.let { fragMan ->
                    LicenseExpiryBottomSheet.newInstance().showIfNeeded(fragMan)
                }
            }
        })
        this.videoDownloadViewModel.dialogParams.observe(viewLifecycleOwner) {
            // The content is read through getContentIfNotHandled and cast. When that yields null,
            // no download starts.
            val data = it.getContentIfNotHandled() as VideoDownloadDialogParams?
            if (data != null) {
                onVideoDownloadDialogParamsDataReceived(data)
            }
        }

        // Tapped lesson sub-modules skip onModuleClicked and go straight to the router.
        viewModel.lessonSubModuleClickedMLD.observe(viewLifecycleOwner) { lessonSubModuleClicked ->
            LessonSubModuleRouter.openModule(lessonSubModuleClicked, requireContext())
        }

        // EventObserver passes each instalment payment result on to
        // onStartInstalmentPaymentOfCourse.
        emiAccessSharedViewModel.getInstalmentPaymentResult().observe(viewLifecycleOwner, EventObserver { result -> this.onStartInstalmentPaymentOfCourse(result) })
    }

    /**
     * Sends one analytics event per download state change. The label is message plus the item's
     * type, so a null item gives, for example, "Download Complete - null".
     */
    private fun onDownloadEvent(type: ModuleItemViewType?, message: String) {
        Analytics.trackEvent(
            SpecificCourseEvent(
                "Specific Course Internal",
                type?.courseName,
                message + type?.type,
                type?.selvoLiaModuleBundle?.moduleId,
                type?.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
    }

    /**
     * True when no adapter exists or it has no items, meaning nothing is on screen. Loading and
     * error handlers act only then, so a failed refresh leaves a list that is already shown in
     * place.
     */
    private fun isAdapterInitialised(): Boolean {
        return this.adapter == null || this.adapter!!.itemCount == 0
    }

    private val isSelfPacedCourse: Boolean
        get() = this.moduleListBundle.isSelfPacedCourse

    /**
     * Nothing is launched when the module or course id is null. Active modules open
     * CytaNoActivity; inactive ones open the state screen as "Practice". The premium screen-visit
     * event reads viewModel.selvoLiaLiveData, which is the same object in the shown caller. Its
     * value looks like "SelectCourseEntity~c1~practice~notDemo~m1". Together with the click event
     * at the end of onModuleClicked, a premium practice tap logs two events.
     */
    private fun onCytaNoModuleClicked(bundle: SelvoLiaModuleBundle) {
        val moduleId = bundle.moduleId
        val courseId = bundle.courseId
        if (moduleId != null && courseId != null) {
            if (bundle.isActive) {
                val cytaNoQuestionsBundle = CytaNoNewBundle(
                    courseId,
                    moduleId,
                    moduleListBundle.sectionId,
                    moduleListBundle.sectionName,
                    moduleListBundle.productName,
                    sectionBundle.isPremiumCourse,
                    isDalteVia = isDalteVia,
                    goalId = goalId,
                    goalTitle = goalTitle
                )
                CytaNoActivity.launch(requireContext(), cytaNoQuestionsBundle)
            } else {
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Practice",
                    moduleId,
                    courseId,
                    "from_module_list",
                    moduleListBundle.sectionName,
                    moduleListBundle.sectionId,
                    moduleListBundle.productName,
                    isDalteVia,
                    goalId,
                    goalTitle
                )
            }
        }
        if (sectionBundle.isPremiumCourse) {
            val videoInfo = KeyValue()
            videoInfo.key = "SelectCourseEntity"
            videoInfo.value = "SelectCourseEntity" + "~" + viewModel.selvoLiaLiveData.courseId!! + "~" + "practice" + "~" + "notDemo" + "~" + viewModel.selvoLiaLiveData.moduleId
            Analytics.trackEvent(CustomScreenVisitEvent(videoInfo), context)
        }
    }

    /**
     * A null or empty URL shows a toast. Otherwise the download goes through the generated
     * permission check, with a null file name passed as "".
     */
    private fun onFileDownload(downloadUrl: String?, fileName: String?) {
        if (!TextUtils.isEmpty(downloadUrl))
            downloadFileWithPermissionCheck(downloadUrl!!, fileName.orEmpty())
        else
            Common.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.file_not_available))
    }

    /**
     * Error UI is shown only when nothing is listed. The device's network state picks the empty
     * state: connected means a server error, otherwise a network error.
     */
    private fun onGetModuleListError(requestResult: RequestResult.Error<*>) {
        if (this.isAdapterInitialised()) {
            val errorMessage = requestResult.error
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                onServerError(errorMessage)
            } else {
                onNetworkError(errorMessage)
            }
        }
    }

    /**
     * While a list is visible, a new request such as the one from onResume does not hide it behind
     * the spinner.
     */
    private fun onGetModuleListLoading() {
        if (this.isAdapterInitialised())
            this.showLoading()
    }

    private fun onGetModuleListResponse(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> {
                this.onGetModuleListLoading()
            }
            is RequestResult.Success -> {
                this.onGetModuleListSuccess(requestResult)
            }
            is RequestResult.Error -> {
                this.onGetModuleListError(requestResult)
            }
        }
    }

    /**
     * The data must be a ModuleListViewType, or the cast throws. The adapter and header are filled
     * before the list is made visible. The license check then reports through
     * doesExpiredLicenseExist.
     */
    private fun onGetModuleListSuccess(requestResult: RequestResult.Success<*>) {
        val data = requestResult.data as ModuleListViewType
        this.initAdapter(data.moduleList)
        this.initToolbar(data.metaData)
        this.hideLoading()
        viewModel.doesExpiredLicenseExist()
    }

    /**
     * Loading and error states are ignored, so the EMI flags keep their previous values.
     */
    private fun onGetPendingEmiResponse(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                this.onGetPendingEmiSuccess(requestResult)
            }
            is RequestResult.Error -> {
            }
        }
    }

    /**
     * The list can mix types, and each element is checked on its own. If several InstalmentDetails
     * arrive, the last one wins, and the grace flag is recomputed for each. Only a
     * CoursesResponseData with access false and enrolledViaEmi true sets emiAccessRevoked.
     * Elements of other types are skipped.
     */
    private fun onGetPendingEmiSuccess(requestResult: RequestResult.Success<*>) {
        val dataList = requestResult.data as MutableList<*>
        dataList.forEach {
            if (it is InstalmentDetails) {
                this.instalmentDetails = it
                isEmiGracePeriodOngoing = InstalmentHelper.isWithinGracePeriod(instalmentDetails)
            }
            if (it is CoursesResponseData) {
                if (!it.access && it.enrolledViaEmi) {
                    emiAccessRevoked = true
                }
            }
        }
    }

    /**
     * Either opens the EMI access sheet, with the instalment details, the premium flag and the
     * tapped module, or routes the tag to a screen. `when` compares by equality with each
     * ModuleTags value, and an unmatched tag opens nothing. The premium click event at the end
     * runs after either path.
     */
    private fun onModuleClicked(clickedTag: Any?) {
        val progressPercentage = sectionBundle.percentComplete

        languageInfo.add("English")
        languageInfo.add("Hindi")
        // While EMI access is revoked or in its grace period, the EMI access sheet is shown instead of the module
        if (::instalmentDetails.isInitialized && (emiAccessRevoked || isEmiGracePeriodOngoing) && !emiAccessSharedViewModel.isAccessDialogSkipped()) {
            val bundle = Bundle()
            bundle.putParcelable("installmentDetails", instalmentDetails)
            bundle.putBoolean("isPremiumCourse", sectionBundle.isPremiumCourse)
            emiAccessSharedViewModel.setSelvoLiaLiveData(viewModel.selvoLiaLiveData)
            EmiAccessBottomSheet.newInstance(bundle)
                .show(childFragmentManager, "AccessEMI")
        } else {
            when (clickedTag) {
                // The live marker always opens the video screen, with no demo check, and passes ""
                // where videoClass passes the course name.
                ModuleTags.getLiveMarker() -> {
                    moduleType = "selectLiveClass"
                    CourseVideoActivity.launch(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        moduleListBundle.sectionId,
                        moduleListBundle.productName,
                        moduleListBundle.sectionName,
                        isSkillCourse = isSkillCourseFromBundle,
                        isDalteVia = isDalteVia,
                        goalId = goalId,
                        goalTitle = goalTitle
                    )
                }
                // A demo module inside a DalteVia course opens the promoted video instead of the
                // course video.
                ModuleTags.getLiveClass() -> {
                    moduleType = "liveClass"
                    if (viewModel.selvoLiaLiveData.isDemo && isDalteVia) {
                        startPromotedVideoActivity()
                    } else {
                        CourseVideoActivity.launch(
                            requireContext(),
                            viewModel.selvoLiaLiveData.courseId!!,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            moduleListBundle.sectionId,
                            moduleListBundle.productName,
                            moduleListBundle.sectionName,
                            isSkillCourse = isSkillCourseFromBundle,
                            isDalteVia = isDalteVia,
                            goalId = goalId,
                            goalTitle = goalTitle
                        )
                    }
                }

                ModuleTags.getDoubtClass() ->
                    {
                        moduleType = "doubtClass"
                        if (viewModel.selvoLiaLiveData.isDemo && isDalteVia) {
                            startPromotedVideoActivity()
                        } else {
                            CourseVideoActivity.launch(
                                requireContext(),
                                viewModel.selvoLiaLiveData.courseId!!,
                                viewModel.selvoLiaLiveData.moduleId!!,
                                true,
                                "from_module_list",
                                "",
                                moduleListBundle.sectionId,
                                moduleListBundle.productName,
                                moduleListBundle.sectionName,
                                isSkillCourse = isSkillCourseFromBundle,
                                isDalteVia = isDalteVia,
                                goalId = goalId,
                                goalTitle = goalTitle
                            )
                        }
                    }

                // Unlike the live and doubt branches, this one passes the module's courseName to
                // the video screen.
                ModuleTags.getVideoClass() -> {
                    moduleType = "videoClass"
                    if (viewModel.selvoLiaLiveData.isDemo && isDalteVia) {
                        startPromotedVideoActivity()
                    } else {
                        CourseVideoActivity.launch(
                            requireContext(),
                            viewModel.selvoLiaLiveData.courseId!!,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            viewModel.selvoLiaLiveData.courseName,
                            moduleListBundle.sectionId,
                            moduleListBundle.productName,
                            moduleListBundle.sectionName,
                            isSkillCourse = isSkillCourseFromBundle,
                            isDalteVia = isDalteVia,
                            goalId = goalId,
                            goalTitle = goalTitle
                        )
                    }
                }

                // moduleId and courseId are forced non-null before the active check, so a null
                // throws even for inactive notes. An active module with isExternal true and
                // exactly one external resource opens that link in a web view; for example, two
                // resources open the notes screen instead.
                ModuleTags.getNotesMarker() ->
                    {
                        moduleType = "notes"
                        val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                        val courseId = viewModel.selvoLiaLiveData.courseId!!

                        if (viewModel.selvoLiaLiveData.isActive) {
                            if (viewModel.selvoLiaLiveData.isExternal != null && viewModel.selvoLiaLiveData.isExternal!! &&
                                viewModel.selvoLiaLiveData.external != null && viewModel.selvoLiaLiveData.external!!.size == 1
                            ) {
                                val resource = viewModel.selvoLiaLiveData.external!![0]
                                WebViewActivity.start(requireContext(), resource.link.toString(), resource.linkText.toString())
                            } else {
                                IxbeVexNotesActivity.openNotesWithDetails(
                                    requireContext(),
                                    moduleId,
                                    viewModel.selvoLiaLiveData.moduleName!!,
                                    moduleListBundle.productName!!,
                                    true,
                                    true,
                                    null,
                                    moduleListBundle.sectionId!!,
                                    false,
                                    moduleListBundle.courseId,
                                    moduleListBundle.sectionName,
                                    "from_module_list",
                                    goalId,
                                    goalTitle,
                                    isDalteVia
                                )
                            }
                        } else {
                            ModuleStateHandlingActivity.start(
                                requireContext(),
                                "Notes",
                                moduleId,
                                courseId,
                                "from_module_list",
                                moduleListBundle.sectionName,
                                moduleListBundle.sectionId,
                                moduleListBundle.productName,
                                isDalteVia,
                                goalId,
                                goalTitle
                            )
                        }
                    }

                // Tests always go through the state-handling screen, which gets "Test" as its
                // kind.
                ModuleTags.getTest() -> {
                    moduleType = "test"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Test",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.courseId!!,
                        "from_module_list",
                        moduleListBundle.sectionName,
                        moduleListBundle.sectionId,
                        moduleListBundle.productName,
                        isDalteVia,
                        goalId,
                        goalTitle
                    )
                }
                // Opens the test screen directly. The course id fills both test_activity_exam and
                // course_id, and is_demo is always false.
                ModuleTags.getTestExternal() -> {
                    moduleType = "test"
                    val intent = Intent(context, TestQuestionsActivity::class.java).apply {
                        putExtra("test_id", viewModel.selvoLiaLiveData.moduleId!!)
                        putExtra("test_activity_exam", viewModel.selvoLiaLiveData.courseId!!)
                        putExtra("from", "Live Courses Notes")
                        putExtra("course_name", moduleListBundle.productName)
                        putExtra("course_id", viewModel.selvoLiaLiveData.courseId!!)
                        putExtra("should_show_next_activity", true)
                        putExtra("section_id", moduleListBundle.sectionId)
                        putExtra("section_name", moduleListBundle.sectionName)
                        putExtra("is_from_premium_course", viewModel.selvoLiaLiveData.isPremium)
                        putExtra("is_demo", false)
                        putExtra("instance_from", "from_module_list")
                    }
                    context?.startActivity(intent)
                }
                // moduleType becomes the tag value itself here, while the launched screen is the
                // same as for plain tests.
                ModuleTags.getTestExternalDemo() -> {
                    moduleType = ModuleTags.getTestExternalDemo()
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Test",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.courseId!!,
                        "from_module_list",
                        moduleListBundle.sectionName,
                        moduleListBundle.sectionId,
                        moduleListBundle.productName,
                        isDalteVia,
                        goalId,
                        goalTitle
                    )
                }
                // Quizzes pass secondCourseId as the course and use the shorter start call,
                // without the DalteVia flag or goal data.
                ModuleTags.getQuiz() -> {
                    moduleType = "quiz"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.secondCourseId!!,
                        "from_module_list",
                        moduleListBundle.sectionName,
                        moduleListBundle.sectionId,
                        moduleListBundle.productName
                    )
                }
                // No !! checks here, so null ids reach the intent as null extras. The parent is
                // the course id, and tempCourseId carries secondCourseId.
                ModuleTags.getQuizAttempt() -> {
                    moduleType = "quiz"
                    val intent = Intent(context, TestAttemptActivity::class.java).apply {
                        putExtra("test_id", viewModel.selvoLiaLiveData.moduleId)
                        putExtra("is_quiz", true)
                        putExtra("parent_type", "class")
                        putExtra("parent_id", viewModel.selvoLiaLiveData.courseId)
                        putExtra("from", "Quiz Analysis")
                        putExtra("is_from_premium_course", premiumCourseInfo)
                        putExtra("is_demo", false)
                        putExtra("tempCourseId", viewModel.selvoLiaLiveData.secondCourseId)
                    }
                    context?.startActivity(intent)
                }

                ModuleTags.getQuizLevel() -> {
                    moduleType = "quiz"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.secondCourseId!!,
                        "from_module_list",
                        moduleListBundle.sectionName,
                        moduleListBundle.sectionId,
                        moduleListBundle.productName
                    )
                }
                ModuleTags.getPractice() -> {
                    moduleType = "practice"
                    this.onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
                }
                // This only raises the activity-scoped startPayment flag; moduleType is left
                // unchanged.
                ModuleTags.getALLTestAccess() -> {
                    moduleListViewModel.startPayment.value = true
                }
                // The nullable ids are passed through unchecked, and moduleType is left unchanged.
                ModuleTags.getLessonAccess() -> {
                    val moduleId = viewModel.selvoLiaLiveData.moduleId
                    val courseId = viewModel.selvoLiaLiveData.courseId
                    LessonsExploreActivity.start(
                        requireContext(),
                        courseId,
                        moduleId
                    )
                }
                ModuleTags.getLessonOnlyAccess() -> {
                    moduleType = "practice"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Practice",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.courseId!!,
                        "from_module_list",
                        moduleListBundle.sectionName,
                        moduleListBundle.sectionId,
                        moduleListBundle.productName,
                        isDalteVia,
                        goalId,
                        goalTitle
                    )
                }
            }
        }
        // The premium click event is tracked after every tap in a premium section, including the
        // EMI sheet path and unmatched tags. It throws if the module lacks a course id, course
        // name, module name or module id.
        if (sectionBundle.isPremiumCourse) {
            val courseId = viewModel.selvoLiaLiveData.courseId!!
            val courseName = viewModel.selvoLiaLiveData.courseName!!
            val entityName = viewModel.selvoLiaLiveData.moduleName!!
            val entityId = viewModel.selvoLiaLiveData.moduleId!!
            val entityType = "SelectCourseEntity"
            val selectScreenClickEventAttributes = getSelectScreenClickEventAttributes(courseId, courseName, entityType, entityName, entityId)

            Analytics.trackEvent(GalveVanClickEvent(selectScreenClickEventAttributes), context)
        }
    }

    /**
     * Shows the no-network state with a fixed toast, yet still reports the throwable through
     * postServerError. Like onServerError, it hides the spinner and leaves loading_items visible.
     */
    private fun onNetworkError(throwable: Throwable) {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE

        ViewUtils.showWithAnimation(view?.findViewById<View>(R.id.empty_state_no_network_container))

        Common.showToast(requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
        postServerError(throwable)
    }

    /**
     * Same layout changes as onNetworkError, but it opens the generic error state and toasts the
     * message that NetworkUtils derives from the throwable.
     */
    private fun onServerError(throwable: Throwable) {
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)!!.visibility = View.VISIBLE

        ViewUtils.showWithAnimation(view?.findViewById<View>(R.id.empty_state_error_container))

        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)

        Common.showToast(requireContext(), errorMessage)
        postServerError(throwable)
    }

    /**
     * Only success acts; loading and error reach empty handlers.
     */
    private fun onStartInstalmentPaymentOfCourse(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> {
                onStartInstalmentPaymentOfCourseLoading()
            }
            is RequestResult.Success -> {
                onStartInstalmentPaymentOfCourseSuccess(requestResult)
            }
            is RequestResult.Error -> {
                onStartInstalmentPaymentOfCourseError()
            }
        }
    }

    private fun onStartInstalmentPaymentOfCourseLoading() {
    }

    /**
     * Results that are not a CourseResponse are ignored. The product id and the "selectCourse"
     * type are stamped onto the response before payment starts. The host activity must be a
     * BasePaymentActivity, or the cast throws.
     */
    private fun onStartInstalmentPaymentOfCourseSuccess(requestResult: RequestResult.Success<*>) {
        (requestResult.data as? CourseResponse)?.run {
            this.itemId = this.data.product.id
            this.itemType = "selectCourse"
            (activity as BasePaymentActivity).startPayment(this)
        }
    }

    private fun onStartInstalmentPaymentOfCourseError() {
    }

    /**
     * Only success replaces the list, through initAdapter; loading and error leave the screen as
     * it is.
     */
    private fun onUpdatedModuleListResponse(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Success -> {
                onUpdatedModuleListSuccess(requestResult)
            }
            else -> {
            }
        }
    }

    private fun onUpdatedModuleListSuccess(requestResult: RequestResult.Success<*>) {
        val data = requestResult.data as ArrayList<*>
        initAdapter(data)
    }

    /**
     * Hands every download parameter, plus this fragment's child fragment manager, to the shared
     * download tracker.
     */
    private fun onVideoDownloadDialogParamsDataReceived(videoDownloadDialogParams: VideoDownloadDialogParams) {
        val childFragmentManager = childFragmentManager
        DownloadManagerProvider.get(requireContext()).getDownloadTracker()
            .startDownload(videoDownloadDialogParams.moduleId, videoDownloadDialogParams.duration, videoDownloadDialogParams.manifestUrl, childFragmentManager, videoDownloadDialogParams.moduleItemViewType, videoDownloadDialogParams.downloadList)
    }

    /**
     * Builds the error event from the current screen, the readable message and fileLineNo. For an
     * HttpException it adds the status code, or -1 without a response, and the request URL. A
     * missing response makes the URL text "null". Other throwables leave errorCode and api unset
     * here.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(requireContext(), throwable)
            fileLineNo = this@PurchasedModuleListFragment.fileLineNo
            setConstantAttributes(requireContext())
            (throwable as? HttpException)?.let {
                errorCode = it.response()?.raw()?.code() ?: -1
                api = it.response()?.raw()?.request()?.url()?.url().toString()
            }
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    /**
     * Premium sections give, for example, screen "Specific Select Course Internal - X" and type
     * "SelectCourse" for product "X". Other sections give "Specific Course Internal - X" and
     * "LearnCourse". A null product name prints "null" in screen but leaves productName unset, and
     * a null target becomes "".
     */
    private fun postVideoDownloadEvent(moduleId: String, moduleName: String, target: String?) {
        val videoDownloadedEventAttributes = VideoDownloadedEventAttributes().apply {
            sectionBundle.productId?.let { productId = it }
            type = "Paid"
            entityId = moduleId
            sectionBundle.productName?.let { productName = it }
            if (sectionBundle.isPremiumCourse) {
                screen = "Specific Select Course Internal - ${sectionBundle.productName}"
                productType = "SelectCourse"
            } else {
                screen = "Specific Course Internal - ${sectionBundle.productName}"
                productType = "LearnCourse"
            }
            this.target = target.orEmpty()
            clickText = moduleName
            entityName = moduleName
        }
        Analytics.trackEvent(VideoDownloadedEvent(videoDownloadedEventAttributes), context)
    }

    /**
     * Re-requests only the module list; the EMI data is left as it is.
     */
    private fun retry() {
        this.getModuleList()
    }

    /**
     * Shows the spinner and loading_items, hides the list and both empty states, and throws
     * through !! if the view is gone.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)!!.visibility = View.VISIBLE

        view?.findViewById<View>(R.id.module_list_rv)!!.visibility = View.GONE
    }

    /**
     * Asks LegacyModule to start the promoted video screen for the tapped module, using the goal
     * id, or "" when it is null, and the fixed type "class". Module and course ids are forced
     * non-null.
     */
    private fun startPromotedVideoActivity() {

        val promotedVideoLessonActivityBundle = PromotedVideoLessonActivityBundle(
            goalId ?: "",
            viewModel.selvoLiaLiveData.courseId!!,
            viewModel.selvoLiaLiveData.moduleId!!,
            null,
            "class"
        )

        LegacyModule.emitAction(Triple(requireContext(), promotedVideoLessonActivityBundle, LegacyModule.ACTIONS.START_PROMOTED_VIDEO_ACTIVITY))
    }

    /**
     * Reached only through downloadFileWithPermissionCheck once the storage permission is granted.
     * The file is saved into FileDownloadUtil's download directory.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun downloadFile(downloadUrl: String, fileName: String) {
        FileDownloadUtil.downloadFile(downloadUrl, fileName, requireContext(), FileDownloadUtil.getDownloadDirectory())
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun downloadFileDenied() {
        FileDownloadUtil.showPermissionDeniedMessage(requireContext())
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun downloadFileNeverAskAgain() {
        FileDownloadUtil.showNeverAskAgainMessage(requireContext())
    }

    /**
     * Forwards the result to the generated handler, which calls downloadFile, downloadFileDenied
     * or downloadFileNeverAskAgain. Without this call none of them would run after the system
     * dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }
    /**
     * The value returned by super is discarded; the layout is inflated without attaching it, and
     * the fragment system attaches it later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.module_list_fragment, container, false)
    }

    /**
     * Each resume re-requests the list and the EMI state, including when returning from screens
     * opened by onModuleClicked. The observers from init deliver the results.
     */
    override fun onResume() {
        super.onResume()
        getModuleList()
        getStudentEmi()
    }

    /**
     * Dropping the adapter makes the next view build and bind a fresh one in initAdapter. The
     * fragment-scoped view models stay alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.init()
    }

    /**
     * These keys are shared by newInstance and the argument getters, so changing one side alone
     * breaks the lookup.
     */
    companion object {
        private const val GOAL_ID = "goal_id"
        private const val GOAL_TITILE = "goal_title"
        private const val IS_PREMIUM = "isPremium"
        private const val IS_SUPER_COURSE = "isDalteVia"
        private const val MODULE_LIST_BUNDLE = "moduleListBundle"
        private const val SECTION_BUNDLE = "sectionBundle"

        /**
         * Packs both parcelables, the two flags and the goal strings into the arguments. Null goal
         * strings are stored as null and read back as null by the getters.
         */
        fun newInstance(moduleListBundle: ModuleListBundle, sectionBundle: SelvoLiaSectionBundle, isPremiumCourse: Boolean = false, isDalteVia: Boolean = false, goalTitle: String? = null, goalId: String? = null): PurchasedModuleListFragment {
            val fragment = PurchasedModuleListFragment()
            val args = Bundle()
            args.putParcelable(MODULE_LIST_BUNDLE, moduleListBundle)
            args.putParcelable(SECTION_BUNDLE, sectionBundle)
            args.putBoolean(IS_PREMIUM, isPremiumCourse)
            args.putBoolean(IS_SUPER_COURSE, isDalteVia)
            args.putString(GOAL_ID, goalId)
            args.putString(GOAL_TITILE, goalTitle)
            fragment.arguments = args
            return fragment
        }
    }
}
