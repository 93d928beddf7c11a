/*
 * Shows an enrolled or purchased course in one container fragment and routes the toolbar menu
 * actions for it. onCreate reads the required SelvoLiaBundle extra and opens any deep link
 * screens. It then obtains SelvoLiaViewModel and asks it for course info, access info and the
 * product. The results come back through LiveData observers that set isEnrolled, isPreview,
 * isDalteVia and product, rebuild PurchasedCoursesFragment and refresh the menu. Menu choices call
 * back into the view model, and their results share the course, step back, or show a toast.
 */
package com.dornerio.tbapp.android.selvoLia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.brirerix.BrireRixFragment
import app.aldero.VelviRaViewModel
import app.dailyplan.DailyPlanItemViewModel
import app.dailyplan.DailyPlanItemViewModelFactory
import app.lesson.navigation.SelvoLiaViewModel
import app.lesson.navigation.PurchasedCoursesFragment
import app.image.UiUtils
import app.toast.FragmentUtils
import livedata.LiveDataUtils
import com.dornerio.tbapp.android.courseSearch.CourseSearchActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.BrireRixBundle
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.events.EventSelvoLia
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import de.greenrobot.event.EventBus

class SelvoLiaActivity : BasePaymentActivity() {
    /**
     * Set only by the productResult observer. onCreateOptionsMenu and onFreeDemoClicked check
     * isInitialized before reading it, because reading it earlier throws.
     */
    lateinit var product: Product
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var fragment: PurchasedCoursesFragment
    private var menu: Menu? = null
    /**
     * Updated by both courseInfo and skillCourseFlag, and read when the fragment is rebuilt and
     * when the menu is created.
     */
    private var isEnrolled = false
    /**
     * Comes from the isSkillCourse LiveData and reaches the fragment only on the next rebuild,
     * because that observer does not reload it.
     */
    private var isPreview = false
    /**
     * Starts from the bundle and is later only switched on, by a "goalSubs" entry in servesFrom.
     * It picks the unenroll call, hides sharing and makes onDestroy post OnClose.
     */
    private var isDalteVia = false
    /**
     * Holds the product title once it is loaded; until then the toolbar falls back to the bundle
     * title.
     */
    private var title: String? = null
    private var curriculum: Curriculum? = null
    /**
     * Goal id and title come from the bundle, with null turned into an empty string, and are
     * passed unchanged to each new fragment.
     */
    var goalId = ""
    var goalTitle = ""
    private val velviRaViewModel by viewModels<VelviRaViewModel>()

    companion object {
        // Sets only the bundle extra, so both deep link checks read false and getDailyPlanDate
        // returns null.
        fun launch(context: Context, selvoLiaBundle: SelvoLiaBundle) {
            val intent = Intent(context, SelvoLiaActivity::class.java)
            intent.putExtra("selvoLiaBundle", selvoLiaBundle)
            context.startActivity(intent)
        }

        fun launchWithDeeplinks(context: Context, selvoLiaBundle: SelvoLiaBundle, isLiveClassDeeplinkRequested: Boolean, isLessonDeeplinkRequested: Boolean, dateIfFromDailyPlanDeepLink: String?) {
            val intent = Intent(context, SelvoLiaActivity::class.java)
            intent.putExtra("selvoLiaBundle", selvoLiaBundle)
            intent.putExtra("isLiveClassDeeplink", isLiveClassDeeplinkRequested)
            intent.putExtra("isLessonDeeplink", isLessonDeeplinkRequested)
            // The date extra is left out when null, so the hasExtra test in getDailyPlanDate fails
            // and it returns null.
            if (dateIfFromDailyPlanDeepLink != null) {
                intent.putExtra("dateIfFromDailyPlanDeepLink", dateIfFromDailyPlanDeepLink)
            }
            context.startActivity(intent)
        }

        /** [launch] as the course page, the PDF viewer and the dashboard call it. */
        fun start(context: Context, selvoLiaBundle: SelvoLiaBundle) = launch(context, selvoLiaBundle)
    }

    /**
     * Rereads the current intent on each call, so after onNewIntent it returns the new bundle. The
     * non-null assertion throws if the extra is missing.
     */
    private fun getSelvoLiaBundle() =
        intent.getParcelableExtra<SelvoLiaBundle>("selvoLiaBundle")!!

    /**
     * Order matters here. The deep link pass sets goalId, goalTitle and isDalteVia first, and init
     * must obtain the view model before course access and the product are requested through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.R.layout.purchased_course_activity)
        handleDeeplinks()
        init()
        fetchCourseAccess()
        requestEnrollment()
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored the menu.
     */
    private fun showDownloadMenuItem() {
        menu?.let { it.findItem(com.dornerio.tbapp.ui.R.id.download_course_curriculum).setVisible(true) }
    }

    private fun handleDeeplinks() {

        // The bundle extra is required: every screen path reads it with a non-null assertion, so
        // launching without "selvoLiaBundle" crashes here in onCreate before any view model
        // exists.
        intent.getParcelableExtra<SelvoLiaBundle>("selvoLiaBundle")!!.let { it ->
            goalId = it.goalId ?: ""
            goalTitle = it.goalTitle ?: ""
            // The video screen opens only when the bundle has a course id, with an empty module id
            // when none is given. The fade transition is applied either way.
            if (isLiveClassDeeplinkRequested()) {
                it.courseId?.let { courseId ->
                    CourseVideoActivity.launcher.launch(this, courseId, it.moduleId ?: "", false, null, null, null, null, null, false, it.isSkillCourse)
                }
                overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
            }

            // This check is independent of the live class flag, so an intent carrying both opens
            // both screens. This activity still goes on to build its own content underneath.
            if (isLessonDeeplinkRequested()) {
                LessonsExploreActivity.launch(this, it.courseId, it.moduleId, it.isSkillCourse)
                overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
            }

            isDalteVia = it.isDalteVia
        }
    }

    /**
     * Requests course info only when the bundle has a course id. The result arrives through the
     * courseInfo observer, which rebuilds the fragment.
     */
    private fun fetchCourseDetails() {
        getSelvoLiaBundle().courseId?.let { courseId ->
            selvoLiaViewModel.getCourseInfo(courseId)
        }
    }

    private fun initViewModelObservers() {
        // Course access is only requested once servesFrom has been delivered, so isDalteVia
        // already reflects "goalSubs" when access state is applied.
        LiveDataUtils.toLiveData(selvoLiaViewModel.servesFrom).observe(this, Observer { goals ->
            goals?.let {
                // Any entry equal to "goalSubs" flips the flag. A null or empty list leaves it
                // unchanged, and access is still requested below.
                it.forEach {
                    if (it == "goalSubs") isDalteVia = true
                }
            }
            getSelvoLiaBundle().courseId?.let { courseId ->
                selvoLiaViewModel.getCourseAccessInfo(courseId)
            }
        })

        selvoLiaViewModel.messageResult.observe(this, Observer {
            it?.let {
                handleLoadResult(it)
            }
        })

        selvoLiaViewModel.unenrollResult.observe(this, Observer {
            handleResult(it)
        })

        selvoLiaViewModel.unenrollSuperResult.observe(this, Observer {
            handleResult(it)
        })

        // Both courseInfo and isEnrolledLiveData rebuild the fragment, so each emission replaces
        // the container with a fresh PurchasedCoursesFragment carrying the current isEnrolled,
        // isPreview and isDalteVia values.
        selvoLiaViewModel.courseInfo.observe(this, Observer {
            // first holds the enrollment flag. The whole pair is also posted on the default
            // EventBus, and the unenroll item is revealed only when not enrolled.
            isEnrolled = it.first
            reloadFragment()
            if (it.first.not()) showUnenrollMenu()
            EventBus.getDefault().post(it)
        })
        selvoLiaViewModel.isSkillCourse.observe(this, Observer {
            this.isPreview = it
        })

        selvoLiaViewModel.skillCourseFlag.observe(this, Observer {
            isEnrolled = it
            reloadFragment()
            if (it.not()) showUnenrollMenu()
        })

        selvoLiaViewModel.courseResponse.observe(this, Observer {
            // Keeps the curriculum from the course response and reveals the download item, which
            // has an effect only once the menu exists.
            this.curriculum = it.data.product.classProperties.curriculum
            val titles = it.data.product.titles
            showDownloadMenuItem()
        })

        selvoLiaViewModel.productResult.observe(this, Observer {
            // The cast throws if the result is not a Product. Invalidating the menu rebuilds it,
            // so the search listener, which needs product, gets attached.
            product = it as Product
            title = product.titles
            this.invalidateOptionsMenu()
        })

        selvoLiaViewModel.courseAccessData.observe(this, Observer {
            updateAccessState(it)
        })
    }

    private fun updateAccessState(accessData: CourseAccessResponse) {
        // enrolledViaEmi alone sets isEnrolledViaSuper, which onResume checks. Example: access
        // false with enrolledViaEmi true marks the schedule CTA as pending; access true clears it.
        selvoLiaViewModel.isEnrolledViaSuper = accessData.data.enrolledViaEmi
        selvoLiaViewModel.isScheduleCtaPending = (accessData.data.access.not() && accessData.data.enrolledViaEmi)
    }

    private fun dismissProgress() {
        hideProgressDialog()
    }

    private fun showProgress() {
        showProgressDialog(getString(com.dornerio.tbapp.resource_module.R.string.loading))
    }

    /**
     * Handles messageResult: Loading shows the progress dialog, Success shares and then hides it,
     * and Error only hides it.
     */
    private fun handleLoadResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> {
                showSuccessMessage(result)
            }
            is RequestResult.Loading<*> -> {
                showProgress()
            }
            is RequestResult.Error<*> -> {
                dismissProgress()
            }
        }
    }

    private fun showSuccessMessage(result: RequestResult.Success<*>) {
        // The success payload must be a String or the cast throws. It is handed to
        // Common.shareCourse together with the bundle title.
        val success = result.data as String
        Common.shareCourse(false, this, getSelvoLiaBundle().title, success)
        hideProgressDialog()
    }

    /**
     * Handles both unenroll results: success steps back, error shows a short toast, and loading or
     * any other state is ignored.
     */
    private fun handleResult(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Success<*> -> {
                finishAfterSuccess()
            }
            is RequestResult.Error<*> -> {
                showNetworkError()
            }
            else -> {}
        }
    }

    private fun showNetworkError() {
        Common.showShortToast(this.applicationContext, "Network problem,please try again, later")
    }

    /**
     * Goes through this class's onBackPressed, so the toolbar is set up again after the back step.
     */
    private fun finishAfterSuccess() {
        this.onBackPressed()
    }

    private fun reloadFragment() {
        initFragment()
    }

    /**
     * The toolbar is rebound after every back step, including the one taken after a successful
     * unenroll.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setupToolbar()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(com.dornerio.tbapp.R.id.toolbar_actionbar) as Toolbar
        // Uses the product title when it is loaded, else the bundle title. A click on the returned
        // view also runs onBackPressed.
        UiUtils.setupBackToolbar(toolbar, title ?: getSelvoLiaBundle().title, "").setOnClickListener {
            this.onBackPressed()
        }
        setSupportActionBar(toolbar)
    }

    /**
     * Runs again after each invalidateOptionsMenu. The unenroll item shows when not enrolled or
     * when isDalteVia is set. The share item shows only when isDalteVia is not set. The search
     * listener is attached only once product is loaded.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        menuInflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_course_share, menu)
        if (!isEnrolled || isDalteVia) menu.findItem(com.dornerio.tbapp.ui.R.id.unenroll_course).setVisible(true)
        if (!isDalteVia) menu.findItem(com.dornerio.tbapp.ui.R.id.share_course).setVisible(true)
        val searchMenuItem: MenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_search)
        if (::product.isInitialized) {
            searchMenuItem.setOnMenuItemClickListener {
                // Search does nothing without a course id. Otherwise it opens course search with a
                // module list bundle built from the loaded product and the bundle's module id,
                // which is empty when absent. Returning true marks the click as consumed.
                getSelvoLiaBundle().courseId?.let { courseId ->
                    val moduleListBundle = ModuleListBundle(
                        "",
                        getSelvoLiaBundle().courseId,
                        "",
                        false,
                        true,
                        0,
                        product,
                        "",
                        false,
                        getSelvoLiaBundle().moduleId ?: "",
                        true
                    )

                    val searchBundle = CourseSearchBundle()
                    searchBundle.courseId = courseId
                    searchBundle.moduleListBundle = moduleListBundle
                    CourseSearchActivity.start(this, searchBundle)
                }
                true
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // When isDalteVia is set, OnClose is posted on the default EventBus as the screen goes
        // away.
        if (isDalteVia) {
            EventBus.getDefault().post(EventSelvoLia.OnClose())
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the old one so getSelvoLiaBundle and the deep link checks
        // read the latest extras; deep links themselves are not handled again here.
        setIntent(intent)
        // init gets the same activity-scoped view model, requests course info for the new bundle
        // and registers the observers again.
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Dispatches the three custom items and then always defers to the base class, whose return
        // value is passed back.
        when (item.itemId) {
            com.dornerio.tbapp.ui.R.id.share_course -> shareCourse()
            com.dornerio.tbapp.ui.R.id.unenroll_course -> unenrollCourse()
            com.dornerio.tbapp.ui.R.id.download_course_curriculum -> downloadCurriculum()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Refetches enrollment and course details on resume only when the access data reported
        // enrollment via EMI and the view model's isFirstLoad is false.
        if (selvoLiaViewModel.isEnrolledViaSuper) {
            if (selvoLiaViewModel.isFirstLoad.not()) {
                selvoLiaViewModel.isFirstLoad = false
                requestEnrollment()
                fetchCourseDetails()
            }
        }
    }

    private fun downloadCurriculum() {
        // This call, fetchCourseAccess, shareCourse and requestEnrollment assert a course id, so a
        // bundle without one throws here. Paths that use a let block skip instead.
        velviRaViewModel.postDownloadCurriculumEvent(getSelvoLiaBundle().courseId!!)
    }

    private fun fetchCourseAccess() {
        selvoLiaViewModel.getCourseAccessInfo(getSelvoLiaBundle().courseId!!)
    }

    private fun shareCourse() {
        selvoLiaViewModel.loadCourseDetails(getSelvoLiaBundle().courseId!!)
    }

    /**
     * The view model must be obtained first, because both the fetch and the observers use it.
     */
    private fun init() {
        initViewModel()
        fetchCourseDetails()
        initViewModelObservers()
    }

    /**
     * Each call creates a new fragment from the current flags and replaces whatever is in the
     * container, so fragment always points to the latest one.
     */
    private fun initFragment() {
        fragment = PurchasedCoursesFragment.createInstance(getSelvoLiaBundle(), isEnrolled, isPreview, getDailyPlanDate(), isDalteVia, goalId, goalTitle)
        FragmentUtils.replaceFragment(this, com.dornerio.tbapp.R.id.container, fragment)
    }

    /**
     * Returns the date string only for intents from launchWithDeeplinks that carried one;
     * otherwise it returns null.
     */
    private fun getDailyPlanDate(): String? {
        if (this.intent.hasExtra("dateIfFromDailyPlanDeepLink")) {
            return this.intent.getStringExtra("dateIfFromDailyPlanDeepLink")
        } else {
            return null
        }
    }

    private fun initViewModel() {
        // A provider scoped to this activity returns the same SelvoLiaViewModel on repeat calls,
        // such as from onNewIntent, and across configuration changes. The daily plan model is
        // built through a factory that takes the resources.
        selvoLiaViewModel = ViewModelProvider(this).get(SelvoLiaViewModel::class.java)
        val resources = resources
        val viewModelFactory = DailyPlanItemViewModelFactory(resources)
        val dailyPlanViewModel = ViewModelProvider(this@SelvoLiaActivity, viewModelFactory).get(DailyPlanItemViewModel::class.java)
    }

    /**
     * Shows the free demo fragment on top of the container when the product is loaded. Otherwise
     * it only requests the product, so a later tap is needed once it arrives.
     */
    fun onFreeDemoClicked() {
        if (::product.isInitialized) {
            val brireRixBundle = BrireRixBundle(product)
            FragmentUtils.addFragment(this, com.dornerio.tbapp.R.id.container, BrireRixFragment.newInstance(brireRixBundle, true), "Free Demo")
        } else {
            requestEnrollment()
        }
    }

    private fun showUnenrollMenu() {
        menu?.let { it.findItem(com.dornerio.tbapp.ui.R.id.unenroll_course).setVisible(true) }
    }

    private fun requestEnrollment() {
        // Its result arrives through productResult, which sets product and title.
        selvoLiaViewModel.loadProduct(getSelvoLiaBundle().courseId!!, this)
    }

    override fun onUiChangeShowTransactionSuccess(event: Any?) {
        super.onUiChangeShowTransactionSuccess(event)
        // After the base class handles a successful transaction, the view model state is reset.
        selvoLiaViewModel.resetState()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // Tags the purchase model with this screen's label before the base class's payment
        // launcher gets it. apply changes the passed model itself.
        openAllPaymentIntentContract.launchAllPayments(purchaseModel.apply {
            screen = "Specific Course Internal"
        })
    }

    private fun unenrollCourse() {
        // Uses the goal subscription unenroll call when isDalteVia is set, else the plain one.
        // Both skip when the course id is null, and their results reach handleResult.
        if (isDalteVia) {
            getSelvoLiaBundle().courseId?.let { courseId ->
                selvoLiaViewModel.unerollDalteVia(courseId)
            }
        } else {
            getSelvoLiaBundle().courseId?.let { courseId ->
                selvoLiaViewModel.unenrollCourse(courseId)
            }
        }
    }

    private fun isLessonDeeplinkRequested(): Boolean {
        // A missing extra and an explicit false both give false; only launchWithDeeplinks sets
        // this extra.
        if (this.intent.hasExtra("isLessonDeeplink")) {
            return this.intent.getBooleanExtra("isLessonDeeplink",false)
        } else {
            return false
        }
    }


    private fun isLiveClassDeeplinkRequested(): Boolean {
        // Same rule as the lesson check, for the live class extra.
        if (this.intent.hasExtra("isLiveClassDeeplink")) {
            return this.intent.getBooleanExtra("isLiveClassDeeplink",false)
        } else {
            return false
        }
    }

    fun notifyFragmentBack() {
        // Called from outside the activity. Both this method and notifyFragmentRefresh do nothing
        // until a courseInfo or skillCourseFlag emission has created the fragment.
        if (::fragment.isInitialized) {
            fragment.selectCourseTab()
        }
    }

    fun notifyFragmentRefresh() {
        if (::fragment.isInitialized) {
            fragment.showScheduleTab()
        }
    }
}
