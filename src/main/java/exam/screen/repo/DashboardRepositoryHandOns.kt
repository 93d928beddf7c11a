package exam.screen.repo

import app.goalstate.AppPreferences
import app.network.api.DoubtApi
import app.network.api.StudentAuthApi
import app.repo.obredex.ObreDexLandingV2Repo
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.misc.DoubtsResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchAldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.repo.repositories.SuggestedCoursesRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.withContext

/*
 * The dashboard's fetches that hand on to the course, doubt and goal-landing repositories.
 */

suspend fun DashboardRepository.getGlobalDoubts(screen: String): DoubtsResponse = withContext(ioDispatcher) {
    retrofit.create(DoubtApi::class.java).getGlobalDoubts("", "", 0, 10, "", "", "", screen)
}

suspend fun DashboardRepository.getScholarshipTest(): List<Any> =
    TestBookSelectRepo(resources).getScholarshipTest("1", "0", "", false, "")

suspend fun DashboardRepository.getMyTbSelectClasses(): AldeRenCardData? {
    val selectRepo = TestBookSelectRepo(resources)
    val classes = selectRepo.getMyClasses(SuperRequestBundle(), null)
    return selectRepo.prepareMyTbSelectClass(classes, "")
}

suspend fun DashboardRepository.getUpcomingAldeRen(): List<Any> =
    SuggestedCoursesRepo(resources, false).getAllSuggestedCourses(AppPreferences.getUserId().toLong())

/** The student and their classes, for the screen shown after a payment. */
suspend fun DashboardRepository.getPostPaymentScreenDetails(): Pair<EventGsonStudent, MyClassesResponse> =
    withContext(ioDispatcher) {
        Pair(
            retrofit.create(StudentAuthApi::class.java).getStudentMe(),
            TestBookSelectRepo(resources).getMyClasses(SuperRequestBundle(), null)!!
        )
    }

/** The live coaching card of a student's classes, for the super pitch. */
suspend fun DashboardRepository.getSuperPitchAldeRenCardData(response: MyClassesResponse): SuperPitchAldeRenCardData? =
    TestBookSelectRepo(resources).prepareMyTbSelectClass(response, "")?.let {
        SuperPitchAldeRenCardData(ArrayList<Any>(it.aldeRen), AppPreferences.getLanguage())
    }

/** Fetches and stores the goal landing page's component order. */
suspend fun DashboardRepository.getGoalLandingPageOrder(goalId: String) =
    ObreDexLandingV2Repo().getMenuComponentSequence(goalId)

/** The bottom navigation: the v2 menu of the primary goal's landing page. */
suspend fun DashboardRepository.getBottomNavigationOrder(): List<String> =
    ObreDexLandingV2Repo().getMenuComponentSequence(AppPreferences.getPrimaryGoalId()).v2MenuList ?: emptyList()

suspend fun DashboardRepository.isGoalSubscribed(): Boolean = isPrimaryGoalSubscribedCoroutine()
