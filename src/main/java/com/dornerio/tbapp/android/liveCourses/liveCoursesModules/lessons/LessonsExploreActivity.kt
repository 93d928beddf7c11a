/*
 * Hosts LessonsExploreFragment and handles course enrollment and payment around it, built on
 * BasePaymentActivity. Each companion launcher packs ids and flags into an intent under string
 * keys. onCreate copies those extras into companion-held fields, places the fragment built from
 * the same bundle, and on a fresh start may open CourseVideoActivity for a video deep link.
 * Enrollment is started by the shared view model's showSheet signal. Enrollment success and
 * EventBus payment events both end by finishing this screen and relaunching it with the same
 * course and module ids, with paymentCompleted stopping a second relaunch.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.lessons2.LessonsExploreFragment
import app.lessons2.LessonsExploreSharedViewModel
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus

/**
 * Payment, checkout and enrollment plumbing come from BasePaymentActivity; the overrides below
 * react to its callbacks.
 */
class LessonsExploreActivity : BasePaymentActivity() {

    /**
     * Obtained in initViewModel with this activity as owner; it is lateinit, so
     * initViewModelObservers and sendFeedbackRequest must run after initViewModel.
     */
    lateinit var lessonExploreSharedViewModel: LessonsExploreSharedViewModel
    /**
     * Stays null when the launching intent has no extras, and then dismissSheets and
     * refreshVelviRa calls on it do nothing.
     */
    private var lessonsFragment: LessonsExploreFragment? = null

    /**
     * Set by a payment-completed event so onPostCourseEnrollmentSuccess does not finish and
     * relaunch the screen a second time.
     */
    private var paymentCompleted = false

    /**
     * True when onCreate gets saved state, for example after rotation; init then skips onNewIntent
     * so the deep-linked video is not opened again.
     */
    private var restoredFromState = false

    companion object {
        /**
         * Starts with course and module ids and is_from_masterclass false; isSkillCourse and
         * isDalteVia default to false.
         */
        @JvmOverloads
        fun launch(
            context: Context,
            courseId: String?,
            moduleId: String?,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false,
        ) {
            // Every launcher builds a fresh intent; these keys must match what readIntentExtras
            // reads and what LessonsExploreFragment.create receives in the same bundle.
            Intent(context, LessonsExploreActivity::class.java)
                .apply {
                    putExtra("module_id", moduleId)
                    putExtra("course_id", courseId)
                    putExtra("is_from_masterclass", false)
                    putExtra("isSkillCourse", isSkillCourse)
                    putExtra("isDalteVia", isDalteVia)
                }.also { intent ->
                    context.startActivity(intent)
                }
        }

        /**
         * The lesson id travels under "module_id" and the masterclass id under "parent_id", with
         * parent_type "masterClassSeries".
         */
        @JvmOverloads
        fun launchFromMasterclass(
            context: Context,
            masterClassId: String,
            lessonId: String,
            masterClassSeriesName: String?,
            pitchId: String? = null,
            isVideoDeeplink: Boolean = false,
            videoId: String? = null,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false,
            goalId: String? = null,
            goalTitle: String? = null,
        ) {
            Intent(context, LessonsExploreActivity::class.java)
                .apply {
                    putExtra("module_id", lessonId)
                    putExtra("parent_id", masterClassId)
                    putExtra("pitch_id", pitchId)
                    putExtra("is_from_masterclass", true)
                    putExtra("parent_type", "masterClassSeries")
                    putExtra("masterClassSeriesName", masterClassSeriesName)
                    putExtra("isVideoDeeplink", isVideoDeeplink)
                    putExtra("videoId", videoId)
                    putExtra("isSkillCourse", isSkillCourse)
                    putExtra("isDalteVia", isDalteVia)
                    putExtra("goalId", goalId)
                    putExtra("goalTitle", goalTitle)
                }.also { intent ->
                    if (context is Activity) {
                        context.startActivityForResult(intent, 110)
                    } else {
                        context.startActivity(intent)
                    }
                }
        }

        /**
         * Marks the parent as "galveVan"; nullable arguments are written as "" or false, so the
         * extras always hold non-null values.
         */
        @JvmOverloads
        fun launchFromGalveVan(
            context: Context,
            parentId: String,
            lessonId: String,
            masterClassSeriesName: String?,
            category: String? = "",
            screen: String? = "",
            examName: String? = "",
            isSaved: Boolean? = false,
            isVideoDeeplink: Boolean = false,
            videoId: String? = null
        ) {
            Intent(context, LessonsExploreActivity::class.java)
                .apply {
                    putExtra("module_id", lessonId)
                    putExtra("parent_id", parentId)
                    putExtra("is_from_masterclass", true)
                    putExtra("parent_type", "galveVan")
                    // Only an explicit "" leaves the flag unset: examName = null is not equal to
                    // "", so from_exam_screen is still put, while exam_name becomes "".
                    if (examName != "") {
                        putExtra("from_exam_screen", true)
                    }
                    putExtra("masterClassSeriesName", masterClassSeriesName ?: "")
                    putExtra("category", category ?: "")
                    putExtra("screen", screen ?: "")
                    putExtra("isSaved", isSaved ?: false)
                    putExtra("exam_name", examName ?: "")
                    putExtra("isVideoDeeplink", isVideoDeeplink)
                    putExtra("videoId", videoId)
                }.also { intent ->
                    context.startActivity(intent)
                }
        }

        /**
         * Sets should_auto_start false and, unlike launch, puts no isSkillCourse; it calls
         * startActivity itself.
         */
        @JvmOverloads
        fun launchLessonList(
            context: Context,
            courseId: String?,
            moduleId: String?,
            isDalteVia: Boolean = false,
        ) {
            Intent(context, LessonsExploreActivity::class.java)
                .apply {
                    putExtra("module_id", moduleId)
                    putExtra("course_id", courseId)
                    putExtra("is_from_masterclass", false)
                    putExtra("should_auto_start", false)
                    putExtra("isDalteVia", isDalteVia)
                }.also { intent ->
                    context.startActivity(intent)
                }
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK is added only when newTask is true, which allows starting from a
         * context that is not an activity.
         */
        @JvmOverloads
        fun launchInNewTask(
            context: Context,
            courseId: String?, moduleId: String?,
            newTask: Boolean,
            isSkillCourse: Boolean
        ) {
            Intent(context, LessonsExploreActivity::class.java)
                .apply {
                    putExtra("module_id", moduleId)
                    putExtra("course_id", courseId)
                    putExtra("is_from_masterclass", false)
                    if (newTask) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtra("isSkillCourse", isSkillCourse)
                }.also { intent ->
                    context.startActivity(intent)
                }
        }

        /** [launch] in the form the course, schedule and plan screens call it. */
        @JvmOverloads
        fun start(
            context: Context,
            courseId: String?,
            moduleId: String?,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false,
        ) = launch(context, courseId, moduleId, isSkillCourse, isDalteVia)

        /** [launchFromMasterclass] in the form the masterclass links call it. */
        @JvmOverloads
        fun start(
            context: Context,
            masterClassId: String,
            lessonId: String,
            masterClassSeriesName: String?,
            pitchId: String? = null,
            isVideoDeeplink: Boolean = false,
            videoId: String? = null,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false,
            goalId: String? = null,
            goalTitle: String? = null,
        ) = launchFromMasterclass(
            context, masterClassId, lessonId, masterClassSeriesName, pitchId, isVideoDeeplink, videoId,
            isSkillCourse, isDalteVia, goalId, goalTitle
        )

       // Values read from the launching intent, shared across instances
       var videoDeeplink: Boolean = false

       /**
        * These live in the companion, so readIntentExtras only overwrites moduleId, parentId and
        * parentType when the key is present; otherwise the previous launch's value remains, e.g.
        * launch after launchFromMasterclass keeps the old parentId.
        */
       var moduleId: String = ""
       var parentId: String = ""
       /**
        * Nullable because getString can yield null; readIntentExtras resets it to "" before each
        * read.
        */
       var videoId: String? = ""
       /**
        * Passed on to CourseVideoActivity when a video deep link is opened.
        */
       private var parentType: String = ""

        /** Number of lesson screens between onStart and onStop. */
        private var startedCount = 0

        /** A lesson row's countdown opens nothing while no lesson screen is in the foreground. */
        @JvmStatic
        fun isAutoStartBlocked(): Boolean = startedCount == 0

        /**
         * Back from a lesson's notes to its lesson list: [launchLessonList], which does not start
         * the next activity by itself.
         */
        fun launchBack(context: Context, courseId: String?, lessonId: String?) =
            launchLessonList(context, courseId, lessonId)

        /** [launch] from a deep link, asking the screen to show its first-visit info dialog. */
        fun launchFromDeeplink(
            context: Context,
            courseId: String?,
            moduleId: String?,
            showInitialInfoDialog: Boolean = false,
            isSkillCourse: Boolean = false,
        ) {
            // Like launch, but adds showInitialInfoDialog and puts no isDalteVia.
            Intent(context, LessonsExploreActivity::class.java)
                .apply {
                    putExtra("module_id", moduleId)
                    putExtra("course_id", courseId)
                    putExtra("is_from_masterclass", false)
                    putExtra("isSkillCourse", isSkillCourse)
                    putExtra("showInitialInfoDialog", showInitialInfoDialog)
                }.also { intent ->
                    context.startActivity(intent)
                }
        }
    }

    /**
     * The layout must be set before initFragment puts the fragment into
     * lessons_explore_activity_fl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lessons_explore)
        restoredFromState = savedInstanceState != null
        init()
    }

    /**
     * Order matters: the view model comes first because observers and feedback use it, and extras
     * are read before onNewIntent and sendFeedbackRequest, which rely on the companion fields.
     */
    private fun init() {
        initViewModel()
        readIntentExtras()
        initViewModelObservers()
        initFragment()
        if (!restoredFromState) {
            // Called by hand with the launching intent so the video deep-link handling also runs
            // on first creation.
            onNewIntent(intent)
        }
        sendFeedbackRequest()
    }

    private fun initFragment() {
        // The whole extras bundle goes to the fragment; with no extras no fragment is placed.
        intent.extras?.let { bundle ->
            lessonsFragment = LessonsExploreFragment.create(bundle)
            lessonsFragment?.let { lessonsFragment ->
                supportFragmentManager.beginTransaction().replace(
                    R.id.lessons_explore_activity_fl,
                    lessonsFragment
                ).commit()
            }
        }
    }

    private fun initViewModel() {
        lessonExploreSharedViewModel =
            ViewModelProvider(this).get(LessonsExploreSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Each showSheet emission starts enrollment; the emitted value is ignored.
        lessonExploreSharedViewModel.showSheet.observe(
            this
        ) {
            enrollCourse()
        }
    }

    private fun intentCourseId(): String? {
        return intent.getStringExtra("course_id")
    }

    /**
     * Runs on every onCreate, restored or not, with the module id as docId, which is "" when no
     * module id was ever read.
     */
    private fun sendFeedbackRequest(){
        val docId = moduleId
        val feedbackRequestParams = FeedbackRequestParams().apply {
            this.docId = docId
            this.type = "lesson"
            this.collection = "practice_entity"
            this.innerType = "practice"
        }
        lessonExploreSharedViewModel.submitFeedback(feedbackRequestParams)
    }

    private fun intentModuleId(): String? {
        return intent.getStringExtra("module_id")
    }

    private fun readIntentExtras() {
        videoDeeplink = false
        videoId = ""
        // The video fields are reset on every read, while the other fields change only when their
        // key is present.
        intent?.let { safeIntent ->
            safeIntent.extras?.let { bundle ->
                if (bundle.containsKey("module_id")) {
                    moduleId = bundle.getString("module_id") ?: ""
                }
                if (bundle.containsKey("parent_id")) {
                    // The !! throws if "parent_id" is present but null; the launchers that set it
                    // take a non-null String.
                    parentId = bundle.getString("parent_id")!!
                }
                if (bundle.containsKey("videoId")) {
                    videoId = bundle.getString("videoId")
                }
                if (bundle.containsKey("isVideoDeeplink")) {
                    videoDeeplink = bundle.getBoolean("isVideoDeeplink")
                }
                if (bundle.containsKey("parent_type")) {
                    parentType = bundle.getString("parent_type") ?: ""
                }

                if (bundle.containsKey("isSkillCourse")) {
                    val isSkillCourse = bundle.getBoolean("isSkillCourse", false)
                }
                if (bundle.containsKey("isDalteVia")) {
                    val isDalteVia = bundle.getBoolean("isDalteVia", false)
                }
                if (bundle.containsKey("goalId")) {
                    val goalId = bundle.getString("goalId")
                }
                if (bundle.containsKey("goalTitle")) {
                    val goalTitle = bundle.getString("goalTitle")
                }
            }
        }
    }

    /**
     * Finish the current activity and launch [LessonsExploreActivity] with LessonList.
     */
    private fun finishAndOpenLessonList() {
        // The relaunch carries only course and module ids, so parent, masterclass and video extras
        // are not passed on and is_from_masterclass becomes false.
        finish()
        launch(
            this,
            intentCourseId(),
            intentModuleId()
        )
    }

    /**
     * progressDialog comes from the base class; it is shown for enrollment and hidden in
     * onPostCourseEnrollmentSuccess.
     */
    fun showLoading() {
        progressDialog.show()
    }

    fun hideLoading() {
        progressDialog.hide()
    }

    /**
     * Enrollment is posted only when the intent carries course_id; the masterclass and galveVan
     * launchers put none.
     */
    fun enrollCourse() {
        showLoading()
        intentCourseId()?.also { postCourseEnrollment(it) }
    }

    /**
     * Request 600 is a payment result and 1000 an enrollment result; for 600 any code other than
     * 602 or 603, including RESULT_OK (-1) and RESULT_CANCELED (0), shows the transaction error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 600) {
            // Payment request
            when (resultCode) {
                602 -> {
                    try {
                        razorpayObject = razorpayObject
                    } catch (e: Exception) {
                        Log.e("VelviRaActivity", "onPaymentSuccessError")
                    }
                }
                603 -> {
                    // Reopens checkout with the stored payment response, and does nothing when
                    // there is none.
                    paymentResponse?.let { setupRazorpayCheckout(it) }
                }
                else -> {
                    Common.showError(
                        this,
                        getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed)
                    )
                }
            }
        } else if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "Course Enrolled Successfully", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * isOnOffer becomes true only when tbPass has offer metadata whose isOfferAvailable() is true;
     * with tbPass null it stays unchanged, and exceptions are only logged.
     */
    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        try {
            razorpayObject = razorpayObject
            razorpayObject.tbPass?.apply {
                razorpayObject.isOnOffer = testPassOffersMetadata != null && testPassOffersMetadata.isOfferAvailable() == true
            }
        } catch (e: Exception) {
            Log.e("VelviRaActivity", "onPaymentSuccessError")
        }
    }

    /**
     * These refresh and close events are posted on every destroy, including recreation after a
     * configuration change.
     */
    override fun onDestroy() {
        EventBus.getDefault().post(RefreshFragment(ClassToReload.LEARN_FRAGMENT))
        EventBus.getDefault().post(RefreshFragment(ClassToReload.SELECT_FRAGMENT))
        EventBus.getDefault().post(EventLessonExplore.OnClose())
        super.onDestroy()
    }

    /**
     * Called by greenrobot EventBus on the main thread, and only while registered between onStart
     * and onStop; both paid and free completion dismiss sheets and relaunch the lesson list.
     */
    fun onEventMainThread(eventSuccess: EventSuccess) {
        when (eventSuccess.type) {
            EventSuccess.TYPE.PAYMENT_COMPLETED, EventSuccess.TYPE.PAYMENT_COMPLETED_FREE -> {
                // Dismiss bottom sheets on payment completed.
                lessonsFragment?.dismissSheets()
                paymentCompleted = true
                finishAndOpenLessonList()
            }
            else -> {
            }
        }
    }

    /**
     * Works from the companion fields set by readIntentExtras, not from the intent argument; e.g.
     * launchFromMasterclass with isVideoDeeplink = true and videoId = "v1" opens video "v1" over
     * this screen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (videoDeeplink && videoId != null) {
            CourseVideoActivity.launcher.launchFromMasterclass(
                this,
                videoId!!,
                parentId,
                parentType = parentType,
                lessonId = moduleId,
                courseName = null,
                false,
                ""
            )
            // Replaces the default transition with a fade for the video screen.
            overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.fade_in,
                com.dornerio.tbapp.resource_module.R.anim.fade_out
            )
        }

    }

    /**
     * Relaunches only when no payment event already did, so a paid enrollment does not open the
     * list twice.
     */
    override fun onPostCourseEnrollmentSuccess() {
        super.onPostCourseEnrollmentSuccess()
        hideLoading()
        if (!paymentCompleted) {
            finishAndOpenLessonList()
        }
    }

    /**
     * Registration here pairs with the unregistration in onStop, and the counter is likewise
     * decremented there.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        startedCount++
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        startedCount--
    }

    /**
     * The success UI is delegated to the shared view model, which the fragment side can observe.
     */
    override fun onUiChangeShowTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        lessonExploreSharedViewModel.showReminderSuccess()
    }

    /**
     * Tags the purchase model with screen "Lesson", changing the passed object, before handing it
     * to the payment contract.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        openAllPaymentIntentContract.launchAllPayments(purchaseModel.apply {
            this.screen = "Lesson"
        })
    }

    /**
     * After the base class removes the coupon, the fragment is asked to refresh so its prices
     * follow.
     */
    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        lessonsFragment?.refreshVelviRa()
    }
}
