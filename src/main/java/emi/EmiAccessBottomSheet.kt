/*
 * Shows a bottom sheet warning that one or more instalments of a course are due. It works out how
 * many days remain, whether a grace period applies and which instalment numbers to name, all from
 * the instalment details passed in its arguments. init() runs from onViewCreated: it reads the
 * arguments, wires three click targets, fetches an activity-scoped EmiAccessViewModel, computes
 * the due state and only then fills the text views, because that text depends on fields set by
 * computeDueDays. The pay target asks the view model to load the course for payment, the details
 * target opens whatever module selvoLiaLiveData describes, and the close target only dismisses.
 * Each click also sends a payment-alert analytics event carrying warningState and the instalment
 * numbers.
 */
package emi

import analytics.attributes.KeyValue
import analytics.attributes.PaymentAlertClickedEventAttributes
import analytics.attributes.VideoInfo2
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.EmiAccessBottomsheetBinding
import app.core.setHtmlText
import app.download4.CourseItemFormatter
import app.goalstate.AppPreferences
import app.viewmodel2.SimpleViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.PaymentAlertClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import java.util.Date
import solvavio.EmiAccessViewModel
import app.image.setThrottledClickListener as setOnClick

/** Bottom sheet signaling an EMI due-payment warning and routing to payment. */
class EmiAccessBottomSheet() : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; views and listeners are reached through it, and trackInstalmentClick
     * uses its root context even after dismiss has been called.
     */
    lateinit var binding: EmiAccessBottomsheetBinding
    private lateinit var viewModel: EmiAccessViewModel
    /**
     * Module kind recorded by handleDayViewClick and appended to the analytics string in
     * createInternalEvent; branches that do not set it leave the previous value, which starts
     * empty.
     */
    private var clickSource = ""

    /**
     * Read from the "installmentDetails" argument; if that key is absent the property stays
     * uninitialised and the first read in loadInstalmentState throws.
     */
    lateinit var instalmentDetails: InstalmentDetails

    lateinit var installmentDueDate: Date
    private var pendingAmount: Double = 0.0
    /**
     * Signed day count to the due date: positive while still ahead, negative when overdue, 0 when
     * no instalment matched, and -1 when more than one payment is due.
     */
    var daysRemaining = 0
    private var duePaymentCount: Int = 0
    /**
     * One-based positions in instalmentPayments of the due instalments, e.g. "2" or "2, 3";
     * substituted into the warning text and the analytics label.
     */
    var instalmentNumbers: String = ""
    /**
     * Empty until showGraceWarning picks "GracePeriod" or "AfterDeadline"; stays empty when
     * daysRemaining is 1 or more, and is sent as-is by trackInstalmentClick.
     */
    private var warningState = ""
    /**
     * Only the single-due-payment path of computeDueDays can set this true; the several-due path
     * forces it false.
     */
    private var isGracePeriodActive = false
    private var instalmentPayments: List<Instalment> = listOf()
    /**
     * From the "isPremiumCourse" argument; gates the analytics events in the navigation code and
     * is forwarded to TestQuestionsActivity.
     */
    var isPremiumCourse = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment adds the returned root to its own
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.emi_access_bottomsheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init() runs here rather than in onCreateView so binding already exists when listeners
        // are attached and text is set.
        init()
    }

    /**
     * Clears the background of the view's parent container; the cast assumes the view has been
     * given a parent by this point, otherwise it throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Order matters: readArguments must run before loadInstalmentState, and loadInstalmentState
     * before bindViews, since the text is built from daysRemaining, isGracePeriodActive and
     * instalmentNumbers. Listeners read instalmentDetails and viewModel only when clicked, so they
     * can be attached before initViewModel.
     */
    fun init() {
        readArguments()
        setupClickListeners()
        initViewModel()
        loadInstalmentState()
        bindViews()
    }

    private fun readArguments() {
        // Keys missing from the bundle leave the defaults; a present but null "installmentDetails"
        // value throws at the !!.
        arguments?.let {
            if (it.containsKey("installmentDetails")) {
                instalmentDetails = it.getParcelable("installmentDetails")!!
            }
            if (it.containsKey("isPremiumCourse")) {
                isPremiumCourse = it.getBoolean("isPremiumCourse")
            }
        }
    }

    private fun setupClickListeners() {
        binding.crossIv.setOnClick {
            dismiss()
            trackInstalmentClick(instalmentDetails, "CloseIcon")
        }

        // initialized is set true here and set back to false at the start of handleDayViewClick,
        // before any activity is launched.
        binding.detailsCl.setOnClick {
            viewModel.initialized = true
            handleDayViewClick(viewModel.selvoLiaLiveData)
            dismiss()
            trackInstalmentClick(instalmentDetails, "GoToActivity")
        }

        // Order: start the payment load, log the click with the current warningState, then close
        // the sheet.
        binding.payCl.setOnClick {
            viewModel.loadCourseForInstalmentPayment(instalmentDetails)
            trackInstalmentClick(instalmentDetails, "PayAmount")
            dismiss()
        }
    }

    private fun initViewModel() {
        // The ViewModel is scoped to the activity, so its state, such as selvoLiaLiveData,
        // is shared with the host screen and outlives this sheet.
        viewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(EmiAccessViewModel::class) {
                // The factory lambda only runs when the activity holds no EmiAccessViewModel yet,
                // so the resources passed come from whichever fragment first created it.
                EmiAccessViewModel(resources)
            }
        ).get(EmiAccessViewModel::class.java)
    }

    private fun loadInstalmentState() {
        pendingAmount = instalmentDetails.pendingAmount
        instalmentPayments = instalmentDetails.instalmentPayments

        // computeDueDays also sets instalmentNumbers, isGracePeriodActive and duePaymentCount as
        // side effects; the value it returns is the daysRemaining it already stored.
        daysRemaining = computeDueDays(instalmentDetails)
    }

    private fun bindViews() {
        showGreeting()
        showGraceWarning(instalmentDetails)
        showPayAmount()
    }

    private fun showGreeting() {
        binding.greetingTv.text = getString(R.string.hi_student)
            .replace("{studentName}", AppPreferences.getName())
    }

    /**
     * Only overdue or same-day states change the text: with daysRemaining of 1 or more neither
     * branch matches, descTv keeps its layout text and warningState stays empty. With no due
     * payments daysRemaining is 0 and grace is inactive, so the after-deadline text is shown.
     */
    private fun showGraceWarning(details: InstalmentDetails) {
        when {
            daysRemaining < 1 && isGracePeriodActive -> {
                // Grace example: gracePeriod 3 and daysRemaining -5 give -5 / 24 = 0 by integer
                // division, so {gracePeriod} shows 3.
                binding.descTv.setHtmlText(
                    getString(R.string.emi_warning_deadline)
                        .replace("{number}", "<b>$instalmentNumbers</b>")
                        .replace("{courseName}", "<b>${details.productName}</b>")
                        .replace(
                            "{gracePeriod}",
                            "<b>${daysRemaining / 24 + details.gracePeriod}</b>"
                        )
                )

                warningState = "GracePeriod"
            }
            daysRemaining < 1 && !isGracePeriodActive -> {
                // Unlike the grace branch, no grace-day count is substituted here.
                binding.descTv.setHtmlText(
                    getText(R.string.emi_warning_disabled)
                        .toString()
                        .replace("{number}", "<b>$instalmentNumbers</b>")
                        .replace("{courseName}", "<b>${details.productName}</b>")
                )
                // Hiding the details target leaves only the close and pay actions in the
                // after-deadline state.
                binding.detailsCl.visibility = View.GONE

                warningState = "AfterDeadline"
            }
        }
    }

    private fun showPayAmount() {
        // pendingAmount is a Double inserted in its default string form, e.g. 1500.0 appears as
        // "1500.0".
        binding.payAmountTv.text = getString(R.string.pay_money)
            .replace("{money}", "$pendingAmount")
    }

    /**
     * With exactly one due payment, the unpaid instalment whose id matches gives the instalment
     * number (index + 1), the due date and the day gap from now. Grace is active when gracePeriod
     * * 24 + daysRemaining > 0 while overdue, e.g. gracePeriod 2 and daysRemaining -3 gives 48 - 3
     * = 45 > 0. Several due payments give daysRemaining -1 and a comma list. Zero due payments
     * leave every field untouched.
     */
    private fun computeDueDays(details: InstalmentDetails): Int {
        duePaymentCount = details.duePayments.size
        if (duePaymentCount == 1) {
            val instalmentId = details.duePayments[0]
            details.instalmentPayments.forEachIndexed { index, instalment ->
                if (instalment.instalmentId == instalmentId && instalment.status == "unpaid") {
                    instalmentNumbers = (index + 1).toString()
                    // A null result from parseServerTime throws at the !!.
                    installmentDueDate = AppUtils.parseServerTime(instalment.dueOn)!!
                    daysRemaining = DateFormatting.daysBetween(Date(), installmentDueDate)
                    // Math.abs followed by negation fixes the sign whatever sign daysBetween
                    // returned, e.g. 4 or -4 both become -4 once the due date has passed.
                    if (AppUtils.compareDates(installmentDueDate, Date()) == -1) {
                        daysRemaining = -Math.abs(daysRemaining)
                    }
                    if ((details.gracePeriod * 24 + daysRemaining) > 0 && daysRemaining < 0) {
                        isGracePeriodActive = true
                    }
                }
            }
        } else if (duePaymentCount > 1) {
            isGracePeriodActive = false
            daysRemaining = -1
            // Ids are matched in duePayments order, unpaid status is not checked, and an id with
            // no matching instalment adds nothing. For example, due ids for the 2nd and 4th
            // instalments build "2, 4, " before the trailing separator is removed.
            for (instalmentId in details.duePayments) {
                details.instalmentPayments.forEachIndexed { index, instalment ->
                    if (instalmentId == instalment.instalmentId) {
                        // += appends to the field, which starts empty for each new sheet instance.
                        instalmentNumbers += "${(index + 1)}, "
                    }
                }
            }
            instalmentNumbers = instalmentNumbers.removeSuffix(", ")
        }

        return daysRemaining
    }

    /**
     * Any string containing "Today" is replaced whole by the current date from the view model; all
     * other values pass through unchanged.
     */
    private fun formatDateOrToday(date: String): String =
        if (date.contains("Today")) {
            getCurrentDateLabel()
        } else {
            date
        }

    /**
     * Text before the first "|", or the whole input when there is none; e.g. "Week 1|extra" gives
     * "Week 1".
     */
    private fun extractFirstPart(input: String): String = input.split("|")[0]

    private fun getCurrentDateLabel(): String {
        // Takes the part of curTime before "T" and reorders it with reformatDate.
        return viewModel.selvoLiaLiveData.curTime.split("T")[0]
            .reformatDate()
    }

    private fun String.reformatDate(): String {
        // Fixed offsets turn yyyy-MM-dd into dd-MM-yyyy; an input shorter than 10 characters
        // throws StringIndexOutOfBoundsException.
        return "${subSequence(8, 10)}-${subSequence(5, 7)}-${subSequence(0, 4)}"
    }

    /**
     * Tags are compared in order and the first match decides the destination; an unmatched tag
     * launches nothing but still reaches the premium analytics at the end. Only clickTag comes
     * from module; every other value is read from viewModel.selvoLiaLiveData. Most branches assert
     * courseId and moduleId with !!, so a null there throws instead of navigating.
     */
    private fun handleDayViewClick(module: SelvoLiaModuleBundle) {
        val clickTag = module.clickTag

        viewModel.initialized = false

        // This and the next three class tags launch CourseVideoActivity with identical arguments
        // and differ only in the clickSource they record.
        if (clickTag == CourseItemFormatter.selectLiveClassTag()) {
            clickSource = "selectLiveClass"
            CourseVideoActivity.launcher.launch(
                requireContext(),
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.moduleId!!,
                true,
                "from_day_view",
                viewModel.selvoLiaLiveData.courseName,
                formatDateOrToday(viewModel.selvoLiaLiveData.date),
                viewModel.selvoLiaLiveData.courseName,
                extractFirstPart(viewModel.selvoLiaLiveData.date)
            )
        } else if (clickTag == CourseItemFormatter.liveClassTag()) {
            clickSource = "liveClass"
            CourseVideoActivity.launcher.launch(
                requireContext(),
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.moduleId!!,
                true,
                "from_day_view",
                viewModel.selvoLiaLiveData.courseName,
                formatDateOrToday(viewModel.selvoLiaLiveData.date),
                viewModel.selvoLiaLiveData.courseName,
                extractFirstPart(viewModel.selvoLiaLiveData.date)
            )
        } else if (clickTag == CourseItemFormatter.doubtClassTag()) {
            clickSource = "doubtClass"
            CourseVideoActivity.launcher.launch(
                requireContext(),
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.moduleId!!,
                true,
                "from_day_view",
                viewModel.selvoLiaLiveData.courseName,
                formatDateOrToday(viewModel.selvoLiaLiveData.date),
                viewModel.selvoLiaLiveData.courseName,
                extractFirstPart(viewModel.selvoLiaLiveData.date)
            )
        } else if (clickTag == CourseItemFormatter.videoClassTag()) {
            clickSource = "videoClass"
            CourseVideoActivity.launcher.launch(
                requireContext(),
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.moduleId!!,
                true,
                "from_day_view",
                viewModel.selvoLiaLiveData.courseName,
                formatDateOrToday(viewModel.selvoLiaLiveData.date),
                viewModel.selvoLiaLiveData.courseName,
                extractFirstPart(viewModel.selvoLiaLiveData.date)
            )
        } else if (clickTag == CourseItemFormatter.notesTag()) {
            clickSource = "notes"
            // Active notes open directly; inactive ones go through ModuleStateHandlingActivity,
            // which also receives the section fields.
            if (viewModel.selvoLiaLiveData.isActive) {
                IxbeVexNotesActivity.openNotesWithDetails(
                    context = requireContext(),
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    moduleName = viewModel.selvoLiaLiveData.moduleName!!,
                    courseName = viewModel.selvoLiaLiveData.courseName!!,
                    directLaunch = true,
                    canDelete = true,
                    position = null,
                    date = formatDateOrToday(viewModel.selvoLiaLiveData.date),
                    isDemoNotes = false,
                    courseId = viewModel.selvoLiaLiveData.courseId,
                    sectionName = extractFirstPart(viewModel.selvoLiaLiveData.date),
                    instanceFrom = "from_day_view"
                )
            } else {
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Notes",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    instanceFrom = "from_day_view",
                    sectionName = extractFirstPart(viewModel.selvoLiaLiveData.date),
                    sectionId = formatDateOrToday(viewModel.selvoLiaLiveData.date),
                    productName = viewModel.selvoLiaLiveData.courseName
                )
            }
        } else if (clickTag == CourseItemFormatter.testTag()) {
            clickSource = "test"
            ModuleStateHandlingActivity.start(
                context = requireContext(),
                moduleType = "Test",
                moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                courseId = viewModel.selvoLiaLiveData.courseId!!,
                instanceFrom = "from_day_view",
                sectionName = extractFirstPart(viewModel.selvoLiaLiveData.date),
                sectionId = formatDateOrToday(viewModel.selvoLiaLiveData.date),
                productName = viewModel.selvoLiaLiveData.courseName
            )
        } else if (clickTag == CourseItemFormatter.testDeeplinkTag()) {
            // This branch leaves clickSource at its previous value.
            ModuleStateHandlingActivity.start(
                context = requireContext(),
                moduleType = "Test",
                moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                courseId = viewModel.selvoLiaLiveData.courseId!!,
                instanceFrom = "from_day_view",
                sectionName = extractFirstPart(viewModel.selvoLiaLiveData.date),
                sectionId = formatDateOrToday(viewModel.selvoLiaLiveData.date),
                productName = viewModel.selvoLiaLiveData.courseName
            )
        } else if (clickTag == CourseItemFormatter.testIntentTag()) {
            clickSource = "test"
            val intent = Intent(context, TestQuestionsActivity::class.java)
            intent.putExtra(
                "test_id",
                viewModel.selvoLiaLiveData.moduleId!!
            )
            intent.putExtra(
                "test_activity_exam",
                viewModel.selvoLiaLiveData.courseId!!
            )
            intent.putExtra(
                "from",
                "Live Courses Notes"
            )
            intent.putExtra("course_name", viewModel.selvoLiaLiveData.courseName)
            intent.putExtra(
                "course_id",
                viewModel.selvoLiaLiveData.courseId!!
            )
            intent.putExtra("should_show_next_activity", true)
            intent.putExtra("section_id", formatDateOrToday(viewModel.selvoLiaLiveData.date))
            intent.putExtra("section_name", extractFirstPart(viewModel.selvoLiaLiveData.date))
            intent.putExtra("instance_from", "from_day_view")
            intent.putExtra("is_from_premium_course", isPremiumCourse)
            intent.putExtra("is_demo", false)
            intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId!!)

            context?.startActivity(intent)
        } else if (clickTag == CourseItemFormatter.testDeeplinkTag()) {
            ModuleStateHandlingActivity.startFromDeeplink(
                context = requireContext(),
                moduleType = "Test",
                moduleID = viewModel.selvoLiaLiveData.moduleId!!,
                courseID = viewModel.selvoLiaLiveData.courseId!!
            )
        } else if (clickTag == CourseItemFormatter.quizPromoTag()) {
            clickSource = "quiz"

            // Built only when moduleName, courseId and moduleId are all non-null; otherwise
            // nothing is launched for this tag.
            val testPromoStartParams = viewModel.selvoLiaLiveData.moduleName?.let { moduleName ->
                viewModel.selvoLiaLiveData.courseId?.let { courseId ->
                    viewModel.selvoLiaLiveData.moduleId?.let { moduleId ->
                        TestPromoStartParams(
                            moduleId,
                            -1,
                            true,
                            Date(),
                            "QUIZ",
                            courseId,
                            moduleName,
                            false
                        )
                    }
                }
            }

            if (testPromoStartParams != null) {
                TestPromotionActivity.startWithSections(
                    requireContext(),
                    testPromoStartParams,
                    sectionId = formatDateOrToday(viewModel.selvoLiaLiveData.date),
                    sectionName = extractFirstPart(viewModel.selvoLiaLiveData.date),
                    instanceFrom = "from_day_view",
                    courseName = viewModel.selvoLiaLiveData.courseName,
                    secondCourseId = viewModel.selvoLiaLiveData.secondCourseId
                )
            }
        } else if (clickTag == CourseItemFormatter.quizAnalysisTag()) {
            clickSource = "quiz"
            val intent = Intent(context, TestAttemptActivity::class.java)
            // Extras here are passed as nullable values without assertions, so missing ids reach
            // TestAttemptActivity as null.
            intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId)
            intent.putExtra("is_quiz", true)
            intent.putExtra("parent_type", "class")
            intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId)
            intent.putExtra("from", "Quiz Analysis")
            intent.putExtra("is_from_premium_course", true)
            intent.putExtra("is_demo", false)
            intent.putExtra("tempCourseId", viewModel.selvoLiaLiveData.secondCourseId)
            context?.startActivity(intent)
        } else if (clickTag == CourseItemFormatter.quizModuleTag()) {
            // The course id passed for quiz modules is secondCourseId, not courseId.
            ModuleStateHandlingActivity.start(
                requireContext(),
                moduleType = "Quiz",
                moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                courseId = viewModel.selvoLiaLiveData.secondCourseId!!,
                instanceFrom = "from_day_view",
                sectionName = extractFirstPart(viewModel.selvoLiaLiveData.date),
                sectionId = formatDateOrToday(viewModel.selvoLiaLiveData.date),
                productName = viewModel.selvoLiaLiveData.courseName
            )
        } else if (clickTag == CourseItemFormatter.practiceTag()) {
            clickSource = "practice"
            startPractice(viewModel.selvoLiaLiveData, false)
        } else if (clickTag == CourseItemFormatter.lessonTag()) {
            clickSource = "lesson"
            LessonsExploreActivity.launch(
                requireContext(),
                courseId = viewModel.selvoLiaLiveData.courseId,
                moduleId = viewModel.selvoLiaLiveData.moduleId
            )
        } else if (clickTag == CourseItemFormatter.practiceModuleTag()) {
            clickSource = "practice"
            ModuleStateHandlingActivity.start(
                context = requireContext(),
                moduleType = "Practice",
                moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                courseId = viewModel.selvoLiaLiveData.courseId!!,
                instanceFrom = "from_day_view",
                sectionName = extractFirstPart(viewModel.selvoLiaLiveData.date),
                sectionId = formatDateOrToday(viewModel.selvoLiaLiveData.date),
                productName = viewModel.selvoLiaLiveData.courseName
            )
        }

        // Runs after whichever branch matched, so clickSource reflects that branch;
        // moduleName.toString() yields "null" for a missing name.
        if (isPremiumCourse) {
            val videoInfo = createInternalEvent(
                "SelectCourseEntity",
                viewModel.selvoLiaLiveData.moduleName.toString(),
                viewModel.selvoLiaLiveData.moduleId.toString()
            )
            Analytics.trackEvent(SelectScreenClickEvent(videoInfo), context)
        }
    }

    /**
     * Packs a screen-visit event into VideoInfo2 fields: duration holds the screen name and
     * thumbnailUrl a ~-joined string. With courseId C1, clickSource quiz and instructorId M1 it
     * becomes "SelectCourseEntity~C1~notDemoquiz~M1"; clickSource follows "notDemo" with no
     * separator.
     */
    private fun createInternalEvent(screenName: String, videoTitle: String, instructorId: String): VideoInfo2 {
        return VideoInfo2().apply {
            videoId = "SelectCourseInternal"
            videoUrl = "SelectCourseInternal~" + viewModel.selvoLiaLiveData.courseId
            this.videoTitle = videoTitle
            duration = screenName
            thumbnailUrl = screenName + "~" + viewModel.selvoLiaLiveData.courseId + "~notDemo" + clickSource + "~" + instructorId
        }
    }

    private fun startPractice(courseBundle: SelvoLiaModuleBundle, isDemo: Boolean) {
        // A null id returns before any launch and before the premium analytics below.
        if (courseBundle.courseId == null || courseBundle.moduleId == null) return

        val cytaNoBundle = CytaNoNewBundle(
            classId = courseBundle.courseId!!,
            moduleId = courseBundle.moduleId!!,
            sectionId = formatDateOrToday(viewModel.selvoLiaLiveData.date),
            sectionName = extractFirstPart(courseBundle.date),
            courseName = viewModel.selvoLiaLiveData.courseName,
            shouldShowNextActivity = true,
            tempCourseId = courseBundle.courseId,
            isFromPremiumCourse = true,
            instanceFrom = "from_day_view"
        )

        // Active modules go straight to practice with a minimal bundle. The cytaNoBundle
        // built above is not passed to either branch.
        if (courseBundle.isActive) {
            CytaNoActivity.LAUNCHER.launchFromLesson(
                requireContext(),
                CytaNoNewBundle(
                    classId = courseBundle.courseId!!,
                    moduleId = courseBundle.moduleId!!,
                    sectionId = null,
                    sectionName = null,
                    courseName = null
                ),
                isDemo,
                null
            )
        } else {
            ModuleStateHandlingActivity.start(
                context = requireContext(),
                moduleType = "Practice",
                moduleId = courseBundle.moduleId!!,
                courseId = courseBundle.courseId!!,
                instanceFrom = "from_day_view",
                sectionName = extractFirstPart(viewModel.selvoLiaLiveData.date),
                sectionId = formatDateOrToday(viewModel.selvoLiaLiveData.date),
                productName = viewModel.selvoLiaLiveData.courseName
            )
        }

        // For premium courses a practice click sends this CustomScreenVisitEvent and then, back in
        // handleDayViewClick, a SelectScreenClickEvent as well. Example value:
        // "SelectCourseEntity~C1~practice~notDemo~M1".
        if (isPremiumCourse) {
            val keyValue = KeyValue().apply {
                key = "SelectCourseEntity"
                value = "SelectCourseEntity~" + viewModel.selvoLiaLiveData.courseId + "~practice~notDemo~" + courseBundle.moduleId
            }

            Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
        }
    }

    /** Tracks a click on one of the instalment alert actions. */
    private fun trackInstalmentClick(instalmentDetails: InstalmentDetails, trigger: String) {
        // The last field uses instalmentNumbers as built by computeDueDays, e.g. "Instalment-2,
        // 3"; before any match it is empty, giving "Instalment-".
        val eventModel = PaymentAlertClickedEventAttributes(
            instalmentDetails.productName,
            instalmentDetails.productId,
            "SelectCourseEntity",
            instalmentDetails.pendingAmount,
            warningState,
            trigger,
            "Instalment-${instalmentNumbers.trimEnd()}"
        )

        Analytics.trackEvent(
            PaymentAlertClickedEvent(eventModel),
            binding.root.context
        )
    }

    companion object {
        /**
         * Creates a new instance of [EmiAccessBottomSheet] with the provided [bundle].
         */
        fun newInstance(bundle: Bundle) = EmiAccessBottomSheet().apply {
            // Keys read by readArguments: "installmentDetails" (a Parcelable InstalmentDetails)
            // and "isPremiumCourse" (a Boolean).
            arguments = bundle
        }
    }
}
