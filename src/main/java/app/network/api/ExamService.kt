package app.network.api

import com.dornerio.tbapp.models.exam.ExamEntitiesResponse
import com.dornerio.tbapp.models.exam.ExamPopularQuizzesResponse
import com.dornerio.tbapp.models.exam.categories.CategoriesQuizzesResponse
import com.dornerio.tbapp.models.exam.enrolled.ExamEnrolledCoursesResponse
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.LearnTabOrder
import com.dornerio.tbapp.models.exam.examScreen.PrepArticles
import com.dornerio.tbapp.models.exam.examScreen.RecommendedTestExamScreen
import com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse.ExamUnAttemptedCourseResponse
import com.dornerio.tbapp.models.exam.liveVideosReponse.LiveVideoResponse
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse
import com.dornerio.tbapp.models.exam.videoCategoryResponse.VideoCategoryResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for one exam (target) and what its screens show: details, entities, videos,
 * quizzes, courses, tests and preparation material. Every call is keyed by the target id in the
 * path.
 */
interface ExamService {

    @GET("api/v1/target/{targetId}")
    suspend fun getExamDetails(
        @Path("targetId") targetId: String
    ): ExamDetailsResponse

    @GET("api/v1/target/{targetId}/entities")
    suspend fun getExamEntities(
        @Path("targetId") targetId: String
    ): ExamEntitiesResponse

    @GET("api/v1/target/{targetId}/video-categories")
    suspend fun getVideoCategories(
        @Path("targetId") targetId: String
    ): VideoCategoryResponse

    @GET("api/v1/target/{targetId}/live-videos")
    suspend fun getLiveVideos(
        @Path("targetId") targetId: String
    ): LiveVideoResponse

    @GET("api/v1/target/{targetId}/popular-videos")
    suspend fun getPopularVideos(
        @Path("targetId") targetId: String
    ): PopularVideosResponse

    /** One page of the exam's popular quizzes of a subject. */
    @GET("api/v1/target/{targetId}/quizzes/popular")
    suspend fun getPopularQuizzes(
        @Path("targetId") targetId: String,
        @Query("subjectId") subjectId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ExamPopularQuizzesResponse

    /** One page of the quizzes of a category; skip and limit count quizzes. */
    @GET("api/v1/target/{targetId}/quizzes/category")
    suspend fun getCategoriesQuizzes(
        @Path("targetId") targetId: String,
        @Query("auth_code") authCode: String,
        @Query("subjectId") subjectId: String,
        @Query("categoryId") categoryId: String,
        @Query("skip") skip: Long,
        @Query("limit") limit: Long
    ): CategoriesQuizzesResponse

    /** The order of the sections of the exam's learn tab. */
    @GET("api/v1/target/{targetId}/learn-tab-order")
    suspend fun getLearnTabOrder(
        @Path("targetId") targetId: String?
    ): BaseResponse<LearnTabOrder>

    @GET("api/v2/target/{targetId}/details")
    suspend fun getExamScreenDetails(
        @Path("targetId") targetId: String?,
        @Query("__projection") projection: String
    ): ExamScreenDetails

    @GET("api/v1/target/{targetId}/recommended-tests")
    suspend fun getRecommended(
        @Path("targetId") targetId: String?
    ): BaseResponse<RecommendedTestExamScreen>

    @GET("api/v1/target/{targetId}/tests-for-you")
    suspend fun getTestForYou(
        @Path("targetId") targetId: String?
    ): BaseResponse<TestSeriesList>

    /** Preparation strategy videos of the exam. */
    @GET("api/v1/target/{targetId}/prep-strategy/videos")
    suspend fun getVideos(
        @Path("targetId") targetId: String
    ): PopularVideosResponse

    /** Preparation strategy articles of the exam. */
    @GET("api/v1/target/{targetId}/prep-strategy/articles")
    suspend fun getArticles(
        @Path("targetId") targetId: String
    ): BaseResponse<PrepArticles>

    /** The mock test series of a goal; skip and limit 0 ask for all of them. */
    @GET("api/v1/goals/{goalId}/test-series")
    suspend fun getAllMockTests(
        @Path("goalId") goalId: String,
        @Query("isMockTest") isMockTest: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): BaseResponse<TestSeriesList>

    /** Note that excludeQuiz comes before segment. */
    @GET("api/v1/target/{targetId}/enrolled-courses")
    suspend fun getEnrolledCourses(
        @Path("targetId") targetId: String,
        @Query("courseId") courseId: String,
        @Query("excludeQuiz") excludeQuiz: Boolean,
        @Query("segment") segment: String
    ): ExamEnrolledCoursesResponse

    @GET("api/v1/target/{targetId}/unattempted-courses")
    suspend fun getUnattemptedCourses(
        @Path("targetId") targetId: String,
        @Query("topic") topic: String
    ): ExamUnAttemptedCourseResponse

    /** Enrolled courses with only the projected fields; a null topic or flag is left out. */
    @GET("api/v1/target/{targetId}/enrolled-courses")
    suspend fun getEnrolledCoursesByTopic(
        @Path("targetId") targetId: String?,
        @Query("topic") topic: String?,
        @Query("__projection") projection: String,
        @Query("excludeQuiz") excludeQuiz: Boolean?
    ): ExamEnrolledCoursesResponse

    /** Courses not yet started, with only the projected fields. */
    @GET("api/v1/target/{targetId}/unattempted-courses")
    suspend fun getUnattemptedCoursesWithFields(
        @Path("targetId") targetId: String?,
        @Query("topic") topic: String,
        @Query("__projection") projection: String,
        @Query("excludeQuiz") excludeQuiz: Boolean
    ): ExamUnAttemptedCourseResponse

    @GET("api/v1/target/{targetId}/unattempted-courses")
    suspend fun getUnattemptedCoursesByTopic(
        @Path("targetId") targetId: String,
        @Query("topic") topic: String,
        @Query("excludeQuiz") excludeQuiz: Boolean,
        @Query("courseId") courseId: String
    ): ExamUnAttemptedCourseResponse
}
