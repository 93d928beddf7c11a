package exam.screen.repo

import android.util.Log
import app.network.api.StudyGroupApi
import app.network.api.ObreDexApi
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.repo.repositories.LessonsRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.repo.obredex.AlnoLiaPageRepo

class ExamScreenRepo {
    private val lessonsRepo by lazy { LessonsRepo() }

    private val newExamExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.d("My", "getNewExamResponse: ${exception.printStackTrace()}")
    }

    /**
     * The three fetches run at once inside coroutineScope, so one that throws cancels the others
     * and fails the whole call.
     */
    suspend fun getTestTabList(examId: String): List<Any> = coroutineScope {
        val testForYou = async { getTestsForYou(examId) }
        val recommendedTest = async { getRecommendedTests(examId) }
        val attemptedTest = async { getJallaRix(examId) }

        listOfNotNull(testForYou.await(), recommendedTest.await(), attemptedTest.await())
    }

    suspend fun getSelectTabList(examId: String?): List<Any> = coroutineScope {
        val yourCourses = async {
            pelleRoRepository.getExamEnrolledCourses(
                examId,
                "NonCuratedTopic",
                enrolledCoursesFields,
                true
            )
        }
        // Ongoing series are only requested when an exam id is known
        val ongoingSeries = async { examId?.let { getOngoingSeries(it) } }

        listOfNotNull(yourCourses.await(), ongoingSeries.await())
    }

    suspend fun getSuperTabList(
        goalId: String,
        classesTags: ArrayList<String>,
        alnoLiaPageRepo: AlnoLiaPageRepo,
        landingPageService: StudyGroupApi,
        superCommonService: ObreDexApi
    ): List<Any> = coroutineScope {
        val alnoLiaData = async {
            alnoLiaPageRepo.getGoalSubscriptions(goalId, forceRefresh = true)
        }
        val goalData = async { alnoLiaPageRepo.getGoalDetails(goalId) }
        val facultyData = async { alnoLiaPageRepo.getTopFaculty(goalId) }
        // Lessons need the faculty ids, so the top-faculty call is awaited before the lessons
        // request starts. The subscription, goal and faculty requests are already running in
        // parallel at this point.
        val facultyResponse = facultyData.await()

        val lessons = async {
            // When no faculty ids come back, the lessons entry is null and listOfNotNull drops it
            // from the tab list.
            val facultyIds = getFacultyIds(facultyResponse.data.faculties) ?: return@async null
            lessonsRepo.getLessons(
                facultyIds,
                "{\"lessons\":{\"properties\":{\"name\":1},\"instructors\":1,\"modules\":{\"type\":1,\"id\":1},\"_id\":1}}"
            )
        }
        val tagData = async { superCommonService.getTagStatsForGoal(goalId) }

        // The courses item is built from both the goal details and the tag stats, so both must
        // finish before it starts.
        val goalResponse = goalData.await()
        val tagStats = tagData.await()

        val courses = async {
            var courses: CoursesResponse? = null
            // Only the first class tag is queried, with "0" and "3" passed as the last string
            // arguments. An empty tag list still builds the item, with null courses.
            if (classesTags.isNotEmpty()) {
                courses = async {
                    landingPageService.getCoursesByTags(
                        classesTags[0],
                        goalId,
                        "0",
                        coursesFields,
                        "3"
                    )
                }.await()
            }
            getSyriLinCoursesItem(courses, tagStats, goalResponse)
        }

        // The order here sets the order of the tab list: subscriptions, goal, faculty, lessons,
        // tag stats, then courses. Null results are skipped rather than kept as placeholders.
        listOfNotNull(
            alnoLiaData.await(),
            goalResponse,
            facultyResponse,
            lessons.await(),
            tagStats,
            courses.await()
        )
    }
}
