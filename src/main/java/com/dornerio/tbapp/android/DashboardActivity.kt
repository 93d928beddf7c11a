package com.dornerio.tbapp.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseCatalog
import app.courses2.CoursesFragment
import app.dashboard2.DashboardViewModelProvider
import app.databinding5.DashboardBinding
import app.diffutil.ExploreTestSeriesFragment
import app.galvevan.GalveVanFragment
import app.goalstate.AppPreferences
import app.home.list.DashboardTipsPopup
import app.redeem.RedeemFragment
import app.referral2.ReferralsFragment
import app.settings.SettingsFragment
import app.valtara.AppContextProvider
import app.valtara.DeepLinkUris
import com.dornerio.study_module.ui.chapterScreen.ChapterActivity
import com.dornerio.study_module.ui.subjectScreen.SubjectActivity
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.changeLanguage.ChangeLanguageActivity
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.current_affairs.CurrentAffairsActivity
import com.dornerio.tbapp.android.current_affairs.CurrentAffairsStartBundleWrapper
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizListActivity
import com.dornerio.tbapp.android.discuss.DiscussActivity
import com.dornerio.tbapp.android.downloads.DownloadCourseActivity
import com.dornerio.tbapp.android.home.dashboard.DashboardAdapter
import com.dornerio.tbapp.android.home.dashboard.DashboardFragment
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.models.DrawerListItemData
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.tbmoney.TransactionReceiptActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.vault.reported_questions.ReportedQuestionsActivity
import com.dornerio.tbapp.base_course.dalreLio.DalreLioActivity
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.CABundle
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.pyp_submodule.pdfviewer.PreviousYearPaperPDFActivity
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.scholarship_module.scholarshipTest.ScholarshipTestDetailActivity
import com.dornerio.tbapp.select.emistandalone.presentation.EmiDeeplinkActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentReferralInfoActivity
import com.dornerio.tbapp.tb_super.ui.alnolia.AlnoLiaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.GoalAllCaltaZaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GalriTraListActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix.EducatorsActivity
import com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries.SelbeBexListActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import currentaffairs.CaModule
import de.greenrobot.event.EventBus
import deeplink.DeeplinkRouter
import drawer.DrawerAdapter
import quasara.FeedbackSheet
import transactions.TransactionsFragment

/**
 * The home screen: hosts the dashboard fragment (or, for an app link to another of the home's pages, that
 * page's fragment; a link to any other screen opens that screen, see openDeepLink), which gets the starting
 * intent's extras (deep link, goal, bottom-navigation target) as its arguments, under the home's toolbar (the
 * action bar, which the pages title and put their menus on), beside the side menu (the drawer), whose rows come
 * from the hamburger menu reply.
 */
class DashboardActivity : BasePaymentActivity(), HomeScreenView, DrawerAdapter.ItemClickListener {

    override var statusMap: HashMap<String, Boolean>? = null

    private var blogPosts = ArrayList<BlogPost>()
    private var tabPosition = 0
    private var badgeCount = 0
    private var currentExam: String? = null
    private var searchInput: EditText? = null
    private var latestPopupCallback: DashboardAdapter.OnFragmentInteractionListener? = null
    private var tipsPopup: DashboardTipsPopup? = null
    private val tooltipHelper = TooltipHelper()
    private lateinit var binding: DashboardBinding
    private lateinit var drawerAdapter: DrawerAdapter
    private val viewModel by lazy { DashboardViewModelProvider.getDashboardViewModel(this, AppContextProvider.getDashboardDependencies()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.dornerio.tbapp.R.layout.activity_new_dashboard)
        // The home's toolbar is the action bar: the pages set its texts (BaseActivity.setToolBarTitle) and their
        // menus (the dashboard's notifications, the settings' Rate us and Logout) show on it. Its navigation
        // button opens the side menu.
        val toolbar = findViewById<Toolbar>(com.dornerio.tbapp.R.id.toolbar_actionbar)
        setSupportActionBar(toolbar)
        val drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, toolbar, R.string.dash_open_side_menu, R.string.dash_close_side_menu)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        setUpDrawer()
        // A PDF's app link names the PDF; the server answers with the link of what it holds, opened in turn (once:
        // the view model outlives a remade screen).
        viewModel.getPdfDeeplinkLiveData().observe(this) { link ->
            link?.let {
                viewModel.getPdfDeeplinkLiveData().value = null
                openDeepLink(it, null)
            }
        }
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // An app link (ApplinkActivity hands app links on as the data) to one of the home's pages opens that
            // page; a link to another screen opens it over the dashboard.
            val page = homePage(intent.data)
            val fragment = page ?: DashboardFragment()
            fragment.arguments = intent.extras
            showPage(fragment)
            if (page == null && intent.data != null) openDeepLink(intent.dataString, intent.extras)
        }
    }

    /** The pages' pass offers and notices post their pass events on the event bus: the home takes them while it is shown. */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        purchaseModel.screen = Analytics.getCurrentScreenName()
        openAllPaymentIntentContract.launchAllPayments(purchaseModel)
    }

    /**
     * The page of the home screen that a link names, or null: the pages Common.getScreenName names, the courses
     * page (which takes its title from a HomeScreenView host) and the study home, a page nothing else hosts.
     */
    private fun homePage(uri: Uri?): Fragment? = when {
        DeepLinkUris.isSettingsUri(uri) -> SettingsFragment()
        DeepLinkUris.isTransactionsUri(uri) -> TransactionsFragment()
        DeepLinkUris.isReferralUri(uri) -> ReferralsFragment()
        DeepLinkUris.isEcardPromoUri(uri) -> RedeemFragment()
        DeepLinkUris.isTestSeriesListUri(uri) -> ExploreTestSeriesFragment()
        DeepLinkUris.isCoursesListUri(uri) -> CoursesFragment.newInstance()
        DeepLinkUris.isStudyHomeUri(uri) -> GalveVanFragment.create(false)
        else -> null
    }

    /**
     * The side menu's rows come from the hamburger menu reply, which is saved (when it fails, they show without its pass
     * text); a dashboard started back from a page that the menu opened (the extra CourseCatalog.remoteConfigKey) shows
     * the saved reply without asking again.
     */
    private fun setUpDrawer() {
        drawerAdapter = DrawerAdapter(this, this)
        findViewById<RecyclerView>(com.dornerio.tbapp.R.id.drawer_list).apply {
            layoutManager = LinearLayoutManager(this@DashboardActivity)
            adapter = drawerAdapter
        }
        if (intent.getBooleanExtra(CourseCatalog.remoteConfigKey, false)) {
            showDrawerRows(AppPreferences.getHamburgerData())
            return
        }
        viewModel.getDashboardHamburgerLiveData().observe(this) { result ->
            if (result is RequestResult.Success) {
                val reply = result.data as HamburgerDataResponse
                AppPreferences.saveHamburgerData(reply)
                showDrawerRows(reply)
            } else if (result is RequestResult.Error) {
                showDrawerRows(null)
            }
        }
        viewModel.getDashboardHamburgerData()
    }

    /** The rows that the drawer's holders and this activity's row handler name, with the reply's pass text. */
    private fun showDrawerRows(reply: HamburgerDataResponse?) {
        drawerAdapter.submitList(listOf(
            DrawerListItemData(getString(R.string.dash_title_pass), passExpiryDays = reply?.data?.pass),
            DrawerListItemData(getString(R.string.dash_title_refer_earn)),
            DrawerListItemData(getString(R.string.dash_title_language), selectedLanguage = AppPreferences.getPrefLanguage()),
            DrawerListItemData(getString(R.string.dash_title_theme))
        ))
    }

    override fun onRowClick(label: String) {
        binding.drawerLayout.closeDrawers()
        when (label) {
            getString(R.string.dash_title_pass) -> PassesActivity.start(this)
            getString(R.string.dash_title_refer_earn) -> showPage(ReferralsFragment())
            // The language choice goes back to a dashboard that keeps the saved menu (dashboard_navigation).
            getString(R.string.dash_title_language) ->
                startActivity(Intent(this, ChangeLanguageActivity::class.java).putExtra("dashboard_navigation", true))
        }
    }

    override fun onUrlClick(url: String) {
        binding.drawerLayout.closeDrawers()
        openDeepLink(url, null)
    }

    /** The theme switch: the chosen theme is stored as a manual choice, and the screen is made again in it. */
    override fun onToggled(value: Boolean) {
        AppPreferences.setManuallyThemeChanged(true)
        AppPreferences.setTheme(if (value) 1 else 0)
        recreate()
    }

    /**
     * Shows a page of the home screen (one the side menu or a link names) in place of the current one, at once: a link's
     * screen opened right after asks for the page shown (getCurrentFragment).
     */
    private fun showPage(fragment: Fragment) {
        setToolBarTitle("", "") // the page shown sets its own title
        supportFragmentManager.beginTransaction()
            .replace(com.dornerio.tbapp.R.id.fragment_container, fragment)
            .commitNow()
    }

    override fun showTab(position: Int) = setTabPosition(position)

    override fun setTabPosition(position: Int) {
        tabPosition = position
    }

    /** Destinations are other screens here: the id is handed on as the "destId" extra of a new dashboard. */
    override fun navigateTo(destId: Int, bundle: Bundle?) {
        val extras = bundle ?: Bundle()
        extras.putInt("destId", destId)
        start(this, extras)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showTitle(title: String) {
        setTitle(title)
        supportActionBar?.title = title
    }

    /** Rebuilds the dashboard fragment with the activity's extras. */
    override fun refresh() {
        val fragment = DashboardFragment()
        fragment.arguments = intent.extras
        showPage(fragment)
    }

    override fun getCurrentFragment(): Fragment =
        supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragment_container)!!

    /** The page starts screens through this activity (all masterclass series, request 110); their results go on to the page. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragment_container)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getBlogPosts(): ArrayList<BlogPost> = blogPosts

    override fun showBlogPosts(blogPosts: ArrayList<BlogPost>?) {
        this.blogPosts = blogPosts ?: ArrayList()
    }

    /**
     * Opens a supported app link (DeepLinkUris.isSupportedDeepLink) at its screen, with the values DeepLinkUris'
     * getters take from it: a page of the home in place of the current one (with the bundle as its arguments),
     * another screen through its own start method. Tests and doubts go to the project's deep link router; a link
     * whose screen or values the code does not tell (a mock test, the cart, a home tab, a daily quiz's subject or
     * start, completed lessons, other practice paths) stays on the home screen.
     */
    override fun openDeepLink(deepLinkString: String?, bundle: Bundle?) {
        if (deepLinkString.isNullOrEmpty()) return
        val uri = Uri.parse(deepLinkString)
        homePage(uri)?.let { page ->
            page.arguments = bundle
            showPage(page)
            return
        }
        when {
            DeepLinkUris.isBlogPostUri(uri) || DeepLinkUris.isWebBlogUri(uri) ->
                startActivity(Intent(this, BlogPostActivity::class.java).setAction(Intent.ACTION_VIEW).setData(uri))
            DeepLinkUris.isTestAnalysisUri(uri) -> TestAnalysis2Activity.launchFromDeeplink(this, DeepLinkUris.getTestAnalysisId(uri))
            DeepLinkUris.isTestSolutionUri(uri) -> TestAnalysis2Activity.launchFromDeeplink(this, DeepLinkUris.getTestSolutionId(uri))
            DeepLinkUris.isReportedQuestionUri(uri) -> startActivity(Intent(this, ReportedQuestionsActivity::class.java)
                .putExtra(ReportedQuestionsActivity.QUESTION_ID_EXTRA, DeepLinkUris.getReportedQuestionId(uri)))
            DeepLinkUris.isDailyQuizAllUri(uri) -> DailyQuizListActivity.start(this, DeepLinkUris.getThirdSegmentOrEmpty(uri))
            // A dated quiz link goes to the current affairs module's route, which starts that day's quiz.
            DeepLinkUris.isDailyQuizQuizzesUri(uri) -> DeepLinkUris.getDate(uri)?.let { CaModule.initCAChannel(Pair(this, CABundle(it))) }
                ?: openCurrentAffairs(CurrentAffairsActivity.TAB_QUIZZES)
            DeepLinkUris.isDailyQuizArticlesUri(uri) || DeepLinkUris.isNewsFeedUri(uri) -> openCurrentAffairs(CurrentAffairsActivity.TAB_NEWS)
            DeepLinkUris.isDailyQuizVideosUri(uri) -> openCurrentAffairs(CurrentAffairsActivity.DEFAULT_TAB)
            DeepLinkUris.isCoursesRootUri(uri) -> CourseActivity.start(this, "", DeepLinkUris.getCourseIdFromPath(uri))
            DeepLinkUris.isCourseDashboardUri(uri) -> openBoughtCourse(uri, 0)
            DeepLinkUris.isCourseScheduleUri(uri) -> openBoughtCourse(uri, 1)
            DeepLinkUris.isCourseAnnouncementsUri(uri) -> openBoughtCourse(uri, 2)
            DeepLinkUris.isDownloadsUri(uri) -> DownloadCourseActivity.start(this)
            DeepLinkUris.isCourseNotesUri(uri) -> IxbeVexNotesActivity.openEntityNotes(context = this, entityId = DeepLinkUris.getNotesId(uri),
                entityTitle = "", courseName = "", productId = DeepLinkUris.getCourseIdFromPath(uri))
            DeepLinkUris.isCourseVideosUri(uri) -> CourseVideoActivity.launch(this, DeepLinkUris.getCourseIdFromPath(uri),
                DeepLinkUris.getVideoIdFromPath(uri), true, "deeplink", null, null, null, null)
            DeepLinkUris.isCourseDiscussUri(uri) -> DiscussActivity.start(this, DeepLinkUris.getDiscussTopicUrl(uri))
            DeepLinkUris.isDiscussRootUri(uri) -> DiscussActivity.start(this, DeepLinkUris.getDiscussHomeUrl(uri))
            DeepLinkUris.isDiscussListUri(uri) -> DiscussActivity.start(this, DeepLinkUris.getDiscussTagUrl(uri))
            DeepLinkUris.isDiscussDetailShortUri(uri) -> DiscussActivity.start(this, DeepLinkUris.getDiscussPageUrl(uri))
            DeepLinkUris.isDiscussThreadUri(uri) -> DiscussActivity.start(this, DeepLinkUris.getDiscussPostUrl(uri))
            DeepLinkUris.isTestSeriesDetailUri(uri) -> TestSeriesSectionsActivity.start(this, DeepLinkUris.getTestSeriesId(uri))
            DeepLinkUris.isChangeLanguageUri(uri) -> startActivity(Intent(this, ChangeLanguageActivity::class.java))
            DeepLinkUris.isDalreLioUri(uri) || DeepLinkUris.isDalreLioItemUri(uri) ->
                DeepLinkUris.getDalreLioPath(uri).let { DalreLioActivity.openModule(this, it.first, it.third, null, null) }
            DeepLinkUris.isScholarshipTestUri(uri) -> startActivity(Intent(this, ScholarshipTestDetailActivity::class.java)
                .putExtra("scholarship_id", DeepLinkUris.getSecondSegmentOrEmpty(uri)))
            DeepLinkUris.isPypPdfUri(uri) -> PreviousYearPaperPDFActivity.launch(this, DeepLinkUris.getPdfId(uri), DeepLinkUris.getThirdSegmentOrEmpty(uri), true)
            DeepLinkUris.isPdfActivityUri(uri) ->
                viewModel.getPdfActivityDeeplink(DeepLinkUris.getSecondSegmentOrEmpty(uri), DeepLinkUris.getQueryParameterSafely(uri, "type"))
            DeepLinkUris.isDorbeRelUri(uri) -> SeriesDetailsTabActivity.start(this, DeepLinkUris.getDorbeRelId(uri))
            // As ApplinkActivity reads a four-part masterclass link: the series, then the lesson last.
            DeepLinkUris.isMasterclassUri(uri) ->
                LessonsExploreActivity.start(this, DeepLinkUris.getMasterclassSeriesId(uri), DeepLinkUris.getFourthSegmentOrEmpty(uri), "")
            DeepLinkUris.isMasterclassSupergroupUri(uri) -> AllMasterclassSeriesActivity.start(this, DeepLinkUris.getMasterclassSupergroupId(uri))
            DeepLinkUris.isGalveVanLessonUri(uri) ->
                LessonsExploreActivity.launchFromGalveVan(this, DeepLinkUris.getSectionId(uri), DeepLinkUris.getStudyLessonId(uri), "")
            DeepLinkUris.isGalveVanSubjectUri(uri) -> SubjectActivity.startWithSubject(this, DeepLinkUris.getSubjectId(uri), "")
            DeepLinkUris.isGalveVanChapterUri(uri) ->
                ChapterActivity.start(this, ChapterPageBundle(chapterId = DeepLinkUris.getStudyChapterId(uri), subjectId = DeepLinkUris.getSubjectId(uri)))
            // Practice paths: the subject's or the chapter's page on its practice screen.
            DeepLinkUris.isStudyPracticeSubjectsUri(uri) -> SubjectActivity.startWithSubject(this, DeepLinkUris.getStudyPracticePath(uri).third, "practice")
            DeepLinkUris.isStudyPracticeChapterDetailUri(uri) -> ChapterActivity.start(this, ChapterPageBundle(
                chapterId = DeepLinkUris.getSegmentAt(uri, 5), subjectId = DeepLinkUris.getSegmentAt(uri, 3), defaultScreen = "practice"))
            DeepLinkUris.isGoalChapterUri(uri) -> ChapterActivity.start(this, ChapterPageBundle(chapterId = DeepLinkUris.getSegmentAt(uri, 5),
                subjectId = DeepLinkUris.getSegmentAt(uri, 3), isSuper = true, goalId = DeepLinkUris.getGoalId(uri)))
            DeepLinkUris.isGoalMasterclassLessonUri(uri) -> LessonsExploreActivity.start(this, DeepLinkUris.getFourthSegmentOrEmpty(uri),
                DeepLinkUris.getGoalMasterclassLessonId(uri), "", isDalteVia = true, goalId = DeepLinkUris.getGoalId(uri))
            DeepLinkUris.isGoalDoubtUri(uri) -> DeepLinkUris.getGoalId(uri).let { goalId ->
                DoubtsActivity.start(this, DoubtsBundle(goalId, "goal"), DoubtsOnAnalysisResultInformation(null), true, DoubtGoalBundle(goalId, null), true)
            }
            DeepLinkUris.isGoalCaltaZaUri(uri) -> GoalAllCaltaZaActivity.start(this, DeepLinkUris.getGoalId(uri), "", "", "", "")
            DeepLinkUris.isAllCoursesSuperUri(uri) -> AllCoursesActivity.start(this, DeepLinkUris.getGoalIdOrEmpty(uri), "", "", "", "")
            DeepLinkUris.isAllCaltaZaSuperUri(uri) -> GoalAllCaltaZaActivity.start(this, DeepLinkUris.getGoalIdOrEmpty(uri), "", "", "", "")
            DeepLinkUris.isAllTestSeriesSuperUri(uri) -> SelbeBexListActivity.start(this, DeepLinkUris.getGoalIdOrEmpty(uri), "", "", "", "")
            DeepLinkUris.isAllDrariRoSuperUri(uri) -> GalriTraListActivity.start(this, DeepLinkUris.getGoalIdOrEmpty(uri), "", "", "", "", "")
            DeepLinkUris.isGarlaNixSuperUri(uri) -> EducatorsActivity.launch(this, DeepLinkUris.getGoalIdOrEmpty(uri))
            DeepLinkUris.isDirectPayUri(uri) -> AlnoLiaActivity.start(this, DeepLinkUris.getGoalId(uri), subIds = DeepLinkUris.getSubIdsOrEmpty(uri),
                couponCode = DeepLinkUris.getCouponCodeOrEmpty(uri), screen = "Home", directPayment = true)
            DeepLinkUris.isTransactionUri(uri) -> TransactionReceiptActivity.start(this, DeepLinkUris.getSecondSegmentOrEmpty(uri))
            DeepLinkUris.isEmiInstallmentsUri(uri) ->
                EmiDeeplinkActivity.launch(this, DeepLinkUris.getCourseIdFromPath(uri), DeepLinkUris.getThirdSegmentOrNull(uri), null)
            // The referral page after buying a course (select) or a pass.
            DeepLinkUris.isReferralSelectUri(uri) -> PostEnrollmentReferralInfoActivity.start(this, "", "", true, DeepLinkUris.getSecondSegmentOrEmpty(uri))
            DeepLinkUris.isReferralPassUri(uri) -> PostEnrollmentReferralInfoActivity.start(this, "", "", false, "")
            DeepLinkUris.isFeedbackUri(uri) -> FeedbackSheet.ratingHelper.showRatingSheet(this, supportFragmentManager, true, null)
            else -> DeeplinkRouter.handleDeepLink(uri, this)
        }
    }

    /** A bought course's page at a tab: its tabs are the dashboard, the study plan (the schedule) and the announcements. */
    private fun openBoughtCourse(uri: Uri, tab: Int) =
        SelvoLiaActivity.launch(this, SelvoLiaBundle(courseId = DeepLinkUris.getCourseIdFromPath(uri), courseTab = tab))

    private fun openCurrentAffairs(tab: Int) =
        CurrentAffairsActivity.start(this, CurrentAffairsStartBundleWrapper().apply { startTab = tab })

    override fun setBadgeCount(count: Int) {
        badgeCount = count
    }

    override fun setSearchInput(searchInput: EditText?) {
        this.searchInput = searchInput
    }

    override fun setCallback(latestPopupCallback: DashboardAdapter.OnFragmentInteractionListener) {
        this.latestPopupCallback = latestPopupCallback
    }

    override fun getViewModel2(): DashboardTipsPopup? = tipsPopup

    override fun getHostActivity(): AppCompatActivity = this

    override fun setCurrentExam(exam: String) {
        currentExam = exam
    }

    override fun getTooltipHelper(): TooltipHelper = tooltipHelper

    companion object {

        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, DashboardActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * After sign-in the dashboard becomes the root of a new task, so Back does not return to
         * the login screens.
         */
        fun startForOtp(context: Context) {
            val intent = Intent(context, DashboardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
