/*
 * Receives deep-link intents, checks them, and opens the matching screen: home, onboarding or
 * language selection, a course, a test series, a blog, a master class, exam info, or the browser.
 * Slugs are resolved to ids through DashboardViewModel, which answers on LiveData, and the
 * observers turn each answer into a screen launch. The view model must exist before it is
 * observed, so initViewModel always runs before observeViewModel. Each valid link also starts a
 * 10-second timer that opens home, and the timer is cancelled in onDestroy.
 */
package com.dornerio.tbapp.android.applink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import app.browser.ChromeTabHelper
import app.valtara.AppContextProvider
import app.valtara.DeepLinkUris
import app.valtara.NavigationHost
import app.dashboard2.DashboardViewModel
import app.dashboard2.DashboardViewModelProvider
import examinfo.ExamInfoBundle
import app.goalstate.AppPreferences

import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogActivity
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.base.utils.ActivityNameEnum
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity

import java.util.Timer
import java.util.TimerTask

class ApplinkActivity: AppCompatActivity() {

    /**
     * Set by openCourse and read by openSuccessCourse when the course id arrives; it is compared
     * without case against four course kinds, and any other value launches nothing.
     */
    private var courseType = ""
    /**
     * Fallback that opens home if the link is not handled in time
     */
    private var exitTimerTask: TimerTask? = null
    /**
     * Owns exitTimerTask; scheduleFallback replaces it on every call.
     */
    private var exitTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_router)

        // With no network, onCreate goes home before the view model is created, so no observers
        // are registered.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            openHome()
            return
        }

        // If network is available then we will wait on this screen for 10 seconds
        initViewModel()
        // observeViewModel dereferences dashboardViewModel, so initViewModel has to come first.
        observeViewModel()
        // The launching intent goes through onNewIntent, so the first link and later links follow
        // the same path.
        onNewIntent(intent)
    }

    override fun onDestroy() {
        exitTimerTask?.cancel()
        exitTimer?.cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Later getIntent() calls, in handleError and getIntentUrl, then see this link instead of
        // the one that first started the activity.
        setIntent(intent)

        if (intent == null) {
            openHome()

            return
        }

        handleIntent(intent)
    }

    private fun scheduleFallback() {
        // Timer.cancel discards any pending task, so only the newest link's fallback stays
        // scheduled.
        exitTimer?.cancel()
        val timer = Timer()
        exitTimer = timer

        val task = object : TimerTask() {
            override fun run() {
                openHome()
            }
        }

        // The delay is 10000 ms, which is 10 seconds after the link was routed.
        timer.schedule(task, 10000)
        exitTimerTask = task
    }

    private fun handleIntent(intent: Intent) {
        // An invalid link goes home, and no fallback timer is started.
        if (!isValidDeepLink(intent)) {
            openHome()

            return
        }

        // This is reached when onCreate returned early for lack of network and a later link
        // arrives through onNewIntent.
        if (!this::dashboardViewModel.isInitialized) {
            initViewModel()
            observeViewModel()
        }

        val data = intent.data
        // A null type means the path does not start with a known prefix, so the path is treated as
        // an exam slug. A type that has no branch below launches nothing and is left to the
        // fallback timer.
        val deepLinkType = DeepLinkUris.getDeepLinkType(data)

        if (deepLinkType != null) {
            when (deepLinkType) {
                "home", "select", "app_deeplink" -> openHome(data)

                "online-course", "online-coaching" -> openCourse(data)

                "test-series" -> loadTestSeries(
                    DeepLinkUris.getPrefixForTestSeries(
                        data
                    )
                )

                "blog" -> openBlog(data)

                "master-class-series" -> openMasterClass(data)
            }
        } else {
            resolveParentSlug(intent)
        }
        // The fallback is scheduled for every valid link, including those whose screen has already
        // been started.
        scheduleFallback()
    }

    /**
     * Opens the dashboard, onboarding or language selection screen,
     * passing the given link along
     */
    private fun openHome(returnUrl: Uri? = null) {
        // Language selection is checked first; only then do saved target info or finished
        // onboarding choose the dashboard over onboarding.
        val intent = if (Common.isLanguageSelected()) {
            val targetInfoList = AppPreferences.getTargetInfo()
            val isUserOnboardingCompleted = AppPreferences.isUserOnboardingCompleted()
            if (!targetInfoList.isNullOrEmpty() || isUserOnboardingCompleted) {
                // The language is synced only on the way to the dashboard.
                syncUserSession()
                val onboardingIntent = Intent(
                    this,
                        (LegacyModule.application as? NavigationHost)?.getActivityClass(ActivityNameEnum.DashboardActivity)
                )
                onboardingIntent
            } else {
                val itent2 = Intent(
                    this,
                        (LegacyModule.application as? NavigationHost)?.getActivityClass(ActivityNameEnum.OnBoardingActivity)
                )
                itent2
            }
        } else {
            Intent(
                this,
                SelectLangActivity::class.java,
            )
        }

        // The link is passed on as intent data so the next screen can act on it; with the default
        // null, no data is set.
        if (returnUrl != null) {
            intent.data = returnUrl
        }

        startActivity(intent)
    }

    private fun resolveParentSlug(intent: Intent) {
        val data = intent.data

        if (!this::dashboardViewModel.isInitialized) initViewModel()

        val parentSlug = DeepLinkUris.getSegmentAt(data, 0)
        val subject = DeepLinkUris.getSegmentAt(data, 1)

        // The request is made first; its answer arrives through the observer attached below.
        dashboardViewModel.getExamDetailsFromSlug(parentSlug, subject)

        // Observers from earlier calls are removed first, so only the newest link is acted on.
        dashboardViewModel.getExamDetailsLiveData().removeObservers(this)
        // An answer of 1 opens exam info, 2 opens the link in the browser, and any other value
        // goes home with the link.
        dashboardViewModel.getExamDetailsLiveData().observe(this) {
            when (it) {
                1 -> {
                    openExamInfo(parentSlug, subject)
                }
                2 -> {
                    // The fixed URL is used only when the intent had no data.
                    openInBrowser(originalUri = data ?: Uri.parse("https://learning.example"))
                }
                else -> openHome(data)
            }
        }
    }

    private fun observeViewModel() {
        // These are the answers to getCourseIdFromClassesSlug, requested by loadCourse.
        dashboardViewModel.getCourseIdFromSlugLiveData().observe(this@ApplinkActivity) {
            handleResult(it)
        }

        // These are the answers to getTestSeriesIdFromSlug; a null id sends the user home.
        dashboardViewModel.getTestSeriesIdLiveData().observe(this@ApplinkActivity) {
            openTestSeries(it)
        }
    }

    private fun handleResult(data: RequestResult<Any>) {
        when (data) {
            is RequestResult.Loading -> onLoading(data)
            is RequestResult.Success -> openSuccessCourse(data)
            is RequestResult.Error -> handleError(data)
        }
    }

    private fun handleError(data: RequestResult<Any>) {
        // This is the intent stored by setIntent, so home receives the link whose lookup failed.
        val intent = intent
        openHome(intent?.data)
    }

    private fun openSuccessCourse(data: RequestResult.Success<Any>) {
        // The success payload is turned into a string and used as the course id.
        val courseId = data.data.toString()
        if (courseType.equals("SelectCourse", true)) {
            VelviRaActivity.startCourse(
                this,
                courseId,
                false,
                false,
                "Home"
            )
        } else if (courseType.equals("NormalCourse", true)) {
            CourseActivity.startWithPosition(this, "", courseId, false, 0, "");
        } else if (courseType.equals("MSelectCourse", true)) {
            VelviRaActivity.startCourse(
                this,
                courseId,
                false,
                false,
                "Home"
            )
        } else if (courseType.equals("dalteVia", true)) {
            val bundle = DalteViaActivityBundle("", courseId, "")
            // The bundle is handed to LegacyModule as an action rather than being started here.
            LegacyModule.emitAction(Triple(this, bundle, LegacyModule.ACTIONS.START_SUPER_COURSE_ACTIVITY))
        }
    }


    /**
     * A loading result changes nothing; the router layout stays until a result arrives or the
     * fallback fires.
     */
    private fun onLoading(data: RequestResult<Any>) {

    }

    private fun openTestSeries(testSeriesId: String?) {
        if (testSeriesId == null) {
            openHome()
        } else {
            TestSeriesSectionsActivity.start(this, testSeriesId)
        }
    }

    private fun initViewModel() {
        val factory = AppContextProvider.getTBLegacyInstance()
        dashboardViewModel = DashboardViewModelProvider.getDashboardViewModel(
            this,
            factory
        )
    }

    private fun isValidDeepLink(intent: Intent): Boolean {
        // getIntentUrl yields an empty string when the intent is null or the activity was launched
        // from history.
        val intentUrl = getIntentUrl(intent) ?: ""

        // A link with no URI is rejected, even when a deep link URL was stored, so the stored URL
        // alone cannot make it valid.
        val data = intent.data ?: return false

        if (TextUtils.isEmpty(intentUrl)) {
            return false
        }

        val pathSegmentCount = DeepLinkUris.getPathSegmentCount(intent.data)

        // At least one path segment is required.
        if (pathSegmentCount < 1) {
            return false
        }

        return true
    }

    private fun loadCourse(exam: String, subject: String) {
        // The answer comes back through getCourseIdFromSlugLiveData to handleResult.
        dashboardViewModel.getCourseIdFromClassesSlug(exam, subject)
    }

    private fun loadTestSeries(category: String) {
        // The answer comes back through getTestSeriesIdLiveData to openTestSeries.
        dashboardViewModel.getTestSeriesIdFromSlug(category)
    }

    private fun openMasterClass(data: Uri?) {
        if (data == null) {
            openHome()
        }

        // Two segments open the series named by segment 0. Four segments open a lesson, with
        // segment 1 as the parent id and segment 3 as the lesson id. Any other count goes home.
        when (val pathSegmentCount = DeepLinkUris.getPathSegmentCount(data)) {
            2 -> {
                val seriesSlug = DeepLinkUris.getSegmentAt(data, 0)

                SeriesDetailsTabActivity.start(this, seriesSlug)
            }

            4 -> {
                val parentId = DeepLinkUris.getSegmentAt(data, 1)
                val lessonId = DeepLinkUris.getSegmentAt(data, 3)

                LessonsExploreActivity.start(this, parentId, lessonId, "")
            }

            else -> {
                openHome()
            }
        }
    }

    private fun openBlog(data: Uri?) {
        if (data == null) {
            openHome()
        }

        // A single segment is the blog root and opens the "For You" feed; deeper paths open a
        // single post.
        val isDefaultBlogUrl = DeepLinkUris.getPathSegmentCount(data) == 1
        if (isDefaultBlogUrl) {
            BlogActivity.launch(this, "For You")
        } else {
            // The full link is stored and also passed as ACTION_VIEW data to BlogPostActivity.
            AppPreferences.setBlogDeepLinkUrl(data.toString())

            val intent = Intent(this, BlogPostActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.data = data

            startActivity(intent)
        }
    }

    private fun openInBrowser(originalUri: Uri) {
        ChromeTabHelper.openUrl(
            this,
            originalUri.toString()
        )
    }

    private fun openExamInfo(exam: String, subject: String?) {
        val examInfoBundle = ExamInfoBundle(exam, subject)
        // Exam info is started through a LegacyModule action and not by a direct startActivity.
        LegacyModule.emitAction(Triple(this, examInfoBundle, LegacyModule.ACTIONS.START_EXAM_INFO_ACTIVITY))
    }

    /**
     * Reads the course type and slug parts from the link and requests the course id
     */
    private fun openCourse(data: Uri?) {
        if (data == null) {
            openHome()
        }

        // The type is stored so that openSuccessCourse can choose the screen once the course id
        // arrives.
        courseType = DeepLinkUris.getTypeOfCourse(data)

        var exam = ""
        val subject: String
        if (courseType.equals("MSelectCourse", true)) {
            val suffixPrefix = DeepLinkUris.splitOnlineCoachingSlug(data)
            // The slug must split into exactly two parts; otherwise subject is empty and no course
            // request is made.
            if (suffixPrefix.size == 2) {
                exam = suffixPrefix[0]
                subject = suffixPrefix[1]
            } else {
                subject = ""
            }
        } else if (courseType.equals("DalteVia", true)) {
            exam = DeepLinkUris.getPrefixForCourse(data)
            subject = DeepLinkUris.getSuffixForSelectCourse(data)
        } else {
            exam = DeepLinkUris.getPrefixForCourse(data)
            if (courseType.equals("SelectCourse", true)) {
                subject = DeepLinkUris.getSuffixForSelectCourse(data)
            } else {
                subject = DeepLinkUris.getSuffixForCourse(data)
            }
        }

        // Both parts are needed; if either is missing, nothing is requested and only the fallback
        // timer leads home.
        if (exam.isNotEmpty() && subject.isNotEmpty()) {
            loadCourse(exam, subject)
        }
    }

    private fun getIntentUrl(intent: Intent?): String? {
        var deeplinkUrl: String? = ""
        if (intent != null) {
            // The flags are read from the activity's current intent, not from the parameter; after
            // setIntent in onNewIntent the two are the same.
            if (getIntent().flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
                if (intent.data == null) {
                    // No URI on the intent: use the stored deep link URL
                    deeplinkUrl = AppPreferences.getDeepLinkUrl()
                    // clearing AppPreferences
                    AppPreferences.setDeepLinkUrl("")
                } else {
                    deeplinkUrl = intent.data.toString()
                }
            }
        }
        return deeplinkUrl
    }

    /**
     * Stores and applies the current language unless language selection is open
     */
    private fun syncUserSession() {
        // This runs only when a locale manager exists and the language screen is not open, because
        // a null manager makes the comparison false.
        if (LegacyModule.localeManager?.isLanguageSelectionOpened == false) {
            val languageName = LegacyModule.localeManager?.getLanguageName()
            val languageCode = LegacyModule.localeManager?.getLanguageCode()
            AppPreferences.setPrefLanguage(languageName)
            // The locale is applied only when a language code is available.
            if (languageCode != null) LegacyModule.localeManager?.setLanguage(this, languageCode)
        }
    }

    /**
     * Reading this before initViewModel throws, which is why handleIntent and resolveParentSlug
     * check isInitialized first.
     */
    lateinit var dashboardViewModel: DashboardViewModel
}
