/*
 * Shows the module list of one course section to a user who has not bought the course, and routes
 * taps on its items to video, notes, test, quiz, practice or lesson screens, or to a purchase
 * flow. The arguments are a parcelled ModuleListBundle set by newInstance. onViewCreated copies
 * its fields, builds two view models, wires observers and sets up the list. Every onResume asks
 * the fragment-scoped view model to fetch the list again, and its Loading, Success or Error
 * results switch between the progress, list, error and no-network containers. Purchase decisions
 * are made by setting LiveData values on the ModuleListViewModel shared at activity scope.
 */
package app.modulelist

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brirerix.UnpurchasedCourseAdapter
import app.download4.CourseItemFormatter
import app.goalstate.AppPreferences
import app.image.AnimationUtils2
import app.image.PdfDownloadState.PdfDownloader
import app.zaltetia.ui.TargetView
import livedata.singleEvent
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.DemoModuleViewedEvent
import com.dornerio.tbapp.analytics.analytics_events.DownloadEvent
import com.dornerio.tbapp.analytics.analytics_events.UnlockModuleEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.modulelist.ModuleListViewModel
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R
import goal.subscription.AlnoLiaBottomSheet
import retrofit2.HttpException
import messages.MessageHelper
import java.util.Date

/**
 * As a TargetView it takes its heading and subheading from the bundle's goalId and goalTitle, and
 * its refresh only closes the goal bottom sheet.
 */
class UnpurchasedModuleListFragment : BaseFragment(), TargetView {

    /**
     * Obtained with requireActivity() as the owner, so every fragment of the same activity that
     * asks for ModuleListViewModel gets this same instance; the purchase flags set here are
     * written into it.
     */
    private lateinit var moduleListViewModel: ModuleListViewModel
    /**
     * Fragment-scoped and built by a factory that takes resources. It holds the fetch result, the
     * tag of the last clicked item and the bundle of that item, which onModuleClicked reads.
     */
    private lateinit var viewModel: UnpurchasedModuleListViewModel
    /**
     * Replaced by a new instance on each successful result rather than updated in place.
     */
    private lateinit var adapter: UnpurchasedCourseAdapter
    /**
     * Created on the first show event and reused for later ones; refresh dismisses it.
     */
    private var goalBottomSheet: AlnoLiaBottomSheet? = null

    /**
     * Copied from the bundle in initFromBundle. It decides whether demo live, recorded and class
     * videos open the promoted video, and whether lessons opens the payment sheet. It is also
     * written into the fallback bundle when arguments are missing.
     */
    private var dalteVia = false
    private var goalId: String = ""
    /**
     * An empty goalTitle stops the goal bottom sheet from being shown, even when the show flag is
     * true.
     */
    private var goalTitle = ""
    /**
     * Only read when getModuleListBundle builds its fallback bundle.
     */
    private var product: Product? = null
    private val selectedLanguages: MutableList<String> = arrayListOf()
    /**
     * These six lateinit fields are assigned only in trackCurriculumViewed, just before its
     * analytics event reads them. Reading any of them before the first demo click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var target: String
    lateinit var targetID: String
    lateinit var targetGroup: String
    lateinit var targetGroupID: String
    lateinit var superGroup: String
    lateinit var superGroupID: String

    companion object {
        /**
         * Stores the bundle under "moduleListBundle", the same key getModuleListBundle reads back.
         * If the two keys differ, the !! there throws on every access.
         */
        fun newInstance(moduleListBundle: ModuleListBundle): UnpurchasedModuleListFragment {
            val frag = UnpurchasedModuleListFragment()
            val args = Bundle()
            args.putParcelable("moduleListBundle", moduleListBundle)
            frag.arguments = args
            return frag
        }
    }

    /**
     * Returns the goal id, not a title; the title is given by subheading.
     */
    override val heading: String
        get() = getModuleListBundle().goalId

    /**
     * After the framework call, the request code and grant results are passed on to
     * handleStoragePermissionResult.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handleStoragePermissionResult(requestCode, grantResults)
    }

    /**
     * Uses dismissAllowingStateLoss so closing the sheet does not throw when the fragment's state
     * has already been saved; a sheet that was never added is left alone.
     */
    override fun refresh() {
        goalBottomSheet?.let {
            if (it.isAdded) it.dismissAllowingStateLoss()
        }
    }

    override val subheading: String
        get() = getModuleListBundle().goalTitle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        return inflater.inflate(
            com.dornerio.tbapp.base_course.R.layout.unpurchased_module_list_fragment,
            container,
            false
        )
    }

    /**
     * Runs on every resume, so returning from any screen launched below reloads the list.
     * viewModel is always set by then, because onViewCreated runs before onResume.
     */
    override fun onResume() {
        getModuleList()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * init needs the created view, because its steps look up children through view and observe
     * with viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters here. The bundle fields must be read before the observers, which use goalId
     * and goalTitle. The view models must be built before the observers touch the lateinit fields.
     * The layout manager must be set before any Success result attaches an adapter.
     */
    private fun init() {
        initFromBundle()
        initViewModels()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
    }

    /**
     * Each call re-reads the bundle through getModuleListBundle.
     */
    private fun initFromBundle() {
        dalteVia = getModuleListBundle().isDalteVia
        goalId = getModuleListBundle().goalId
        goalTitle = getModuleListBundle().goalTitle
    }

    /**
     * Only the layout manager is set here; the adapter is attached later, on the first successful
     * result.
     */
    private fun initRV() {
        val rv = view?.findViewById<RecyclerView>(R.id.module_list_rv)
        rv?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * When arguments exist, the parcelled bundle is read, and !! throws if the "moduleListBundle"
     * key is absent. Without arguments, a new bundle is built from empty strings, two false flags,
     * 0, and the fields product, dalteVia, goalId and goalTitle.
     */
    private fun getModuleListBundle(): ModuleListBundle {
        return if (arguments != null) {
            arguments?.getParcelable<ModuleListBundle>("moduleListBundle")!!
        } else {
            val localBundle = ModuleListBundle(
                "",
                "",
                "",
                false,
                false,
                0,
                product,
                isDalteVia = dalteVia,
                goalId = goalId,
                goalTitle = goalTitle
            )
            localBundle
        }
    }

    /**
     * Sets the title from the metadata name, hides the subtitle and progress container, and wires
     * the back icon. The name is passed on as sectionName only when the host is a
     * ModuleListActivity; for any other host the safe cast gives null and nothing is set.
     */
    private fun initToolbar(metaData: ModuleListViewType.MetaData) {
        view?.findViewById<TextView>(R.id.toolbar_title_tv)?.text = metaData.name
        view?.findViewById<TextView>(R.id.toolbar_sub_title)?.visibility = GONE
        view?.findViewById<LinearLayout>(R.id.section_progress_container)?.visibility = GONE
        view?.findViewById<ImageView>(R.id.toolbar_navigation_iv)
            ?.setOnClickListener { onToolbarBackClicked(it) }

        (activity as? ModuleListActivity)?.sectionName = metaData.name
    }

    private fun onToolbarBackClicked(view: View) {
        // The back icon acts like the system back button of the hosting activity.
        requireActivity().onBackPressed()
    }

    /**
     * Both empty-state containers hold a retry TextView with the same id. Each lookup is therefore
     * scoped to its own container first, because a findViewById on the whole view would return
     * only the first match.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener { onNetworkRetryClicked(it) }
        val errorContainer = view?.findViewById<View>(R.id.empty_state_error_container)
        errorContainer?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener { onErrorRetryClicked(it) }
    }

    private fun onErrorRetryClicked(view: View) {
        retry()
    }

    /**
     * Retry only starts a new fetch; the screen changes only when the view model publishes the
     * next result.
     */
    private fun retry() {
        getModuleList()
    }

    private fun onNetworkRetryClicked(view: View) {
        retry()
    }

    /**
     * The fragment is the owner here, so this view model lives as long as the fragment and is
     * reused across configuration changes. The shared one below uses the activity as its owner.
     */
    private fun initViewModels() {
        viewModel = ViewModelProvider(
            this,
            UnpurchasedModuleListViewModelFactory(
                resources
            )
        ).get(UnpurchasedModuleListViewModel::class.java)

        moduleListViewModel = ViewModelProvider(requireActivity()).get(ModuleListViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Acts only on true with a non-empty goalTitle. When goalTitle is empty, the value is left
        // true and no sheet appears.
        moduleListViewModel.showSuperPaymentBottomSheetMLD.singleEvent().observe(viewLifecycleOwner) {
            if (it) {
                if (!goalTitle.isNullOrEmpty()) {
                    if (goalBottomSheet == null) {
                        goalBottomSheet = AlnoLiaBottomSheet.newInstance(
                            goalId,
                            goalTitle,
                            "ZalteTia Notes"
                        )
                    }
                    goalBottomSheet?.show(
                        parentFragmentManager,
                        "AlnoLiaBottomSheet"
                    )
                    // Writing false afterwards means the stored value no longer reads true. The
                    // observer is called again with false, which the if ignores.
                    moduleListViewModel.showSuperPaymentBottomSheetMLD.value = false
                }
            }
        }
        // Null results are skipped; every non-null one goes to handleResult.
        viewModel.getModuleList.observe(
            viewLifecycleOwner
        ) { if (it != null) handleResult(it) }

        // The tag says which action was tapped, while the item itself is read from
        // viewModel.unpurchasedBundle. That bundle therefore has to describe the tapped item by
        // the time this tag arrives.
        viewModel.clickTag.observe(
            viewLifecycleOwner,
            { onModuleClicked(it) }
        )

        // For demo items a download event is logged first, with the module type appended directly
        // to the action text. handlePurchase then runs for every emission, demo or not.
        viewModel.unpurchasedBundleLiveData.observe( viewLifecycleOwner){ it1 ->
            if (it1 != null && it1.isDemo) {
                Analytics.trackEvent(
                    DownloadEvent(
                        screenCategory = "Specific Course",
                        courseName = getModuleListBundle().productName,
                        action = "Demo Module Download Initiated${it1.moduleType}",
                        entityID = it1.moduleId,
                        entityName = it1.moduleName
                    ), context)
            }
            handlePurchase(it1)
        }
    }

    /**
     * Logs the unlock event, then takes the first matching branch. A cost of 0 wins over any
     * purchaseType: for example, cost 0 with "purchase_mode_individual" starts free enrollment,
     * not payment. An unknown purchaseType only logs the event.
     */
    private fun handlePurchase(
        it: UnpurchasedCourseModuleListBundle
    ) {
        Analytics.trackEvent(
            UnlockModuleEvent(
                getModuleListBundle(),
                it
            ),
            context
        )
        when {
            getModuleListBundle().cost == 0 -> {
                moduleListViewModel.startFreeCourseEnrollment.value = true
            }
            it.purchaseType == "purchase_mode_course_pass" -> {
                moduleListViewModel.showValneTroDialog.value = true
            }
            it.purchaseType == "purchase_mode_individual" -> {
                moduleListViewModel.startPayment.value = true
            }
            it.purchaseType == "purchase_mode_enroll" -> {
                moduleListViewModel.enrollCourse.value = true
            }
        }
    }

    /**
     * orEmpty turns a null module or course id into an empty string instead of throwing.
     */
    private fun buildRegisterBody(
        bundle: UnpurchasedCourseModuleListBundle,
        moduleType: String
    ): RegisterModuleBody {
        return RegisterModuleBody(
            mid = bundle.moduleId.orEmpty(),
            mType = moduleType,
            pid = bundle.courseId.orEmpty()
        )
    }

    private fun onModuleClicked(tag: Any?) {
        // The has-viewed-demo flag is written only while it is still false. A non-demo click
        // writes false again, and the first demo click sets it to true for good.
        if (AppPreferences.getHasViewedDemo().not()) AppPreferences.setHasViewedDemo(viewModel.unpurchasedBundle.isDemo)

        if (viewModel.unpurchasedBundle.isDemo) {
            trackCurriculumViewed()
        }
        // The "Video" default is used only for the reminder's register body, not for choosing a
        // screen.
        val moduleType = viewModel.unpurchasedBundle.moduleType ?: "Video"
        // A pending reminder click registers the module, shows a toast and returns before any
        // navigation. Clearing the flag means the next tap on the same item opens it normally.
        if (viewModel.unpurchasedBundle.isSetReminderClicked) {
            val registerBody = buildRegisterBody(viewModel.unpurchasedBundle, moduleType)
            viewModel.postRegisterModule(registerBody)
            viewModel.unpurchasedBundle.isSetReminderClicked = false
            MessageHelper.showLongToast(
                requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.reminder_set)
            )
            return
        }
        // Any tag that matches no branch does nothing. In most branches courseId and moduleId are
        // forced with !!, so a bundle with either one null throws NullPointerException.
        when (tag) {
            CourseItemFormatter.videoTag -> {
                // The plain video tag always opens the course player, even for demo items when
                // dalteVia is true.
                CourseVideoActivity.launch(
                    requireContext(),
                    viewModel.unpurchasedBundle.courseId!!,
                    viewModel.unpurchasedBundle.moduleId!!,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    isSkillCourse = getIsSkillCourse(),
                    isDalteVia = dalteVia
                )
            }
            // Live, recorded and class videos open the promoted video only for a demo item while
            // dalteVia is true. Otherwise they open the same player launch as the plain video tag.
            CourseItemFormatter.liveVideoTag -> {
                if (viewModel.unpurchasedBundle.isDemo && dalteVia) {
                    openPromotedVideo()
                } else {
                    CourseVideoActivity.launch(
                        requireContext(),
                        viewModel.unpurchasedBundle.courseId!!,
                        viewModel.unpurchasedBundle.moduleId!!,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        isSkillCourse = getIsSkillCourse(),
                        isDalteVia = dalteVia
                    )
                }
            }
            CourseItemFormatter.recordedVideoTag -> {
                if (viewModel.unpurchasedBundle.isDemo && dalteVia) {
                    openPromotedVideo()
                } else {
                    CourseVideoActivity.launch(
                        requireContext(),
                        viewModel.unpurchasedBundle.courseId!!,
                        viewModel.unpurchasedBundle.moduleId!!,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        isSkillCourse = getIsSkillCourse(),
                        isDalteVia = dalteVia
                    )
                }
            }
            CourseItemFormatter.classVideoTag -> {
                if (viewModel.unpurchasedBundle.isDemo && dalteVia) {
                    openPromotedVideo()
                } else {
                    CourseVideoActivity.launch(
                        requireContext(),
                        viewModel.unpurchasedBundle.courseId!!,
                        viewModel.unpurchasedBundle.moduleId!!,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        isSkillCourse = getIsSkillCourse(),
                        isDalteVia = dalteVia
                    )
                }
            }
            // The bundle's isDemo flag and course id are passed through; the other positional
            // values stay fixed for every notes tap.
            CourseItemFormatter.notesTag -> {
                IxbeVexNotesActivity.startEntityNotesActivity(
                    requireContext(),
                    viewModel.unpurchasedBundle.moduleId!!,
                    viewModel.unpurchasedBundle.moduleName!!,
                    getModuleListBundle().productName,
                    true,
                    false,
                    null,
                    "",
                    viewModel.unpurchasedBundle.isDemo,
                    viewModel.unpurchasedBundle.courseId!!
                )
            }
            CourseItemFormatter.testAnalysisTag -> {
                TestAnalysis2Activity.launchFromIxbeVex(
                    requireContext(),
                    viewModel.unpurchasedBundle.moduleId!!
                )
            }
            CourseItemFormatter.testQuestionsTag -> {
                // The screen is started with context?., so a detached fragment skips the launch
                // silently. The other branches use requireContext(), which throws instead.
                val testQuestionsIntent = Intent(context, TestQuestionsActivity::class.java)
                testQuestionsIntent.putExtra("test_id", viewModel.unpurchasedBundle.moduleId!!)
                testQuestionsIntent.putExtra(
                    "test_activity_exam",
                    viewModel.unpurchasedBundle.courseId!!
                )
                testQuestionsIntent.putExtra("from", "Live Courses Notes")
                context?.startActivity(testQuestionsIntent)
            }
            CourseItemFormatter.testTag -> {
                // Test opens the state-handling screen with dalteVia as the final argument. Quiz,
                // further down, omits that argument and uses secondCourseId.
                ModuleStateHandlingActivity.start(requireContext(), "Test",
                viewModel.unpurchasedBundle.moduleId!!, viewModel.unpurchasedBundle
                    .courseId!!, null, null, null, null, dalteVia)
            }
            CourseItemFormatter.quizPromotionTag -> {
                // Params are built only when moduleId, courseId and moduleName are all non-null;
                // if any is null, nothing is launched. The start time is the current Date().
                val params =  viewModel.unpurchasedBundle.moduleId?.let {
                    viewModel.unpurchasedBundle.courseId?.let { it1 ->
                        viewModel.unpurchasedBundle.moduleName?.let { it2 ->
                            TestPromoStartParams(
                                it,
                        -1,
                        true,
                        Date(),
                        "QUIZ",
                        it1,
                        it2
                    ) } } }
                params?.let { TestPromotionActivity.start(requireContext(), it) }
            }
            CourseItemFormatter.quizAttemptTag -> {
                selectedLanguages.add("English")
                selectedLanguages.add("Hindi")
                val intent = Intent(context, TestAttemptActivity::class.java)
                // moduleId is put without !!, so a null id reaches the attempt screen as a null
                // extra instead of throwing here.
                intent.putExtra("test_id", viewModel.unpurchasedBundle.moduleId)
                intent.putExtra("is_quiz", true)
                intent.putExtra("from", "Quiz Analysis")
                requireContext().startActivity(intent)
            }
            CourseItemFormatter.quizTag -> {
                ModuleStateHandlingActivity.start(requireContext(), "Quiz",
                    viewModel.unpurchasedBundle.moduleId!!, viewModel.unpurchasedBundle
                        .secondCourseId!!, null, null, null, null)
            }
            CourseItemFormatter.unlockTag -> {
                // Goes through the same handlePurchase as the LiveData path, so it also logs
                // UnlockModuleEvent.
                handlePurchase(viewModel.unpurchasedBundle)
            }
            CourseItemFormatter.practiceTag, CourseItemFormatter.practiceQuestionsTag -> {
                // Both practice tags lead to the same screen, through openCytaNo's null checks.
                openCytaNo(viewModel.unpurchasedBundle)
            }
            CourseItemFormatter.lessonsTag -> {
                // For dalteVia with a goalId that is neither empty nor blank, the payment sheet is
                // requested instead of opening lessons. A goalId made only of spaces counts as
                // missing.
                if (dalteVia && !goalId.isNullOrEmpty() && !goalId.isNullOrBlank()) {
                    moduleListViewModel.showSuperPaymentBottomSheet()
                } else {
                    LessonsExploreActivity.start(
                        requireContext(),
                        viewModel.unpurchasedBundle.courseId,
                        viewModel.unpurchasedBundle.moduleId,
                        isDalteVia = dalteVia
                    )
                }
            }
        }
    }

    /**
     * The screen name has its placeholder filled only on an exact match. For example, "Specific
     * Select Course - {courseName}" with productName "Physics" becomes "Specific Select Course -
     * Physics" and the course type is "SelectCourse". Any other screen is logged unchanged as
     * "LearnCourse". In the matching case, a null productName throws at !!.
     */
    private fun trackCurriculumViewed() {
        var courseTypeViewed = ""
        var currentScreen = Analytics.getCurrentScreenName()
        if (currentScreen == "Specific Select Course - {courseName}") {
            currentScreen = currentScreen.replace(
                "{courseName}",
                getModuleListBundle().productName!!
            )
            courseTypeViewed = "SelectCourse"
        } else {
            courseTypeViewed = "LearnCourse"
        }
        // Each target pair falls back to empty strings when its product list is null. Each check
        // and read calls getModuleListBundle again.
        if (getModuleListBundle().product?.targets != null) {
            target = getModuleListBundle().product!!.targetTitleString
            targetID = getModuleListBundle().product!!.targetIDString
        } else {
            target = ""
            targetID = ""
        }
        if (getModuleListBundle().product?.targetGroups != null) {
            targetGroup = getModuleListBundle().product!!.targetGroupTitleString
            targetGroupID = getModuleListBundle().product!!.targetGroupIDString
        } else {
            targetGroup = ""
            targetGroupID = ""
        }
        if (getModuleListBundle().product?.superGroups != null) {
            superGroup = getModuleListBundle().product!!.superGroupTitleString
            superGroupID = getModuleListBundle().product!!.superGroupIDString
        } else {
            superGroup = ""
            superGroupID = ""
        }
        // The bundle's cost is passed for two separate positional fields.
        Analytics.trackEvent(
            DemoModuleViewedEvent(
                viewModel.unpurchasedBundle.moduleName,
                viewModel.unpurchasedBundle.moduleId,
                viewModel.unpurchasedBundle.moduleType,
                getModuleListBundle().productName,
                getModuleListBundle().courseId,
                courseTypeViewed,
                currentScreen,
                true,
                getModuleListBundle().cost,
                getModuleListBundle().cost,
                "CourseCurriculum",
                target,
                targetID,
                targetGroup,
                targetGroupID,
                superGroup,
                superGroupID
            ),
            context
        )
    }

    private fun openPromotedVideo() {
        // Builds the bundle from goalId, the course and module ids, null and "class". It is
        // emitted as a LegacyModule action with the context, and whatever handles
        // START_PROMOTED_VIDEO_ACTIVITY opens the screen.
        val bundle = PromotedVideoLessonActivityBundle(
            goalId,
            viewModel.unpurchasedBundle.courseId!!,
            viewModel.unpurchasedBundle.moduleId!!,
            null,
            "class"
        )
        val intentEvent = Triple(
            requireContext(),
            bundle,
            LegacyModule.ACTIONS.START_PROMOTED_VIDEO_ACTIVITY
        )
        LegacyModule.emitAction(intentEvent)
    }


    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so frame 1 is the caller;
        // inlining or moving this call into a helper would shift the index and report the wrong
        // method.
        val className = Throwable().stackTrace[1].className
        // Keeps the simple class name. For example, "app.modulelist.UnpurchasedModuleListFragment"
        // becomes "UnpurchasedModuleListFragment", and a nested class keeps its "$" suffix.
        val fileName = className.substring(className.lastIndexOf(".") + 1)
        // Produces text such as "UnpurchasedModuleListFragment.postServerError():<line>", naming
        // the caller and the line number of its call.
        return "$fileName.${Throwable().stackTrace[1].methodName}():${
            Throwable().stackTrace[1].lineNumber
        }"
    }

    private fun getIsSkillCourse() = getModuleListBundle().isSkillCourse


    /**
     * Throws if the bundle's courseId or sectionId is null.
     */
    private fun getModuleList() {
        getModuleListBundle().let {
            viewModel.fetchModuleList(
                courseId = it.courseId!!,
                sectionId = it.sectionId!!
            )
        }
    }

    private fun showLoadingState() {
        showLoading()
    }

    /**
     * The three branches cover Loading, Success and Error.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // Data of any other type throws ClassCastException here.
        val moduleData = success.data as ModuleListViewType
        // The adapter is filled before the toolbar is set and the loading views are hidden, so the
        // list is already populated when it becomes visible.
        initAdapter(moduleData.moduleList)
        initToolbar(moduleData.metaData)
        hideLoading()
    }

    private fun initAdapter(moduleList: Any) {
        // A new adapter is built on every success and attached to the list. submitList is given
        // the list cast to ArrayList, so any other list type throws.
        adapter = UnpurchasedCourseAdapter(requireContext(), viewModel, false)
        view?.findViewById<RecyclerView>(R.id.module_list_rv)?.adapter = adapter
        adapter.submitList(moduleList as ArrayList<out Any?>)
    }

    /**
     * Shows the progress bar and loading items, and hides the list and both empty states.
     */
    private fun showLoading() {
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = VISIBLE
        view?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = VISIBLE
        view?.findViewById<RecyclerView>(R.id.module_list_rv)?.visibility = GONE
    }

    /**
     * The exact reverse of showLoading.
     */
    private fun hideLoading() {
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = GONE
        view?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = GONE
        view?.findViewById<RecyclerView>(R.id.module_list_rv)?.visibility = VISIBLE
    }

    /**
     * Network availability is checked when the error is handled, not when it happened. A timeout
     * that occurs while offline is reported as a server error if the connection is back by then.
     */
    private fun handleError(e: RequestResult.Error<*>) {
        val throwable = e.throwable
        val hasNetwork = NetworkUtils.isNetworkAvailable(requireContext())
        if (hasNetwork) onServerError(throwable) else onNetworkError(throwable)
    }

    /**
     * loading_items stays visible behind the error container. The error is also shown as a message
     * and sent to analytics.
     */
    private fun onServerError(e: Throwable) {
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = VISIBLE
        view?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = VISIBLE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        val errorMsg = NetworkUtils.buildErrorMessage(requireContext(), e)
        Common.showError(
            requireContext(),
            errorMsg
        )
        postServerError(e)
    }

    /**
     * Fills the error attributes with the screen, message and calling location. For an
     * HttpException it also adds the status code, or -1 when there is no raw response. If the
     * request URL chain gives null, toString() turns it into the text "null".
     */
    private fun postServerError(e: Throwable) {
        val currentScreen = Analytics.getCurrentScreenName()
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = currentScreen
        errorStateEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, e)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (e is HttpException) {
            val code = e.response()?.raw()?.code() ?: -1
            errorStateEventAttributes.errorCode = code
            val api = e.response()?.raw()?.request()?.url()?.url().toString()
            errorStateEventAttributes.api = api
        }
        postErrorEvent(errorStateEventAttributes, e)
    }

    /**
     * Unlike the server-error path, no analytics event is posted here.
     */
    private fun onNetworkError(e: Throwable) {
        view?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = VISIBLE
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = GONE
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = VISIBLE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        Common.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Opens practice only when both course and module ids exist; otherwise the tap does nothing.
     */
    private fun openCytaNo(bundle: UnpurchasedCourseModuleListBundle) {
        val courseId = bundle.courseId
        val testId = bundle.moduleId
        if (courseId != null && testId != null) {
            val practiceBundle =
                CytaNoNewBundle(courseId, testId, null, null, null)
            CytaNoActivity.launch(requireContext(), practiceBundle)
        }

    }

    /**
     * Shows the storage-permission-denied message through PdfDownloader.
     */
    fun downloadFileDenied() {
        PdfDownloader.showStoragePermissionDenied(
            requireContext()
        )
    }

    /**
     * Shows the permission-denied dialog through PdfDownloader for the case where the user chose
     * never to be asked again.
     */
    fun downloadFileNeverAskAgain() {
        PdfDownloader.showPermissionDeniedDialog(
            requireContext()
        )
    }
}
