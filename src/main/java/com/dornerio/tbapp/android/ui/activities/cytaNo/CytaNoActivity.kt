/*
 * Runs one practice session screen. It reads a CytaNoNewBundle and optional lesson data from the
 * launching intent, gets a shared view model and asks it to load questions in the preferred
 * practice language. The view model's LiveData signals drive the rest: a RequestResult goes
 * through handleRequestResult into handleResponses, which picks the question, analysis or
 * reattempt fragment, all stacked in one container and switched by show and hide. Boolean flags
 * record which toolbar actions are visible, and every change to them ends with
 * invalidateOptionsMenu so onCreateOptionsMenu applies them again. EventBus registration, held
 * from onStart to onDestroy, lets a completed payment relaunch the screen.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EntityIssueReportedEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.GalveVanPracticeReattemptedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.EntityIssueReportedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeReattemptedEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.base_question.CalculatorPanel
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.ModuleAlreadyAttemptedParams
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import de.greenrobot.event.EventBus
import app.toast.FragmentUtils
import app.util3.IntentUtils
import app.cytano.CytaNoAnalysisFragment
import cytano.drawer.CytaNoDrawerFragment
import cytano.drawer.PracticeDrawerFragment
import practice.language.LanguageBottomSheet
import app.syritia.CytaNoFragment
import app.practice.adapter.ReattemptPracticeFragment
import app.course.viewmodel.CytaNoSharedViewModel
import app.course.viewmodel.CourseViewModelHelper
import app.goalstate.AppPreferences
import reportquestion.viewmodel.ReportOptionListener
import app.image.UiUtils

/**
 * Extends BasePaymentActivity for the payment launcher used in openAllPaymentActivity, and
 * implements ReportOptionListener so that a chosen report option becomes an analytics event.
 */
class CytaNoActivity : BasePaymentActivity(), ReportOptionListener {
    /**
     * Null until initViewModel runs inside init, so the ?. calls made earlier do nothing.
     */
    var viewModel: CytaNoSharedViewModel? = null
        private set
    /**
     * Holds the last CytaNoResponses from a Success result and is null before the first load
     * finishes. While it is null, the menu helpers leave the language and calculator flags
     * unchanged and the analytics fields fall back to empty text.
     */
    private var responses: CytaNoResponses? = null
    /**
     * Holds the bundle read from the intent under CytaNoFragment.courseBundleKey. Loading,
     * feedback, relaunch and reattempt all read it.
     */
    private var practiceBundle: CytaNoNewBundle? = null
    private var lessonBundle: LessonBundle? = null
    /**
     * True only when the screen was opened through launchFromSubModuleList. handleExit then
     * reopens LessonsExploreActivity after finishing.
     */
    private var fromSubModuleList: Boolean = false

    /**
     * Assigned in setupToolbar. handleResponses sets its max, so setupToolbar must run before any
     * result is observed, which the order in init ensures.
     */
    lateinit var progressBar: ProgressBar
    /**
     * Copied from the bundle's moduleId in readIntentExtras, and used for the already-attempted
     * event and the issue report.
     */
    lateinit var moduleId: String
    private var goalId: String? = null
    private var goalTitle: String? = null

    private var isSuper: Boolean = false
    /**
     * Stays "en" only until loadPracticeQuestions replaces it with the code mapped from the stored
     * preference.
     */
    var languageCode: String = "en"
        private set

    /**
     * Set when the reattempt view opens a question through secondaryQuestionSignal. onBackPressed
     * and handleExit clear it after returning to the reattempt view.
     */
    private var reattemptActive = false
    /**
     * These three flags decide item visibility each time the options menu is rebuilt. They all
     * start hidden until a response arrives.
     */
    private var drawerMenuVisible = false
    private var langMenuVisible = false
    private var calcMenuVisible = false
    private var classId: String? = null
    private var sectionId: String? = null
    private var sectionName: String? = null
    private var courseName: String? = null
    /**
     * Each fragment field stays null until its init function runs. That function first looks up
     * the fragment by tag, so after recreation the existing instance is adopted instead of a
     * second one being added.
     */
    private var reattemptFragment: ReattemptPracticeFragment? = null
    private var analysisFragment: CytaNoAnalysisFragment? = null
    private var questionFragment: CytaNoFragment? = null
    var isFromGalveVan: Boolean = false
        private set
    private var shouldShow: Boolean = false
    /**
     * Read from reattemptModeKey. It is passed to ReattemptPracticeFragment.newInstance and kept
     * on a relaunch after payment.
     */
    var reattemptMode: Boolean = false
        private set
    /**
     * Both drawer fragments are created with the activity, but readIntentExtras attaches only one,
     * chosen by isFromGalveVan. The question update helpers call the fragment that matches the
     * same flag.
     */
    private val revampFragment = PracticeDrawerFragment()
    private val practiceFragment = CytaNoDrawerFragment()

    private var calculatorView: CalculatorPanel? = null

    /**
     * False while the panel is closed. toggleCalculator flips it after acting on the old value.
     */
    private var calculatorOpen:Boolean = false

    private var langMenuItem: MenuItem? = null

    /**
     * Must run first in init, because moduleId, the drawer fragment choice, the mode flags and the
     * lesson data that later steps use are all set here.
     */
    private fun readIntentExtras() {
        if (IntentUtils.hasExtra(intent, CytaNoFragment.courseBundleKey)) {
            practiceBundle = intent.extras?.getParcelable(CytaNoFragment.courseBundleKey)
            moduleId = practiceBundle!!.moduleId!!
            if (sectionId != null && sectionName != null && courseName != null && classId != null) {
                classId = practiceBundle!!.classId!!
                sectionId = practiceBundle!!.sectionId!!
                sectionName = practiceBundle!!.sectionName!!
                courseName = practiceBundle!!.courseName!!
                practiceBundle!!.category!!
                practiceBundle!!.chapterId!!
            }
            // A missing key reads as false, so every launch path except launchFromGalveVan gets
            // the practice drawer.
            if (intent.extras?.getBoolean(instanceFromGalveVanKey) == true) {
                isFromGalveVan = true
                attachRevampFragment()
            } else {
                attachPracticeFragment()
            }
            if (practiceBundle!!.goalId != null && practiceBundle!!.goalTitle != null) {
                goalId = practiceBundle!!.goalId!!
                goalTitle = practiceBundle!!.goalTitle!!
            }
            isSuper = practiceBundle!!.isSuper
            // Only launchFromGalveVan puts this key, so other launches read false.
            reattemptMode = intent.extras?.getBoolean(reattemptModeKey) == true

        } else {
            // Without a bundle the screen shows a toast and finishes.
            Common.showToast(this, "Invalid Course Practice Id passed")
            finish()
        }
        if (IntentUtils.hasExtra(intent, CytaNoFragment.lessonBundleKey)) {
            lessonBundle = intent?.extras?.getParcelable(CytaNoFragment.lessonBundleKey)
        }

        if (IntentUtils.hasExtra(intent, "should_show")) {
            // When true, handleResponses keeps the question view even for a practice that was
            // already submitted.
            shouldShow = intent?.extras?.getBoolean("should_show")!!
        }

        if (IntentUtils.hasExtra(intent, "is_from_sub_module_list")) {
            // A missing value falls back to false.
            fromSubModuleList = intent?.extras?.getBoolean("is_from_sub_module_list", false) ?: false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.course_practice_activity)
        init()
    }

    /**
     * The order matters. The extras come first because almost every later step reads
     * practiceBundle. The toolbar comes before the observers because handleResponses uses
     * progressBar. The view model is created before anything calls it through ?., and the
     * observers are attached before the load requests are sent.
     */
    private fun init() {
        readIntentExtras()
        setupToolbar()
        initViewModel()
        initViewModelObservers()
        lockDrawer()
        loadPracticeQuestions()
        initCalculator()

        // Feedback is sent only for a GalveVan launch.
        if (isFromGalveVan) loadFeedback()

        // Progress is posted unless the bundle marks the practice as a masterclass. A null flag
        // also counts as not a masterclass.
        if (practiceBundle?.isFromMasterclass != true) { loadPracticeInfo() }
        bootstrapUserPrefs()
    }

    private fun bootstrapUserPrefs() {
        viewModel?.fetchStudentPreferredLanguage()
    }

    /**
     * Called on the main thread by EventBus while this activity is registered. Only the two
     * payment-completed types lead to a relaunch.
     */
    fun onEventMainThread(event: EventSuccess) {
        if (event.type == EventSuccess.TYPE.PAYMENT_COMPLETED || event.type == EventSuccess.TYPE.PAYMENT_COMPLETED_FREE) {
            reattemptFragment?.dismissPassBottomSheet()
            relaunchAfterPayment()
        }
    }

    /**
     * Finishes this instance and starts a new one with the same bundle and mode flags. The lesson
     * bundle, should_show and sub-module extras are not carried over, because launchFromGalveVan
     * does not put them.
     */
    private fun relaunchAfterPayment() {
        finish()
        practiceBundle?.let {
            launchFromGalveVan(this, it, isFromGalveVan, reattemptMode)
        }
    }

    /**
     * Falls back to an empty id when no lesson bundle was passed.
     */
    private fun getLessonId(): String {
        return lessonBundle?.lessonId ?: ""
    }

    /**
     * Reuses a reattempt fragment already added under its tag, and creates one only if there is
     * none.
     */
    private fun reloadReattemptFragment() = initReattemptFragment(reattemptMode)


    /**
     * The first press shows the panel and binds its events. The next press calls restore, and
     * presses keep alternating between the two.
     */
    private fun toggleCalculator() {
        if (!calculatorOpen) {
            calculatorView?.setVisible(true)
            calculatorView?.bindEvents()
        } else {
            calculatorView?.restore()
        }
        calculatorOpen = !calculatorOpen
    }

    /**
     * Runs again after every invalidateOptionsMenu. It keeps langMenuItem for setLangIcon and sets
     * each item's visibility from the current flags.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.course_practice_menu, menu)

        langMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.course_practice_menu_lang)
        setLangIcon()

        updateDrawerMenuItem(menu)
        updateLangMenuItem(menu)
        updateCalcMenuItem(menu)

        return true
    }

    /**
     * Called by the report UI with the chosen option and the free text, and forwards them to
     * sendIssueReportEvent.
     */
    override fun onOptionSelected(selectedOptionText: String, reportText: String) {
        sendIssueReportEvent(selectedOptionText, reportText)
    }

    /**
     * Posts the close and learn-tab refresh events before unregistering. It unregisters only if
     * onStart registered this activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().post(EventStudyPractice.OnClose())
        EventBus.getDefault().post(RefreshFragment(ClassToReload.LEARN_FRAGMENT))
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Returns null when there is no bundle or module id, and loadFeedback then sends nothing. The
     * module id becomes the document id with fixed type and collection values.
     */
    private fun prepareFeedbackParams(): FeedbackRequestParams? {
        val chapterId = practiceBundle?.moduleId ?: return null
        return FeedbackRequestParams().apply {
            docId = chapterId
            type = "galveVan"
            collection = "practice_entity"
            innerType = "practice"
        }
    }

    override fun onResume() {
        super.onResume()
        sendScreenTrackingEvent()
    }

    private fun loadFeedback() {
        val params = prepareFeedbackParams() ?: return
        viewModel?.sendFeedback(params)
    }

    private fun sendScreenTrackingEvent() {
        val params = EventParam("Practice Module")
        Analytics.trackScreenChange(params, this)
    }

    /**
     * Returns true for every item id, including ids that none of the branches handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.dornerio.tbapp.ui.R.id.course_practice_menu_drawer -> onDrawerMenuClicked()
            com.dornerio.tbapp.ui.R.id.course_practice_menu_lang -> showLanguageDialog()
            com.dornerio.tbapp.ui.R.id.course_practice_menu_calc -> toggleCalculator()
        }
        return true
    }

    private fun onDrawerMenuClicked() = openDrawer()

    private fun closeDrawer() {
        // The drawer opens from the END edge. lockDrawer locks it closed against swipes, so only
        // these calls open and close it.
        val drawer = findViewById<DrawerLayout>(R.id.course_practice_dl)
        drawer.closeDrawer(Gravity.END)
    }

    private fun openDrawer() {
        val drawer = findViewById<DrawerLayout>(R.id.course_practice_dl)
        drawer.openDrawer(Gravity.END)
    }

    /**
     * Replaces the drawer container's content, so only one drawer fragment is attached at a time.
     * Both variants use the same tag.
     */
    private fun attachPracticeFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(
            R.id.course_practice_drawer_fragment_fl,
            practiceFragment,
            "PRACTICE_REVAMP"
        )
        beginTransaction.commit()
    }

    private fun attachRevampFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.course_practice_drawer_fragment_fl, revampFragment, "PRACTICE_REVAMP")
        beginTransaction.commit()
    }

    private fun initCalculator() {
        val calculatorView = findViewById<View>(R.id.calculator_include)
        // Wraps the included calculator layout. calculatorView stays null until this runs, and
        // toggleCalculator then does nothing.
        this.calculatorView = CalculatorPanel(calculatorView, baseContext)
    }

    private fun lockDrawer() {
        findViewById<DrawerLayout>(R.id.course_practice_dl)
            .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    private fun initViewModel() {
        viewModel = CourseViewModelHelper.obtainViewModel(this)
    }

    /**
     * Posts progress only when both ids are non-empty. For example, a null classId becomes "" and
     * skips the call.
     */
    private fun loadPracticeInfo() {
        val classId = practiceBundle?.classId ?: ""
        val batchId = practiceBundle?.moduleId ?: ""
        if (classId.isNotEmpty() && batchId.isNotEmpty()) {
            viewModel?.postCytaNoProgress(classId, batchId)
        }
    }

    /**
     * The back action of the toolbar goes through onBackPressed, so it follows the same reattempt
     * handling as the system back button.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        UiUtils.setupBackToolbar(toolbar, "", "").setOnClickListener { onBackPressed() }
        progressBar = findViewById(com.dornerio.study_module.R.id.progressPb)
        setSupportActionBar(toolbar)
    }

    /**
     * Builds the request bundle from practiceBundle. classId and moduleId must be present, while a
     * missing parentId or parentType becomes an empty string.
     */
    private fun loadPracticeQuestions() {
        val bundle = CytaNoBundle(
            classId = practiceBundle!!.classId!!,
            moduleId = practiceBundle!!.moduleId!!,
            isFromMasterclass = practiceBundle!!.isFromMasterclass,
            parentId = practiceBundle!!.parentId ?: "",
            parentType = practiceBundle!!.parentType ?: "",
            isSuper = isSuper,
            goalId = goalId,
            goalTitle = goalTitle
        )

        // The stored preference is mapped to a language code before the request, and the menu is
        // rebuilt after the change.
        val lang = AppPreferences.getPreferredPracticeLang()
        languageCode = LanguageMapCodeUtil.getLangCodeFromLanguage(lang).toString()

        invalidateOptionsMenu()

        if (practiceBundle != null) {
            viewModel?.loadPracticeQuestions(bundle, getLessonId(), languageCode)
        }
    }

    /**
     * The question, analysis and reattempt fragments all share fragment_container_fl. A new
     * fragment gets the activity's intent extras as arguments.
     */
    private fun initQuestionFragment() {
        var fragment = supportFragmentManager.findFragmentByTag(CytaNoFragment.tag)
                as CytaNoFragment?
        if (fragment == null) {
            fragment = CytaNoFragment.newInstance(intent.extras)
            FragmentUtils.addFragment(
                this,
                R.id.fragment_container_fl,
                fragment,
                CytaNoFragment.tag
            )
        }
        questionFragment = fragment
    }

    private fun showQuestionFragment() {
        questionFragment?.let {
            FragmentUtils.showFragment(this, it)
        }
    }

    private fun hideQuestionFragment() {
        questionFragment?.let {
            FragmentUtils.hideFragment(this, it)
        }
    }

    private fun initPracticeFragment() {
        var fragment = supportFragmentManager.findFragmentByTag(CytaNoAnalysisFragment.screenTag)
                as CytaNoAnalysisFragment?
        if (fragment == null) {
            fragment = CytaNoAnalysisFragment.newInstance(intent.extras)
            FragmentUtils.addFragment(
                this,
                R.id.fragment_container_fl,
                fragment,
                CytaNoAnalysisFragment.screenTag
            )
        }
        analysisFragment = fragment
    }

    private fun showAnalysisFragment() {
        analysisFragment?.let { fragment ->
            FragmentUtils.showFragment(this, fragment)
        }
    }

    private fun hideAnalysisFragment() {
        analysisFragment?.let { fragment ->
            FragmentUtils.hideFragment(this, fragment)
        }
    }

    private fun hideReattemptFragment() {
        reattemptFragment?.let {
            FragmentUtils.hideFragment(this, it)
        }
    }

    private fun showReattemptFragment() {
        reattemptFragment?.let { fragment ->
            FragmentUtils.showFragment(this, fragment)
        }
    }

    private fun initReattemptFragment(mode: Boolean) {
        var fragment = supportFragmentManager.findFragmentByTag(ReattemptPracticeFragment.getLogTag())
                as ReattemptPracticeFragment?
        if (fragment == null) {
            fragment = ReattemptPracticeFragment.newInstance(intent.extras, mode)
            FragmentUtils.addFragment(
                this,
                R.id.fragment_container_fl,
                fragment,
                ReattemptPracticeFragment.getLogTag()
            )
        }
        reattemptFragment = fragment
    }

    /**
     * Shows the progress container and hides both empty-state containers, so only one state view
     * shows at a time.
     */
    private fun showLoading() {
        findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility = View.VISIBLE
        // Also hide any previous state views
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoadingViews() {
        // Hide loading progress
        findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility = View.GONE
        // Also hide any previous error views
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Skips the update when the menu has no calculator item.
     */
    private fun updateCalcMenuItem(menu: Menu) {
        menu.findItem(com.dornerio.tbapp.ui.R.id.course_practice_menu_calc)?.let {
            it.isVisible = calcMenuVisible
        }
    }

    private fun setLangIcon() {
        langMenuItem?.setIcon(com.dornerio.tbapp.resource_module.R.drawable.ic_universal_lang)
    }

    /**
     * Builds an event only for bundles whose parentType is "galveVan", and only when the loaded
     * response carries a practice title.
     */
    private fun sendIssueReportEvent(selectedOptionText: String, reportText: String) {
        if (practiceBundle?.parentType == "galveVan") {
            val practiceTitle = responses?.practiceInfoResponse?.data?.practice?.title
            val event = practiceTitle?.let {
                val eventAttrs = EntityIssueReportedEventAttributes(
                    moduleId,
                    practiceTitle,
                    "Question",
                    selectedOptionText,
                    reportText,
                    "Study Lesson Practice Internal",
                    "GalveVan",
                    "",
                    "Submit"
                )
                EntityIssueReportedEvent(eventAttrs, false)
            }
            Analytics.trackEvent(event, baseContext)
        }
    }

    private fun updateLangMenuItem(menu: Menu) {
        menu.findItem(com.dornerio.tbapp.ui.R.id.course_practice_menu_lang)?.let {
            it.isVisible = langMenuVisible
        }
    }

    private fun updateDrawerMenuItem(menu: Menu) {
        menu.findItem(com.dornerio.tbapp.ui.R.id.course_practice_menu_drawer)?.let {
            it.isVisible = drawerMenuVisible
        }
    }


    /**
     * The drawer item always becomes visible. The language and calculator flags change only when
     * the response has a value, so a null keeps the old one. For example, after resetMenuFlags,
     * showLanguageIcon true with a null showCalc shows the language item while the calculator
     * stays hidden.
     */
    private fun updateMenuFlags() {
        drawerMenuVisible = true

        val showLang = responses?.showLanguageIcon
        val showCalc = responses?.practiceInfoResponse
            ?.data
            ?.practice
            ?.showCalc

        showLang?.let { langMenuVisible = it }
        showCalc?.let { calcMenuVisible = it }

        invalidateOptionsMenu()
    }

    /**
     * Used for the analysis view, where all three actions are hidden.
     */
    private fun resetMenuFlags() {
        drawerMenuVisible = false
        langMenuVisible = false
        calcMenuVisible = false
        invalidateOptionsMenu()
    }


    /**
     * Used for the reattempt view. It hides the drawer item, sets the language item from the
     * response and leaves the calculator flag unchanged.
     */
    private fun resetMenuFlagsFromResponses() {
        drawerMenuVisible = false
        val showLang = responses?.showLanguageIcon
        showLang?.let { langMenuVisible = it }
        invalidateOptionsMenu()
    }


    /**
     * Restarts with the same intent and extras, so the new instance goes through readIntentExtras
     * and loads everything again.
     */
    private fun restartActivity() {
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        finish()
        startActivity(intent)
    }


    /**
     * Runs on progressSignal. With a lesson bundle the screen finishes, and reopens the lesson
     * list first only for a sub-module launch. Outside GalveVan it switches to the analysis view.
     */
    private fun handleExit() {
        if (lessonBundle != null) {
            if (fromSubModuleList) {
                finish()
                LessonsExploreActivity.launch(this, lessonBundle!!.courseId, lessonBundle!!.lessonId)
            } else {
                finish()
            }
        } else if (!isFromGalveVan) {
            resetMenuFlags()
            initPracticeFragment()
        } else {
            // For GalveVan, a practice already attempted in the lesson goes back to the reattempt
            // view. Otherwise the view model is asked to reattempt, and its result reaches
            // onReattemptReady through reattemptResultLiveData.
            if (viewModel?.practiceResponses?.isPracticeAttemptedInLesson == true) {
                if (reattemptFragment != null) showReattemptFragment()
                else initReattemptFragment(reattemptMode)
                reattemptActive = false
                resetMenuFlagsFromResponses()
            } else {
                practiceBundle?.let { viewModel?.reattemptPractice(it) }
            }
        }
    }

    /**
     * Sent only for galveVan parents. Missing titles, ids and names become empty strings, so the
     * attributes are never null.
     */
    private fun sendReattemptedAnalytics() {
        if (practiceBundle?.parentType == "galveVan") {
            val attributes = GalveVanPracticeReattemptedEventAttributes().apply {
                clickText = responses?.practiceInfoResponse?.data?.practice?.title.orEmpty()
                entityID = practiceBundle?.moduleId.orEmpty()
                label = practiceBundle?.chapterName.orEmpty()
                screen = "Study Lesson Practice Internal-  ${AppPreferences.getGalveVanGroupName()}"
                entityName = responses?.practiceInfoResponse?.data?.practice?.title.orEmpty()
                type = "Free"
                target = ""
                category = practiceBundle?.category ?: ""
            }
            val event = GalveVanPracticeReattemptedEvent(attributes, null)
            Analytics.trackEvent(event, baseContext)
        }
    }

    /**
     * The loading views are hidden for every success. Only a CytaNoResponses payload is stored and
     * applied, and any other payload type is ignored.
     */
    private fun handleSuccess(success: RequestResult.Success<*>) {

        // ✅ Hide loading first
        hideLoadingViews()

        if (success.data is CytaNoResponses) {
            responses = success.data
            handleResponses(responses!!)
        }
    }

    private fun showLoadingState() {
        showLoading()
    }

    /**
     * Every result from resultLiveData passes through here.
     */
    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * The event is sent before restartActivity, because the restart finishes this instance.
     */
    private fun onReattemptReady() {
        sendReattemptedAnalytics()
        restartActivity()
    }

    private fun refreshPracticeData() {
        practiceBundle?.let { viewModel?.refreshPractice(it) }
    }

    /**
     * Applies a reattempted question. The question fragment is updated only while it is added,
     * then the drawer that was attached is updated.
     */
    private fun updateQuestionInFragments(question: CytaNoQuestion) {
        questionFragment?.takeIf { it.isAdded }?.onQuestionReattempted(question)

        if (!isFromGalveVan) {
            practiceFragment.updateQuestion(question)
        } else {
            revampFragment.onQuestionChanged(question)
        }
    }

    /**
     * Same path as updateQuestionInFragments, but calls onQuestionSubmitted for a bookmark signal.
     */
    private fun showQuestionInFragments(question: CytaNoQuestion) {
        questionFragment?.takeIf { it.isAdded }?.onQuestionSubmitted(question)

        if (!isFromGalveVan) {
            practiceFragment.updateQuestion(question)
        } else {
            revampFragment.onQuestionChanged(question)
        }
    }

    /**
     * When the question fragment does not exist yet, it is only created, and onQuestionNoOp is not
     * called for this question.
     */
    private fun handleQuestionSelected(question: CytaNoQuestion) {
        updateMenuFlags()

        if (questionFragment != null) {
            showQuestionFragment()
            hideAnalysisFragment()
            questionFragment?.onQuestionNoOp(question)
        } else {
            initQuestionFragment()
        }
    }

    private fun showLanguageDialog() {
        val languageBottomSheet = LanguageBottomSheet()
        languageBottomSheet.show(supportFragmentManager, languageBottomSheet.tag)
    }

    /**
     * Picks the view for a loaded response. GalveVan with an attempt in the lesson shows
     * reattempt. Outside GalveVan, a submitted practice with should_show false shows analysis.
     * Every other case shows the questions. For example, a lesson launch with should_show true and
     * practiceAttempted true still shows the questions.
     */
    private fun handleResponses(responses: CytaNoResponses) {
        val submitted = responses.practiceAttempted
        val attemptInLesson = responses.isPracticeAttemptedInLesson
        // The progress maximum equals the number of loaded questions.
        progressBar.max = responses.questionsResponse.cytaNoQuestions.size

        // Post event if the practice was attempted in lesson and a lesson bundle exists
        if (attemptInLesson && lessonBundle != null) {
            EventBus.getDefault().post(ModuleAlreadyAttemptedParams(moduleId))
        }

        // The question fragment is shown or created before the branches, so it exists even when a
        // branch then hides it.
        if (questionFragment != null) showQuestionFragment() else initQuestionFragment()
        updateMenuFlags()

        if (isFromGalveVan) {
            if (attemptInLesson) {

                if (reattemptFragment != null) showReattemptFragment()
                else initReattemptFragment(reattemptMode)

                hideQuestionFragment()
                resetMenuFlagsFromResponses()

            } else {

                if (questionFragment != null) showQuestionFragment()
                else initQuestionFragment()

                hideReattemptFragment()
                // The menu flags are applied the same way as in the plain question view.
                updateMenuFlags()   // same as normal mode
            }

        } else if (submitted && !shouldShow) {

            val frag = analysisFragment
            if (frag != null) showAnalysisFragment() else initPracticeFragment()

            hideQuestionFragment()
            // All menu actions are hidden while the analysis view is shown.
            resetMenuFlags()

        } else {

            val frag = questionFragment
            if (frag != null) showQuestionFragment() else initQuestionFragment()

            hideAnalysisFragment()
            updateMenuFlags()
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
    }

    /**
     * Attached once in init with this activity as the lifecycle owner, so each callback runs only
     * while the activity is active.
     */
    private fun initViewModelObservers() {
        viewModel?.apply {

            /* ────────────────────────────── UI CONTROL ────────────────────────────── */

            refreshSignal.observe(this@CytaNoActivity) {
                closeDrawer()
            }

            questionSignal.observe(this@CytaNoActivity) { question ->
                if (question != null) {
                    questionFragment?.scrollToQuestionPosition(question)
                    closeDrawer()
                }
            }

            secondaryQuestionSignal.observe(this@CytaNoActivity) { question ->

                if (question != null) {
                    // This marks that the question came from the reattempt view, so back returns
                    // to it. The reattempt fragment is hidden and the question fragment shown.
                    reattemptActive = true
                    questionFragment?.scrollToQuestionPosition(question)

                    reattemptFragment?.let {
                        FragmentUtils.hideFragment(this@CytaNoActivity, it)
                    }

                    questionFragment?.let {
                        FragmentUtils.showFragment(this@CytaNoActivity, it)
                    }

                }

                // The menu flags are updated even when the signal carries null.
                updateMenuFlags()
            }

            /* ─────────────────────────────── DATA FLOW ─────────────────────────────── */

            currentQuestionLiveData.observe(this@CytaNoActivity) { question ->
                handleQuestionSelected(question)
            }

            progressSignal.observe(this@CytaNoActivity) {
                handleExit()
            }

            bookmarkQuestionSignal.observe(this@CytaNoActivity) { question ->
                showQuestionInFragments(question)
            }

            continueQuestionSignal.observe(this@CytaNoActivity) { question ->
                updateQuestionInFragments(question)
            }

            resultLiveData.observe(this@CytaNoActivity) { result ->
                handleRequestResult(result)
            }

            /* ─────────────────────────────── ACTION SIGNALS ─────────────────────────────── */

            openSignal.observe(this@CytaNoActivity) {

                // Reuses or creates the reattempt fragment, but does not call
                // showReattemptFragment on it.
                reloadReattemptFragment()
                resetMenuFlagsFromResponses()
            }

            // A bookmark change asks the view model to refresh the practice with the same bundle.
            bookmarkSignal.observe(this@CytaNoActivity) {
                refreshPracticeData()
            }

            reattemptResultLiveData.observe(this@CytaNoActivity) {
                onReattemptReady()
            }

            quizLanguageSavedLiveData.observe(this@CytaNoActivity) {
                closeDrawer()
            }
        }
    }

    /**
     * When a GalveVan question was opened from the reattempt view, back returns to that view
     * instead of leaving the screen.
     */
    override fun onBackPressed() {
        // If coming from Study Tab and reattempt view is active,
        // switch back to reattempt fragment instead of closing activity
        if (isFromGalveVan && reattemptActive) {
            showReattemptFragment()
            resetMenuFlagsFromResponses()
            reattemptActive = false
            return
        }
        super.onBackPressed()
    }


    /**
     * Labels the purchase with the analysis screen name before starting the payment flow.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val launcher = openAllPaymentIntentContract
        purchaseModel.screen = "Practice-Analysis"
        launcher.launchAllPayments(purchaseModel)
    }

    /**
     * The launch helpers all put the bundle under CytaNoFragment.courseBundleKey and differ only
     * in the extra flags that readIntentExtras reads.
     */
    companion object LAUNCHER {
        val instanceFromGalveVanKey: String = "instance_from_galvevan"
        val reattemptModeKey: String = "reattempt_mode"

        /**
         * Puts only the bundle, so the screen starts outside GalveVan, with no lesson, should_show
         * false and reattempt mode off.
         */
        fun launch(context: Context, bundle: CytaNoNewBundle) {
            val intent = Intent(context, CytaNoActivity::class.java)
            val data = Bundle()
            data.putParcelable(CytaNoFragment.courseBundleKey, bundle)
            intent.putExtras(data)
            context.startActivity(intent)
        }

        /**
         * Passes the lesson bundle, which may be null, along with the should_show flag. The
         * sub-module flag is left unset, so exit simply finishes.
         */
        fun launchFromLesson(
            context: Context,
            bundle: CytaNoNewBundle,
            shouldShow: Boolean,
            lesson: LessonBundle?
        ) {
            val intent = Intent(context, CytaNoActivity::class.java)
            val data = Bundle()
            data.putParcelable(CytaNoFragment.courseBundleKey, bundle)
            data.putBoolean("should_show", shouldShow)
            data.putParcelable(CytaNoFragment.lessonBundleKey, lesson)
            intent.putExtras(data)
            context.startActivity(intent)
        }

        /**
         * Used by relaunchAfterPayment as well. Both flags are always written, so readIntentExtras
         * reads them as given.
         */
        fun launchFromGalveVan(
            context: Context,
            bundle: CytaNoNewBundle,
            instanceFromGalveVan: Boolean,
            isReattempt: Boolean
        ) {
            val intent = Intent(context, CytaNoActivity::class.java)
            val data = Bundle()
            data.putParcelable(CytaNoFragment.courseBundleKey, bundle)
            data.putBoolean(instanceFromGalveVanKey, instanceFromGalveVan)
            data.putBoolean(reattemptModeKey, isReattempt)
            intent.putExtras(data)
            context.startActivity(intent)
        }

        /**
         * Same extras as launchFromLesson plus is_from_sub_module_list set to true, which makes
         * handleExit reopen LessonsExploreActivity for the lesson.
         */
        fun launchFromSubModuleList(
            context: Context,
            bundle: CytaNoNewBundle,
            shouldShow: Boolean,
            lessonBundle: LessonBundle?
        ) {
            val intent = Intent(context, CytaNoActivity::class.java)
            val data = Bundle()
            data.putParcelable(CytaNoFragment.courseBundleKey, bundle)
            data.putBoolean("should_show", shouldShow)
            data.putParcelable(CytaNoFragment.lessonBundleKey, lessonBundle)
            data.putBoolean("is_from_sub_module_list", true)
            intent.putExtras(data)
            context.startActivity(intent)
        }

        /** Opens a practice of a lesson (see launchFromLesson). */
        fun start(context: Context, bundle: CytaNoNewBundle, shouldShow: Boolean, lesson: LessonBundle?) =
            launchFromLesson(context, bundle, shouldShow, lesson)

        /** The key of the study-tab flag in the screen's arguments. */
        fun getIsGalveVanPracticeKey(): String = instanceFromGalveVanKey
    }
}
