/*
 * Declares suspend endpoints for a finished test: the student's result, recommendations, saved
 * questions, personality and sectional analysis, merit lists and feedback. Many take parentId,
 * parentType and lessonId alongside the test id. getStudentTestResult and getNorraRio accept these
 * as nullable, while getTestAnalysis and getFeedbacksWithParent require non-null strings.
 */
package app.network.api

import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface TestResultApi {

    /**
     * Every argument is nullable. A null query value is left out of the URL, but a null testId
     * makes Retrofit throw IllegalArgumentException before any request is made, because a path
     * value must not be null.
     */
    @GET("api/v1/tests/{testId}/student-test-result")
    suspend fun getStudentTestResult(
        @Path(value = "testId") testId: String?,
        @retrofit2.http.Query(value = "filter") filter: String?,
        @retrofit2.http.Query(value = "__projection") projection: String?,
        @retrofit2.http.Query(value = "testLang") testLang: String?,
        @retrofit2.http.Query(value = "parentId") parentId: String?,
        @retrofit2.http.Query(value = "parentType") parentType: String?,
        @retrofit2.http.Query(value = "lessonId") lessonId: String?
    ): QuestionsResponse

    @GET("/api/v2/tests/{testId}/recommend")
    suspend fun getRecommendations(
        @Path(value = "testId") testId: String,
        @retrofit2.http.Query (value = "__projection") projection: String
    ):RecommendResponse

    /**
     * Follows the same null rules as getStudentTestResult: null query values are dropped, and a
     * null testId fails the call.
     */
    @GET("/api/v1/saved-question/test/{testId}")
    suspend fun getNorraRio(
        @Path(value = "testId") testId: String?,
        @retrofit2.http.Query (value = "parentId") parentId: String?,
        @retrofit2.http.Query (value = "parentType") parentType: String?,
        @retrofit2.http.Query (value = "lessonId") lessonId: String?
    ): NorraRioListResponse

    @GET("/api/v1/tests/{testId}/section/personality/analysis")
    suspend fun getPersonalityAnalysis(
       @Path(value = "testId") testId: String
    ):PersonalitySkillsResponse

    /**
     * skip is a Long and limit is an Int defaulting to 30. Stepping through thirty at a time, a
     * caller sends skip 0, 30, 60.
     */
    @GET("/api/v2/tests/{testId}/meritlist")
    suspend fun getLeaderBoardData(
        @Path(value = "testId") testId: String,
        @retrofit2.http.Query(value = "skip") skip: Long = 0,
        @retrofit2.http.Query(value = "limit") limit: Int = 30
    ):GetLeaderBoardData

    /**
     * Pages the same way as getLeaderBoardData, with the section id added as a second path segment
     * after the test id.
     */
    @GET("/api/v2/tests/{testId}/section/{sectionId}/meritlist")
    suspend fun getLeaderBoardDataBySectionId(
        @Path(value = "testId") testId: String,
        @Path(value = "sectionId") sectionId: String,
        @retrofit2.http.Query(value = "skip") skip: Long = 0,
        @retrofit2.http.Query(value = "limit") limit: Int = 30
    ):GetLeaderBoardData

    /**
     * All four query values are required non-null strings, so missing parent data must be passed
     * as an empty string, which sends an empty value.
     */
    @GET("/api/v2/tests/{testId}/analysis")
    suspend fun getTestAnalysis(
        @Path(value = "testId") testId: String,
        @retrofit2.http.Query(value = "__projection") projection: String,
        @retrofit2.http.Query(value = "parentId") parentId: String,
        @retrofit2.http.Query(value = "parentType") parentType: String,
        @retrofit2.http.Query(value = "lessonId") lessonId: String
    ): GetTestAnalysisData

    @GET("/api/v1/tests/{testId}/sectional-test-result")
    suspend fun getSectionalTestResult(
        @Path(value = "testId") testId: String
    ): PercentileSectionResponse

    /**
     * Uses the same path as FeedbackApi.getFeedbacks and adds parentId, parentType and lessonId.
     * All seven keys are always sent.
     */
    @GET("api/v2/feedbacks")
    suspend fun getFeedbacksWithParent(
        @retrofit2.http.Query(value = "docId") docId: String,
        @retrofit2.http.Query(value = "collection") collection: String,
        @retrofit2.http.Query(value = "type") type: String,
        @retrofit2.http.Query(value = "innerType") innerType: String,
        @retrofit2.http.Query(value = "parentId") parentId: String,
        @retrofit2.http.Query(value = "parentType") parentType: String,
        @retrofit2.http.Query(value = "lessonId") lessonId: String
    ): Feedbacks


}
