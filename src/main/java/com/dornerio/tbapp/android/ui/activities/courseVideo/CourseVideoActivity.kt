/*
 * Hosts a CourseVideoFragment inside course_video_activity_fl and reacts to what it and two shared
 * view models report: titles, heights from KeyboardHeightPopup, the next entity to open, and
 * enrollment requests. onCreate gets the view models, observes them, then posts shouldRefresh, and
 * that observer is what creates or finds the fragment. Payment and enrollment callbacks from
 * BasePaymentActivity, and EventBus events received between onStart and onStop, end by finishing
 * this screen and relaunching it through the companion. The companion builds every launch intent,
 * and the private getters near the end read those same extras back from the current intent.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent2
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.android.dailyquiz.attempt.DailyQuizAttemptActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.courseVideo.NextActivityDialogParams
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.video_module.videoPlayer.OnVideoBackPressEvent
import app.coursemodule.FlagViewModel
import app.coursevideo.CourseVideoFragment
import app.coursevideo.KeyboardHeightPopup
import app.toast.FragmentUtils
import app.goalstate.AppPreferences
import app.common.PaymentSuccessVideoSelect
import solvavio.PrinoVexViewModel
import de.greenrobot.event.EventBus

/**
 * Registers itself as the KeyboardHeightPopup listener, so onHeightChanged is called on the
 * activity once attachVideoHelper has run.
 */
class CourseVideoActivity : BasePaymentActivity(), KeyboardHeightPopup.KeyboardHeightListener {

    /**
     * Set by initFragment or by onRestoreInstanceState through the "CourseVideoFragment" tag; null
     * when the launch intent had no extras, in which case most handlers here do nothing.
     */
    private var videoFragment: CourseVideoFragment? = null
    /**
     * Becomes true only through the action bar back button, and then stays true. onBackPressed
     * reads it so the toolbar back skips entering picture-in-picture.
     */
    private var shouldFinishOnBack = false
    /**
     * Written only by onPictureInPictureModeChanged; onResume reads it only for a debug log.
     */
    private var isInPipMode = false
    /**
     * Created on each onStart after layout, and dismissed on onStop.
     */
    private var videoHelper: KeyboardHeightPopup? = null
    lateinit var sharedViewModel: FlagViewModel
    lateinit var courseVideoSharedViewModel: PrinoVexViewModel

    /**
     * Runs each time shouldRefresh emits, using the savedInstanceState captured in onCreate. With
     * a null bundle, every emission builds a new fragment that replaces the old one; with a saved
     * bundle, it only looks the fragment up again.
     */
    private fun setupFragment(savedInstanceState: Bundle?) {
        initFragment(savedInstanceState)
        setupBackActionBar()
    }

    /**
     * Both action bar variants route the click through onBackPressed after setting
     * shouldFinishOnBack. The press then goes to the finishing branch instead of the
     * picture-in-picture return.
     */
    private fun setupBackActionBar() {
        FragmentUtils.setupActionBar(
                this,
                getString(com.dornerio.tbapp.resource_module.R.string.back),
                ""
        ) {
            shouldFinishOnBack = true
            onBackPressed()
        }
    }

    /**
     * Replaces the back label with the title emitted by courseVideoSharedViewModel and keeps the
     * same click behaviour.
     */
    private fun setupTitleActionBar(title: String) {
        FragmentUtils.setupActionBar(
                this,
                title,
                ""
        ) {
            shouldFinishOnBack = true
            onBackPressed()
        }
    }

    private fun initFragment(savedInstanceState: Bundle?) {
        // Without extras no fragment is created, and videoFragment stays as it was.
        val extras = intent.extras ?: return
        // On a fresh start the fragment is built from the launch extras. After recreation the
        // fragment manager has already restored it, so it is only found by tag; building it again
        // would stack a second instance.
        if (savedInstanceState == null) {
            videoFragment = CourseVideoFragment.newInstance(extras)
            videoFragment?.let {
                // commitAllowingStateLoss lets the transaction go through even if state has
                // already been saved, for example when shouldRefresh fires late.
                this.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.course_video_activity_fl, it, "CourseVideoFragment")
                        .commitAllowingStateLoss()
            }
        } else {
            videoFragment = supportFragmentManager
                    .findFragmentByTag("CourseVideoFragment") as CourseVideoFragment?
        }
    }

    private fun attachVideoHelper() {
        // isActive is a companion field, so it is shared by every instance of this activity and
        // not only this one.
        if (isActive) {
            // Posting to the root view delays creating the popup until the view is attached and
            // laid out. The popup reports heights back through onHeightChanged.
            findViewById<ConstraintLayout>(R.id.root)
                    ?.post {
                        videoHelper = KeyboardHeightPopup(this)
                                .show()
                        videoHelper?.setListener(this)
                    }
        }
    }

    override fun onStart() {
        super.onStart()
        // isActive must be set before attachVideoHelper, which checks it.
        isActive = true
        attachVideoHelper()
        // Registration lets the onEventMainThread handlers below receive events only while the
        // screen is started; onStop unregisters to match.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Playback stops whenever the activity is no longer visible, including when another screen
        // covers it.
        videoFragment?.stopPlayback()
        isActive = false
        videoHelper?.detachAndDismiss()
        EventBus.getDefault().unregister(this)
    }

    private fun observeViewModels(savedInstanceState: Bundle?) {
        // loadData posts shouldRefresh right after this observer is attached, so this is how the
        // fragment is first set up.
        courseVideoSharedViewModel.shouldRefresh.observe(this, {
            setupFragment(savedInstanceState)
        })
        // On recreation, LiveData in a retained ViewModel hands its last value to a new observer.
        // Observing secondFlag only on a fresh start keeps an earlier flag from starting
        // enrollment again.
        if (savedInstanceState == null) {
            sharedViewModel.secondFlag.observe(this, {
                startEnrollment()
            })
        }
        courseVideoSharedViewModel.title.observe(this, { title ->
            title?.let { setupTitleActionBar(it) }
        })
        // A null value is ignored; any other value opens the next entity and finishes this screen.
        courseVideoSharedViewModel.nextActivityParams.observe(this, { params ->
            if (params != null) {
                openNextActivity(params)
            }
        })
    }

    private fun initViewModels() {
        // Both view models are scoped to this activity, so the fragment can share the same
        // instances with it.
        sharedViewModel = ViewModelProvider(this).get(FlagViewModel::class.java)
        courseVideoSharedViewModel = ViewModelProvider(this).get(PrinoVexViewModel::class.java)
    }

    private fun bringLauncherTaskToFront(context: Context) {
        // Used after finishAndRemoveTask or on back, so the task whose base intent has
        // CATEGORY_LAUNCHER comes forward in place of this one.
        val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only the first task started from the launcher is brought to front
            for (task in activityManager.appTasks) {
                val categories = task.taskInfo.baseIntent.categories
                if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                    task.moveToFront()
                    return
                }
            }
        }
    }

    override fun onCompletePaymentResponse(paymentResponse: Any?) {
        // The base class handles the response first; the rest only updates razorpayObject and
        // reports the purchase.
        super.onCompletePaymentResponse(paymentResponse)
        try {
            razorpayObject = razorpayObject
            // isOnOffer is true only when offer metadata exists and isOfferAvailable is true; a
            // missing tbPass leaves the field as it was.
            razorpayObject.tbPass?.let { tbPass ->
                razorpayObject.isOnOffer = tbPass.testPassOffersMetadata?.isOfferAvailable == true
            }
            // Posted before the analytics call, so subscribers hear of the success even if
            // sendPurchasedEvents throws. Any exception is logged without its details and not
            // rethrown.
            EventBus.getDefault().post(PaymentSuccessVideoSelect(true))
            sendPurchasedEvents(razorpayObject)
        } catch (exception: Exception) {
            Log.e("VelviRaActivity", "onPaymentSuccessError")
        }
    }

    private fun openNextActivity(params: NextActivityDialogParams) {
        // entityType is matched as an exact, case-sensitive string. For example "Quiz" opens the
        // quiz screen, while "quiz" or an unknown type just finishes this screen.
        val type = params.entityType
        if (type == "Video" || type == "Doubt Class" || type == "Live Class" || type == "Doubt Class") {
            openVideo(params)
            finish()
        } else if (type == "Practice") {
            openPractice(params)
            finish()
        } else if (type == "Quiz") {
            openQuiz(params)
            finish()
        } else if (type == "Notes") {
            openNotes(params)
            finish()
        } else if (type == "Test") {
            openTest(params)
            finish()
        } else {
            finish()
        }
    }

    /**
     * isFromNonCourseEntity chooses between notes tied to a parent id and type, and notes tied to
     * a course and lesson. This same split is used for practice, quiz, test and video.
     */
    private fun openNotes(params: NextActivityDialogParams) {
        if (params.isFromNonCourseEntity) {
            IxbeVexNotesActivity.openNonCourseNotes(
                    this,
                    params.moduleId,
                    params.lessonId,
                    params.parentType,
                    params.parentId,
                    params.moduleName
            )
        } else {
            IxbeVexNotesActivity.openLessonNotes(
                    this,
                    params.courseId,
                    params.moduleId,
                    params.lessonId,
                    params.moduleName,
                    params.courseName,
                    params.isDemoLesson
            )
        }
    }

    private fun openPractice(params: NextActivityDialogParams) {
        if (params.isFromNonCourseEntity) {
            // For non-course practice, the course id and name slots are empty strings, and the
            // parent id and type travel both in the CytaNoNewBundle and in the LessonBundle.
            val newBundle = CytaNoNewBundle(
                    "",
                    params.moduleId,
                    null,
                    null,
                    "",
                    true,
                    "",
                    false,
                    null,
                    true,
                    params.parentId,
                    params.parentType
            )
            CytaNoActivity.launchFromLesson(
                    this,
                    newBundle,
                    true,
                    LessonBundle(
                            params.lessonId,
                            "",
                            params.parentId,
                            params.parentType,
                            true
                    )
            )
        } else {
            // For course practice, courseId is passed twice, once in the first slot and once in
            // the seventh.
            val newBundle = CytaNoNewBundle(
                    params.courseId,
                    params.moduleId,
                    null,
                    null,
                    params.courseName,
                    true,
                    params.courseId
            )
            CytaNoActivity.launchFromLesson(
                    this,
                    newBundle,
                    true,
                    LessonBundle(
                            params.lessonId,
                            params.courseId
                    )
            )
        }
    }

    private fun openQuiz(params: NextActivityDialogParams) {
        if (params.isFromNonCourseEntity) {
            // Both quiz variants pass the fixed label "Quiz Analysis"; the course variant also
            // passes courseId twice and uses maxQ as the question limit.
            DailyQuizAttemptActivity.startNonCourseQuiz(
                    this,
                    params.moduleId,
                    params.lessonId,
                    params.parentId,
                    params.parentType,
                    "Quiz Analysis"
            )
        } else {
            DailyQuizAttemptActivity.startCourseQuiz(
                    this,
                    params.moduleId,
                    params.courseId,
                    params.lessonId,
                    params.courseId,
                    params.courseName,
                    false,
                    params.maxQ,
                    params.moduleName,
                    "Quiz Analysis",
                    true
            )
        }
    }

    private fun openTest(params: NextActivityDialogParams) {
        // test_id carries the module id and test_activity_exam carries the course id. Course tests
        // add course_id; non-course tests add parent_id and parent_type instead.
        val intent = Intent(this, TestQuestionsActivity::class.java)
        intent.putExtra("test_id", params.moduleId)
        intent.putExtra("test_activity_exam", params.courseId)
        intent.putExtra("from", "Live Courses Notes")
        intent.putExtra("lesson_id", params.lessonId)
        intent.putExtra("is_from_lessons", true)
        if (params.isFromNonCourseEntity) {
            intent.putExtra("parent_id", params.parentId)
            intent.putExtra("parent_type", params.parentType)
        } else {
            intent.putExtra("course_id", params.courseId)
        }
        startActivity(intent)
    }

    private fun openVideo(params: NextActivityDialogParams) {
        // This finishes itself before relaunching; openNextActivity then calls finish again on the
        // same, already finishing activity.
        finish()
        // The next video reuses this activity class: course lessons go through launchFromLesson,
        // and everything else through launchFromMasterclass with parent id and type.
        if (!params.isFromNonCourseEntity) {
            launchFromLesson(
                    this,
                    params.courseId,
                    params.moduleId,
                    params.lessonId,
                    params.courseName,
                    isSkillCourse = params.isSkillCourse
            )
        } else {
            launchFromMasterclass(
                    this,
                    params.moduleId,
                    params.parentId,
                    params.parentType,
                    params.lessonId,
                    params.courseName,
                    isSkillCourse = params.isSkillCourse
            )
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // onRestoreInstanceState runs after onCreate, so the fragment may already be set. If not,
        // it is found by the tag used in initFragment.
        if (videoFragment == null) {
            videoFragment = supportFragmentManager.findFragmentByTag("CourseVideoFragment") as CourseVideoFragment?
        }
        // Bundle.getLong returns 0 when the key is absent, so a state saved with a null timestamp
        // seeks to position 0.
        videoFragment?.setPlaybackTimestamp(savedInstanceState.getLong("VideoActivity.POSITION"))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    // Keyboard height changes are passed on to the shared view model
    override fun onHeightChanged(height: Int) {
        // Heights are forwarded only when a fragment exists and its view model is not in full
        // screen; in full screen, height changes are dropped.
        if (videoFragment != null && !videoFragment!!.viewModel.isFullScreen()) {
            courseVideoSharedViewModel.setProgress(height)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: view models must exist before they are observed, and they must be
        // observed before loadData posts shouldRefresh. Otherwise the fragment would never be set
        // up.
        setContentView(R.layout.course_video_activity)
        setHostActivity(this)
        initViewModels()
        observeViewModels(savedInstanceState)
        loadData()
    }

    private fun loadData() {
        courseVideoSharedViewModel.postShouldRefresh()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the getters below, such as courseId and parentType, read the new extras.
        setIntent(intent)
        val bundle = intent!!.extras
        // isFromLesson is null only when the new intent has no extras, because Bundle.getBoolean
        // returns false for a missing key.
        val isFromLesson = bundle?.getBoolean("is_from_lesson")
        val isFromMasterclass = bundle?.getBoolean("is_from_masterclass") ?: false
        // Each branch starts a fresh CourseVideoActivity from the new extras, and this instance is
        // finished below. Only isSkillCourse and isDalteVia are passed on beyond the ids and
        // names; goalId and goal_title are not.
        if (isFromLesson != null) {
            if (isFromLesson) {
                if (isFromMasterclass) {
                    // The masterclass path needs moduleId, parent_id, parent_type and lesson_id to
                    // be present; the non-null assertions throw if any of them is missing.
                    launchFromMasterclass(
                            this,
                            bundle!!.getString("moduleId")!!,
                            bundle.getString("parent_id")!!,
                            bundle.getString("parent_type")!!,
                            bundle.getString("lesson_id")!!,
                            bundle.getString("course_name"),
                            isSkillCourse = bundle.getBoolean("isSkillCourse", false),
                            isDalteVia = bundle.getBoolean("isDalteVia", false)
                    )
                } else {
                    launchFromLesson(
                            this,
                            bundle?.getString("courseId")!!,
                            bundle.getString("moduleId")!!,
                            bundle.getString("lesson_id")!!,
                            bundle.getString("course_name"),
                            isSkillCourse = bundle.getBoolean("isSkillCourse", false),
                            isDalteVia = bundle.getBoolean("isDalteVia", false)
                    )
                }
            } else {
                // A plain launch passes should_show, instance_from, section and product extras,
                // and no lesson id.
                launch(
                        this,
                        bundle?.getString("courseId")!!,
                        bundle.getString("moduleId")!!,
                        bundle.getBoolean("should_show"),
                        bundle.getString("instance_from"),
                        bundle.getString("course_name"),
                        bundle.getString("section_id"),
                        bundle.getString("product_name"),
                        bundle.getString("section_name"),
                        isSkillCourse = bundle.getBoolean("isSkillCourse", false),
                        isDalteVia = bundle.getBoolean("isDalteVia", false)
                )
            }
        } else {
            launch(
                    this,
                    bundle?.getString("courseId")!!,
                    bundle.getString("moduleId")!!,
                    bundle.getBoolean("should_show"),
                    bundle.getString("instance_from"),
                    bundle.getString("course_name"),
                    bundle.getString("section_id"),
                    bundle.getString("product_name"),
                    bundle.getString("section_name"),
                    isSkillCourse = bundle.getBoolean("isSkillCourse", false),
                    isDalteVia = bundle.getBoolean("isDalteVia", false)
            )
        }
        finish()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        // The flag is stored before the fragment is told, and super runs last.
        isInPipMode = isInPictureInPictureMode
        videoFragment?.onPipModeChanged(isInPictureInPictureMode, newConfig)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, choosing the
     * method by the parameter type of the posted event.
     */
    fun onEventMainThread(videoBackPressEvent: OnVideoBackPressEvent) {
        // In landscape, a back event from the player only returns it to portrait. Otherwise the
        // whole task is removed and the launcher task is brought forward.
        if (videoBackPressEvent.isLandScape) {
            videoFragment?.restorePortrait()
        } else {
            finishAndRemoveTask()
            bringLauncherTaskToFront(this)
        }
    }

    fun onEventMainThread(eventSuccess: EventSuccess) {
        val type = eventSuccess.type
        // Paid and free completions are treated the same: dialogs are closed and the course is
        // reopened so it shows its updated state.
        if (type == EventSuccess.TYPE.PAYMENT_COMPLETED || type == EventSuccess.TYPE.PAYMENT_COMPLETED_FREE) {
            videoFragment?.dismissDialogs()
            reopenCourse()
        }
    }

    private fun reopenCourse() {
        // Relaunches with a plain launch built from the current extras, and only when both
        // courseId and moduleId are present. Lesson and masterclass extras are not passed, so the
        // new instance gets is_from_lesson false and parent_type "class".
        finish()
        courseId?.let {
            moduleId?.let { it1 ->
                launch(
                        this,
                        it,
                        it1,
                        shouldShow,
                        instanceFrom,
                        courseName,
                        sectionId,
                        productName,
                        sectionName

                )
            }
        }
    }

    fun showLoading() {
        progressDialog.show()
    }

    fun hideLoading() {
        progressDialog.hide()
    }

    /**
     * Called when secondFlag emits; the enrollment is posted only when the intent carries
     * courseId.
     */
    fun startEnrollment() {
        showLoading()
        courseId?.let { postCourseEnrollment(it) }
    }

    override fun onPostCourseEnrollmentSuccess() {
        // The loading dialog shown by startEnrollment is hidden here before the course is
        // reopened.
        super.onPostCourseEnrollmentSuccess()
        hideLoading()
        reopenCourse()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The position is written before super, so it is part of the bundle later handed to
        // onRestoreInstanceState; a null timestamp writes nothing.
        videoFragment?.playbackTimestamp?.let {
            outState.putLong("VideoActivity.POSITION", it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 600, result 602 sends the purchase events and 603 restarts checkout with the
        // stored paymentResponse if there is one. Any other result shows the transaction error.
        if (requestCode == 600) {
            when (resultCode) {
                602 -> try {
                    razorpayObject = razorpayObject
                    sendPurchasedEvents(razorpayObject)
                } catch (exception: Exception) {
                    Log.e("VelviRaActivity", "onPaymentSuccessError")
                }
                603 -> if (paymentResponse != null) {
                    paymentResponse?.let { setupRazorpayCheckout(it) }
                }
                else -> Common.showError(
                        this,
                        this.getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed)
                )
            }
        } else if (requestCode == 1000) {
            // For request 1000, only RESULT_OK shows the enrolled toast; other results are silent.
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(
                        this,
                        "Course Enrolled Successfully",
                        Toast.LENGTH_SHORT
                )
                        .show()
            }
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // Enter pip when the fragment is shown in portrait mode.
        if (videoFragment != null && !videoFragment!!.isLandScape) {
            videoFragment?.enterPipIfAllowed()
        }
    }

    override fun onBackPressed() {
        // Back handling is fully replaced here: super.onBackPressed is not called, and when
        // videoFragment is null the press does nothing.
        videoFragment?.let {
            // Picture-in-picture is considered only on API 24 or later, with permission granted,
            // PiP not locked and a known playback position.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    it.isPipPermissionGranted() && !it.isPipLocked() &&
                    it.player?.playbackPosition != null
            ) {
                // A system back while PiP is enabled shrinks the video and keeps the activity.
                // Toolbar back, or disabled PiP, just brings the launcher task forward without
                // finishing.
                if (!shouldFinishOnBack && !it.isPipDisabled()) {
                    this.videoFragment?.enterPipIfAllowed()
                    return
                }
                bringLauncherTaskToFront(this)
            } else {
                // When PiP is not possible, the whole task is removed so the video screen does not
                // stay in recents.
                finishAndRemoveTask()
                bringLauncherTaskToFront(this)
            }
        }
    }

    override fun onUiChangeShowTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        // setFirstFlag is set for every response; the EventBus post happens only when the response
        // is a Boolean, and it carries that value.
        sharedViewModel.setFirstFlag()
        if (response is Boolean) {
            EventBus.getDefault().post(PaymentSuccessVideoSelect(response))
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val bundleMapper = openAllPaymentIntentContract
        // Every purchase started here is tagged with the "CourseVideo" screen and the tab computed
        // by tabName.
        purchaseModel.screen = "CourseVideo"
        purchaseModel.tabName = tabName
        bundleMapper.launchAllPayments(purchaseModel)
    }

    override fun onResume() {
        // The screen change is tracked before super.onResume.
        Analytics.trackScreenChange(EventParam("CourseVideo"), this)
        super.onResume()

        if (isInPipMode) {
            Log.d("PIPMODE", "onResume = isInPIPMode = $isInPipMode")
        }
    }

    fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Duplicates are detected by comparing transId with the last stored id, ignoring case. The
        // new id is stored before the courseResponse check, so a repeat of that id is reported
        // even when no event was sent the first time.
        if (!razorpayObject.transId.equals(AppPreferences.getLastTransactionId(), true)) {
            AppPreferences.setLastTransactionId(razorpayObject.transId)
            if (razorpayObject.courseResponse != null) {
                val product = razorpayObject.courseResponse.data.product
                // The placeholder is filled with product.titles; for a title "Physics" the tracked
                // screen is "Specific Select Course - Physics".
                val viewType = "Specific Select Course - {courseName}"
                Analytics.trackScreenChange(
                        EventParam(viewType.replace("{courseName}", product.titles)),
                        this
                )
                val attributes = PurchasedEventAttributes()
                attributes.transID = razorpayObject.transId
                attributes.productName = product.titles
                attributes.productID = product.id
                // The amount is divided by 100 before conversion, for example 49900 becomes 499.0.
                attributes.finalAmount = (razorpayObject.amount / 100).toDouble()
                attributes.isEcard = "false"
                attributes.coupon = razorpayObject.courseResponse.couponCode.orEmpty()
                attributes.currency = razorpayObject.currency
                // The current screen name gets the same placeholder substitution as viewType
                // above.
                attributes.screen =
                        Analytics.getCurrentScreenName().replace(
                                "{courseName}",
                                product.titles
                        )
                attributes.productCategory = "selectCourse"
                attributes.productType = "selectCourse"
                attributes.tabName = tabName
                Analytics.trackEvent(PurchaseEvent2(attributes), this)
            }
        } else {
            // A repeated transaction sends no purchase event; it is recorded as a non-fatal
            // exception carrying the transaction id and user id.
            FirebaseCrashlytics.getInstance().recordException(
                    java.lang.Exception(
                            "PurchaseEvent fired multiple times : tid = " +
                                    razorpayObject.transId + ", userId = " + AppPreferences.getUserId()
                    )
            )
        }
    }

    /**
     * Masterclass launches with parent_type "masterClassSeries" give "MasterclassSelectTab".
     * Because launch, launchFromLesson and launchLessonList always write parent_type "class",
     * those screens give "SelectFreeDemo". Anything else gives an empty string.
     */
    private val tabName: String
        get() = if (isFromMasterclass && parentType == "masterClassSeries") {
            "MasterclassSelectTab"
        } else if (sectionName == "Free Demo" ||
                parentType == "class"
        ) {
            "SelectFreeDemo"
        } else {
            ""
        }

    /**
     * These getters read the current intent on every access, so after onNewIntent they return the
     * new values rather than cached ones.
     */
    private val shouldShow: Boolean
        get() = intent.getBooleanExtra("should_show", false)
    private val productName: String?
        get() = intent.getStringExtra("product_name")
    private val isFromMasterclass: Boolean
        get() = intent.getBooleanExtra("is_from_masterclass", false)
    private val parentType: String?
        get() = intent.getStringExtra("parent_type")
    private val instanceFrom: String?
        get() = intent.getStringExtra("instance_from")
    private val courseId: String?
        get() = intent.getStringExtra("courseId")
    private val moduleId: String?
        get() = intent.getStringExtra("moduleId")
    private val courseName: String?
        get() = intent.getStringExtra("course_name")
    private val sectionId: String?
        get() = intent.getStringExtra("section_id")
    private val sectionName: String?
        get() = intent.getStringExtra("section_name")

    fun setHostActivity(activity: CourseVideoActivity) {
        // Intentionally empty
    }


    /**
     * Builds every Intent for this activity. Each launcher fills the extras that initFragment,
     * onNewIntent and the getters above read back, and then starts the activity from the given
     * context.
     */
    companion object CourseIntentLauncher {
        /**
         * Kept in the companion, so one value is shared across all instances of the activity; it
         * is true between onStart and onStop.
         */
        private var isActive = false

        fun launch(
                context: Context,
                courseId: String,
                moduleId: String,
                shouldShow: Boolean,
                instanceFrom: String?,
                courseName: String?,
                sectionId: String?,
                productName: String?,
                sectionName: String?,
                isSavedNotesActivity: Boolean = false,
                isSkillCourse: Boolean = false,
                isDalteVia: Boolean = false,
                goalId: String? = null,
                goalTitle: String? = null
        ) {
            val intent = Intent(context, CourseVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            bundle.putString("moduleId", moduleId)
            bundle.putString("instance_from", instanceFrom)
            // Only the exact string "deeplink" adds FLAG_ACTIVITY_NEW_TASK, which is needed when
            // the context is not an activity.
            if(instanceFrom == "deeplink")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // course_name and product_name are written only when not null, while section_id and
            // section_name are always written, even when null.
            courseName?.let { bundle.putString("course_name", it) }
            bundle.putString("section_id", sectionId)

            productName?.let { bundle.putString("product_name", it) }
            bundle.putBoolean("should_show", shouldShow)
            bundle.putString("section_name", sectionName)
            // Marks a plain course launch; parent_id mirrors courseId and parent_type is fixed to
            // "class", which tabName later reads.
            bundle.putBoolean("is_from_lesson", false)
            bundle.putBoolean("is_from_masterclass", false)
            bundle.putString("parent_type", "class")
            bundle.putString("parent_id", courseId)
            bundle.putBoolean("SavedNotesActivity", isSavedNotesActivity)
            bundle.putBoolean("isSkillCourse", isSkillCourse)
            bundle.putBoolean("isDalteVia", isDalteVia)
            goalId?.let { bundle.putString("goalId", goalId) }
            goalTitle?.let { bundle.putString("goal_title", goalTitle) }

            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun launchFromLesson(
                context: Context,
                courseId: String,
                moduleId: String,
                lessonId: String,
                courseName: String?,
                isSavedNotesActivity: Boolean = false,
                isSkillCourse: Boolean = false,
                isDalteVia: Boolean = false,
                goalId: String? = null,
                goalTitle: String? = null

        ) {
            val intent = Intent(context, CourseVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            bundle.putString("moduleId", moduleId)
            courseName?.let { bundle.putString("course_name", it) }
            // Same course extras as launch, plus lesson_id and is_from_lesson true, which
            // onNewIntent uses to choose launchFromLesson again.
            bundle.putBoolean("is_from_lesson", true)
            bundle.putBoolean("is_from_masterclass", false)
            bundle.putString("parent_type", "class")
            bundle.putString("parent_id", courseId)
            bundle.putBoolean("SavedNotesActivity", isSavedNotesActivity)
            bundle.putString("lesson_id", lessonId)
            bundle.putBoolean("isSkillCourse", isSkillCourse)
            bundle.putBoolean("isDalteVia", isDalteVia)
            goalId?.let { bundle.putString("goalId", goalId) }
            goalTitle?.let { bundle.putString("goal_title", goalTitle) }
            intent.putExtras(bundle)

            context.startActivity(intent)
        }

        fun launchFromMasterclass(
                context: Context,
                moduleId: String,
                parentId: String,
                parentType: String,
                lessonId: String,
                courseName: String?,
                isSavedNotesActivity: Boolean = false,
                chapterName: String = "",
                isNotEnrolled: Boolean = false,
                isSkillCourse: Boolean = false,
                masterclassName: String = "",
                isDalteVia: Boolean = false,
                goalId: String? = null,
                goalTitle: String? = null
        ) {
            val intent = Intent(context, CourseVideoActivity::class.java)
            val bundle = Bundle()
            // Unlike the course launchers, this one writes nullable values such as course_name,
            // goalId and goal_title even when they are null, and writes no courseId.
            bundle.putString("moduleId", moduleId)
            bundle.putString("parent_id", parentId)
            bundle.putString("parent_type", parentType)
            bundle.putString("course_name", courseName)
            bundle.putBoolean("is_from_lesson", true)
            bundle.putBoolean("is_from_masterclass", true)
            bundle.putString("lesson_id", lessonId)
            bundle.putString("chapter_title", chapterName)
            bundle.putBoolean("SavedNotesActivity", isSavedNotesActivity)
            bundle.putBoolean("is_not_enrolled", isNotEnrolled)
            bundle.putBoolean("isSkillCourse", isSkillCourse)
            bundle.putString("masterclassName", masterclassName)
            bundle.putBoolean("isDalteVia", isDalteVia)
            bundle.putString("goalId", goalId)
            bundle.putString("goal_title", goalTitle)

            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun launchFromExam(
                context: Context,
                moduleId: String,
                parentId: String,
                parentType: String,
                lessonId: String,
                courseName: String?,
                isSavedNotesActivity: Boolean,
                chapterName: String,
                examName: String,
                isSkillCourse: Boolean,
        ) {
            val intent = Intent(context, CourseVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("moduleId", moduleId)
            bundle.putString("parent_id", parentId)
            bundle.putString("parent_type", parentType)
            bundle.putString("course_name", courseName)
            bundle.putBoolean("is_from_lesson", true)
            // Exam launches reuse the masterclass flags, so onNewIntent treats them as masterclass
            // launches. They add is_from_exam_screen and examName, and do not write isDalteVia.
            bundle.putBoolean("is_from_masterclass", true)
            bundle.putString("lesson_id", lessonId)
            bundle.putString("chapter_title", chapterName)
            bundle.putBoolean("SavedNotesActivity", isSavedNotesActivity)
            bundle.putBoolean("is_from_exam_screen", true)
            bundle.putString("examName", examName)
            bundle.putBoolean("isSkillCourse", isSkillCourse)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun launchLessonList(
                context: Context,
                courseId: String,
                moduleId: String,
                lessonId: String,
                isSkillCourse: Boolean = false,
                goalId: String? = null,
                goalTitle: String? = null,
                isDalteVia: Boolean = false
        ) {
            val intent = Intent(context, CourseVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            bundle.putString("moduleId", moduleId)
            bundle.putBoolean("is_from_lesson", true)
            bundle.putBoolean("is_from_masterclass",false)
            bundle.putString("parent_type", "class")
            bundle.putString("parent_id", courseId)
            // Adds is_from_lesson_ext_list on top of the lesson extras and writes no course_name.
            bundle.putBoolean("is_from_lesson_ext_list", true)
            bundle.putString("lesson_id", lessonId)
            bundle.putBoolean("isSkillCourse", isSkillCourse)
            bundle.putBoolean("isDalteVia", isDalteVia)
            goalId?.let { bundle.putString("goalId", goalId) }
            goalTitle?.let { bundle.putString("goal_title", goalTitle) }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /** The launcher itself, as the callers that write CourseVideoActivity.launcher reach it. */
        val launcher: CourseIntentLauncher
            get() = this

        // The call forms the callers use, each handing on to the launch above it matches.
        @JvmName("launchNextActivity")
        fun launch(
                context: Context,
                classId: String,
                videoTitle: String,
                isFromActivity: Boolean,
                from: String?,
                triggerPoint: String?,
                sectionId: String?,
                courseName: String?,
                sectionName: String?,
                isDalteVia: Boolean
        ) = launch(context = context, courseId = classId, moduleId = videoTitle, shouldShow = isFromActivity,
                instanceFrom = from, courseName = courseName, sectionId = sectionId, productName = triggerPoint,
                sectionName = sectionName, isDalteVia = isDalteVia)

        /**
         * Maps the search arguments onto launch: isInternalCall becomes shouldShow, caller becomes
         * instanceFrom, className becomes productName and isExam becomes isSkillCourse.
         */
        @JvmName("launchFromSearch")
        fun launch(
                context: Context,
                courseId: String,
                moduleId: String,
                isInternalCall: Boolean,
                caller: String,
                className: String,
                sectionId: String?,
                courseName: String?,
                sectionName: String?,
                isExam: Boolean
        ) = launch(context = context, courseId = courseId, moduleId = moduleId, shouldShow = isInternalCall,
                instanceFrom = caller, courseName = courseName, sectionId = sectionId, productName = className,
                sectionName = sectionName, isSkillCourse = isExam)

        /**
         * Maps this argument list onto launch by position: isDownloaded becomes shouldShow,
         * downloadedVideos becomes instanceFrom, topicId becomes sectionName and isLoadingMore
         * becomes isSkillCourse.
         */
        @JvmName("launchFromSearchSection")
        fun launch(
                context: Context,
                entityId: String,
                subEntityId: String,
                isDownloaded: Boolean,
                downloadedVideos: String?,
                categoryName: String?,
                categoryId: String?,
                topicName: String?,
                topicId: String?,
                isSavedNotesActivity: Boolean = false,
                isLoadingMore: Boolean
        ) = launch(context = context, courseId = entityId, moduleId = subEntityId, shouldShow = isDownloaded,
                instanceFrom = downloadedVideos, courseName = categoryName, sectionId = categoryId, productName = topicName,
                sectionName = topicId, isSavedNotesActivity = isSavedNotesActivity, isSkillCourse = isLoadingMore)

        /**
         * isZalteTia is passed on as isDalteVia; the other flags keep launchFromLesson's defaults.
         */
        fun launchFromCourseVideo(
                context: Context,
                courseId: String,
                moduleId: String,
                lessonId: String,
                courseName: String?,
                isZalteTia: Boolean = false,
                goalId: String? = null,
                goalTitle: String? = null
        ) = launchFromLesson(context, courseId, moduleId, lessonId, courseName, isDalteVia = isZalteTia, goalId = goalId,
                goalTitle = goalTitle)

        /**
         * Passes through to launchLessonList, so the lesson-list extra is set and no course name
         * is passed.
         */
        fun launchCourseVideo(
                context: Context,
                courseId: String,
                moduleId: String,
                lessonId: String,
                goalId: String? = null,
                goalTitle: String? = null,
                isZalteTia: Boolean = false
        ) = launchLessonList(context, courseId, moduleId, lessonId, goalId = goalId, goalTitle = goalTitle,
                isDalteVia = isZalteTia)

        /**
         * Uses launchLessonList with every optional argument left at its default.
         */
        fun startFromSubModule(context: Context, courseId: String, moduleId: String, lessonId: String) =
                launchLessonList(context, courseId, moduleId, lessonId)

        fun start(context: Context, courseId: String, moduleId: String, lessonId: String, courseName: String?) =
                launchFromLesson(context, courseId, moduleId, lessonId, courseName)

        /**
         * Null parentId or parentType become empty strings, because launchFromMasterclass takes
         * non-null values.
         */
        fun startForMasterclass(
                context: Context,
                moduleId: String,
                parentId: String?,
                parentType: String?,
                lessonId: String,
                courseName: String?
        ) = launchFromMasterclass(context, moduleId, parentId ?: "", parentType ?: "", lessonId, courseName)

        /**
         * Same as launch, with isZalteTia passed on as isDalteVia and isSavedNotesActivity and
         * isSkillCourse left false.
         */
        fun launchFromCourseNotes(
                context: Context,
                courseId: String,
                moduleId: String,
                shouldShow: Boolean,
                instanceFrom: String?,
                courseName: String?,
                sectionId: String?,
                productName: String?,
                sectionName: String?,
                isZalteTia: Boolean = false,
                goalId: String? = null,
                goalTitle: String? = null
        ) = launch(context = context, courseId = courseId, moduleId = moduleId, shouldShow = shouldShow,
                instanceFrom = instanceFrom, courseName = courseName, sectionId = sectionId, productName = productName,
                sectionName = sectionName, isDalteVia = isZalteTia, goalId = goalId, goalTitle = goalTitle)
    }
}
