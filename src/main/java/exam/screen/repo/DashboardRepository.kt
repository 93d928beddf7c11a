package exam.screen.repo

import android.content.res.Resources
import app.network.api.MasterclassApi
import app.network.api.StudentApi
import app.network.api.StudentService
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.repo.repositories.AppBannerRepository
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.dashboard.ProductNumbers
import com.dornerio.tbapp.models.misc.LiveEntityCount
import com.dornerio.tbapp.models.pyppdf.PypPdfEntityDeeplink
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import app.network.api.CoursesApi
import app.network.api.CourseApi
import com.dornerio.tbapp.payment.BasePaymentService
import app.network.api.ExamPageApi
import courseinfo.CourseEnrollInfo
import app.network.api.GalveVanApi
import app.network.api.NotificationApi
import app.network.api.ObreDexApi
import app.network.api.TestSeriesApi
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.SuperDashboardRepo
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedItemsList
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchMap
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchMapResponse
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.CourseMetaStore
import com.dornerio.tbapp.repo.repositories.ReferralsRepo
import com.dornerio.tbapp.repo.repositories.StudentRepository
import com.dornerio.tbapp.userprofile.edit.models.UserProfileUpdateResponse
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import userprofile.api.EditProfileService
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

/**
 * The dashboard's repository: the student endpoints the home screen reads and writes. The
 * fetches of this package that take a DashboardRepository run on its services.
 */
class DashboardRepository(internal val resources: Resources) : BaseRepo() {

    internal val studentApi: StudentApi = retrofit.create(StudentApi::class.java)

    internal fun studentApi(): StudentApi = studentApi

    private val masterclassApi: MasterclassApi = retrofit.create(MasterclassApi::class.java)

    private val studentService: StudentService = retrofit.create(StudentService::class.java)

    private val appBannerRepository = AppBannerRepository()

    /** The entity counts come from the student service's common data endpoint. */
    internal fun productService(): StudentApi = studentApi

    suspend fun postFcmId(fcmId: String) = withContext(ioDispatcher) {
        postFcmIdCoroutine(fcmId)
    }

    suspend fun postReferredCode(refLink: String) = withContext(ioDispatcher) {
        postRefLinkCoroutine(refLink)
    }

    suspend fun saveFbAppId(fbAppId: String) = withContext(ioDispatcher) {
        studentApi.updateFbAppId(fbAppId)
    }

    suspend fun getProductNumbers(): ProductNumbers = withContext(ioDispatcher) {
        productNumbersCoroutine()
    }

    /** Throws when the response holds no deeplink, so the caller's catch handles it. */
    suspend fun getPdfEntityDeeplink(pdfId: String, type: String): PypPdfEntityDeeplink =
        withContext(ioDispatcher) {
            pdfActivityDeeplinkCoroutine(pdfId, type).data!!
        }

    suspend fun postClassSummaryClick(classId: String) = withContext(ioDispatcher) {
        studentApi.postClassSummary(classId)
    }

    fun getLiveEntityCount(): Single<LiveEntityCount>? =
        studentApi.getLiveEntityCount().map { it.data }

    /**
     * Reports the menu, or the failure, through the callback: an unsuccessful response or an
     * empty body is an error.
     */
    suspend fun getDashboardHamburgerData(callback: (RequestResult<Any>) -> Unit) {
        withContext(ioDispatcher) {
            try {
                val response = studentApi.getHamburgerMenu().blockingGet()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    callback(RequestResult.Success(body))
                } else {
                    callback(RequestResult.Error(Exception(response.message())))
                }
            } catch (e: Exception) {
                callback(RequestResult.Error(e))
            }
        }
    }

    /** Sets a lesson reminder; the body names the lesson and its series. */
    suspend fun setReminder(body: RequestBody): RemindMeModel? = withContext(ioDispatcher) {
        masterclassApi.createReminder(body)
    }

    /** The banner for the signed-in student. */
    fun getAppBanner(): Single<AppBannerData>? =
        appBannerRepository.getBannerData(AppPreferences.getUserId())

    /** The signed-in student's login state: whether and how the account is blocked. */
    suspend fun getBlockedDetails(): BlockedUserDetails? = withContext(ioDispatcher) {
        studentService.getLoginState(AppPreferences.getUserId())
    }

    internal val obreDexApi: ObreDexApi = retrofit.create(ObreDexApi::class.java)

    internal fun obreDexApi(): ObreDexApi = obreDexApi

    private val editProfileService: EditProfileService = retrofit.create(EditProfileService::class.java)

    private val testSeriesApi: TestSeriesApi = retrofit.create(TestSeriesApi::class.java)

    private val coursesApi: CoursesApi = retrofit.create(CoursesApi::class.java)

    internal val galveVanApi: GalveVanApi = retrofit.create(GalveVanApi::class.java)

    internal fun galveVanApi(): GalveVanApi? = galveVanApi

    /** The exam pages' API (child pages of an exam's info page). */
    internal fun api(): ExamPageApi = retrofit.create(ExamPageApi::class.java)

    internal fun paymentService(): BasePaymentService = retrofit.create(BasePaymentService::class.java)

    /** The projection of the post-payment student call (empty: every field). */
    internal fun studentId(): String = ""

    internal fun courseApi(): CourseApi? = retrofit.create(CourseApi::class.java)

    /** The projection of the post-payment classes call (empty: every field). */
    internal fun courseStudentId(): String = ""

    /** The repository of the student's classes (getMyClassesWithDefaults with a request bundle). */
    internal fun testBookSelectPreferences(): SuperDashboardRepo = SuperDashboardRepo(resources)

    private val notificationApi: NotificationApi = retrofit.create(NotificationApi::class.java)

    private val masterclassRepo = AllMasterclassSeriesRepo()

    private val goalPageRepo = AlnoLiaPageRepo()

    /** Paged masterclass lessons of one super group, of the given lesson types. */
    fun getMCLessons(status: String, skip: Int, superGroupId: String, isLive: Boolean): LiveData<PagingData<Any>> =
        masterclassRepo.getSeriesLiveData(status, skip, superGroupId)

    suspend fun getMasterclassCategories(): List<MCSuperGroup>? = masterclassRepo.getMCCategory()

    suspend fun getOnGoingDorbeRelList(supergroupId: String, isLive: Boolean): List<Any> =
        masterclassRepo.getAllOngoingSeriesList(supergroupId)

    /** The primary goal's recently viewed classes and faculty. */
    suspend fun getRecentlyViewedItems(): RecentlyViewedItemsList? = withContext(ioDispatcher) {
        val goalId = AppPreferences.getPrimaryGoalId() ?: return@withContext null
        val list = ArrayList<Any>()
        recentlyViewedCoursesCoroutine(goalId)?.let { list.add(it) }
        obreDexApi.getRecentlyViewedFacultyActivities(goalId)?.let { list.add(it) }
        RecentlyViewedItemsList(list, goalId)
    }

    suspend fun getReferralCard(pageType: String): List<Any> =
        listOfNotNull(ReferralsRepo.getInstance().getReferralCard(pageType, null, null).data?.card)

    fun saveSuperPitchMap(map: SuperPitchMap) {
        AppPreferences.setSuperPitchMap(Gson().toJson(map))
    }

    suspend fun getSuperPitchMap(): SuperPitchMapResponse = withContext(ioDispatcher) {
        obreDexApi.getPitchMapping()
    }

    suspend fun getStudentTargets(): StudentTargetsResponse = CourseMetaStore().getStudentTargets()

    suspend fun getSuggestedPracticeChapters(): Any = withContext(ioDispatcher) {
        galveVanApi.getRecommendedPractices(AppPreferences.getPrimaryGoalId() ?: "")
    }

    suspend fun getPracticeContinueOrRecommended(): Any? = withContext(ioDispatcher) {
        galveVanApi.getPracticeRecentChapter("", AppPreferences.getPrimaryGoalId())
    }

    /** Stores the goals' landing versions, which the goal landing page reads to pick its v1 or v2 page. */
    suspend fun getGoalLandingVersions() = withContext(ioDispatcher) {
        obreDexApi.getGoalLandingVersions()?.also { r -> r.data.versions?.let { AppPreferences.setGoalLandingVersionToShow(Gson().toJson(it)) } }
    }

    suspend fun updateUserDob(dob: String): UserProfileUpdateResponse = withContext(ioDispatcher) {
        editProfileService.updateDob(dob)
    }

    suspend fun updateUserMobileNumber(mobile: String): UserProfileUpdateResponse = withContext(ioDispatcher) {
        editProfileService.updateMobile(mobile)
    }

    suspend fun updateUserPincode(pin: String): UserProfileUpdateResponse = withContext(ioDispatcher) {
        editProfileService.updatePin(pin)
    }

    suspend fun getGoalDetails(goalId: String): GoalResponse = goalPageRepo.getGoalDetails(goalId)

    suspend fun getGoalFaculty(goalId: String): GoalFacultyResponse = goalPageRepo.getTopFaculty(goalId)


    suspend fun getStudentPremiumStatus(): Boolean =
        StudentRepository().getPremiumStatus().success == true

    suspend fun getPopularSuggestedTests(): List<PopularTestSeries> = withContext(ioDispatcher) {
        testSeriesApi.getPopularTests("{\"popularTestSeries\":{\"freeTestCount\":1,\"icon\":1,\"id\":1,\"name\":1,\"paidTestCount\":1, \"languages\": 1}}", null, "0", "10", null).data?.popularTestSeries?.filterNotNull()
            ?: emptyList()
    }

    /** An ArrayList: the dashboard casts the list it observes to one. */
    suspend fun getEnrolledTestSeries(): List<EnrolledTests> = withContext(ioDispatcher) {
        ArrayList(listOfNotNull(testSeriesApi.getEnrolledTests("{\"testSeries\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"icon\":1,\"colourHex\":1,\"slugUrl\":1, \"languages\": 1, \"studentStats\":{\"testsAttempted\":1}}}", null, AppPreferences.getPrimaryGoalId() ?: "", "0", "10").data))
    }

    suspend fun getProfessionalSkillCourses(): List<Any> = withContext(ioDispatcher) {
        listOfNotNull(coursesApi.getSkillCourses(projection = ""))
    }

    /** The unseen-notification count of the signed-in student. */
    fun getCount(): Single<Int> = Single.fromCallable {
        runBlocking { notificationApi.getNotificationCount(AppPreferences.getUserId(), false).data?.unseen ?: 0 }
    }

    /** The course the dashboard opens and whether the student is enrolled in it. */
    suspend fun getCourseEnrollInfo(courseId: String, isEnrolled: Boolean): CourseEnrollInfo =
        CourseEnrollInfo(courseId, isEnrolled)

    /** 1 when the exam's child page exists, 0 when the server reports none. */
    suspend fun getExamDetailsFromSlug(parent: String, slug: String): Int = withContext(ioDispatcher) {
        if (retrofit.create(ExamPageApi::class.java).getImportantLinks(parent, slug, "").success == true) 1 else 0
    }

    /** The home page order last stored by the server's reply. */
    fun getStaticDashboardItems(): List<Any> = AppPreferences.getHomePageOrder() ?: emptyList()

    /** The dashboard's visible sections, by weight. */
    fun getDashboardSections(): Single<ArrayList<Any>> = Single.fromCallable {
        runBlocking {
            val response = obreDexApi.getPageComponentSequence("dashboard")
            ArrayList<Any>(
                response?.data?.parentComponents?.firstOrNull()?.componentSequences
                    ?.filter { !it.isHidden }?.sortedBy { it.weight } ?: emptyList()
            )
        }
    }

    suspend fun getGoalPitchText(goalId: String): String =
        goalPageRepo.getGoalDetails(goalId).data.goal.goalProperties?.pitchTitle ?: ""

    /** The id the server maps a slug of the given type to. */
    suspend fun getIdFromSlug(slug: String, type: String): String? = withContext(ioDispatcher) {
        studentApi.getSlugDetails(type).data?.get(slug)
    }

    /** The course id of a classes link (exam/subject); throws when the slug is unknown. */
    suspend fun getCourseIdFromClassesSlug(prefix: String, suffix: String): String = withContext(ioDispatcher) {
        classesSlugDetailsCoroutine().data?.get("$prefix/$suffix") ?: throw NoSuchElementException("$prefix/$suffix")
    }
}
