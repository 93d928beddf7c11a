/*
 * Declares Retrofit reads for test analysis and scholarship tests: mini analysis, target lookup,
 * recommendations, merit list, outlier check, promo courses and rewards. Paths with a leading
 * slash resolve from the host root, and the rest are appended to the base URL's path.
 */
package app.network.api

import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.scholarshipTest.rewards.LeaderBoardData
import com.dornerio.tbapp.models.scholarshipTest.rewards.OutlierResponse
import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipRewards
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.miniAnalysis.MiniAnalysisResponse
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TestAnalysisService {

    @GET("api/v2/tests/{testId}/mini-analysis")
    suspend fun getMiniAnalysis(
        @Path("testId") testId: String,
        @Query("fullAnalysis") fullAnalysis: Boolean
    ): MiniAnalysisResponse

    /**
     * The default projection is a JSON object selecting only the target field, so callers get just
     * the test's targets unless they pass another projection.
     */
    @GET("/api/v2.2/tests/{testId}")
    suspend fun getTargetsForTest(
        @Path("testId") testId: String,
        @Query("__projection") projection: String = "{\"target\" : 1}"
    ): TestQuestions

    @GET("/api/v1/tests/{testId}/recommend")
    suspend fun getTestRecommendations(
        @Path("testId") testId: String,
        @Query("__projection") projection: String
    ): RecommendResponse

    /**
     * Leaving out paging asks for skip 0 and limit 5, the first five merit entries.
     */
    @GET("api/v2/tests/{testId}/meritlist")
    suspend fun getScholarshipLeaderBoard(
        @Path("testId") testId: String,
        @Query("isScholarship") isScholarship: Boolean,
        @Query("skip") skip: Long = 0,
        @Query("limit") limit: Int = 5,
    ): LeaderBoardData

    /**
     * The tid path segment is filled from testId.
     */
    @GET("api/v1/tests/{tid}/isOutlier")
    suspend fun isTestOutlier(
        @Path("tid") testId: String
    ): OutlierResponse

    @GET("/api/v1/scholarship/{scholarshipId}/promo")
    suspend fun getScholarshipPromo(
        @Path("scholarshipId") scholarshipId: String
    ): PopularCoursesResponse

    @GET("api/v1/scholarship/rewards")
    suspend fun getScholarshipRewards(
        @Query("eid") eid: String
    ): ScholarshipRewards
}
