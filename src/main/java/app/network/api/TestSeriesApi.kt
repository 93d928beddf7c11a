/*
 * Declares suspend Retrofit endpoints for the test-series catalogue, the student's enrolled
 * series, per-series sections and submissions, suggested tests, test state, and enrolling in or
 * leaving a series. Paging values travel as Strings, and nullable query arguments are left out of
 * the URL when null. enrollTestSeries and unenrollTestSeries are POSTs with no @Body, so Retrofit
 * sends an empty request body; every other method is a GET. Leading slashes vary, so some paths
 * resolve from the host root and others against the base URL's path.
 */
package app.network.api

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.UnenrolledTestSeries
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTestsResponse
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestsResponse
import com.dornerio.tbapp.models.testSeries.testState.TestStateResponse
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesEnrollResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.UnenrollTestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse.PreviouslySubmittedTestsResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TestSeriesApi {

    @GET("/api/v1/test-series/categories")
    suspend fun getTestCategories(
        @Query("__projection") projection: String
    ): TestCategoryResponse

    /**
     * Every argument but projection may be null and is then omitted, so getPopularTests(p, null,
     * "0", "10", null) sends only __projection, skip=0 and limit=10.
     */
    @GET("/api/v1/test-series/popular")
    suspend fun getPopularTests(
        @Query("__projection") projection: String,
        @Query("categoryIds") categoryIds: String?,
        @Query("skip") skip: String?,
        @Query("limit") limit: String?,
        @Query("courseType") courseType: String?
    ): PopularTestsResponse

    /**
     * Only categoryIds is optional; goalIds, skip and limit are always sent.
     */
    @GET("/api/v1/test-series/me")
    suspend fun getEnrolledTests(
        @Query("__projection") projection: String,
        @Query("categoryIds") categoryIds: String?,
        @Query("goalIds") goalIds: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String
    ): EnrolledTestsResponse

    /**
     * No query parameters are sent; the relative v2 path resolves against the base URL.
     */
    @GET("api/v2/test-series/un-enrolled")
    suspend fun getUnenrolledTestSeries(
    ): UnenrolledTestSeries

    /**
     * testSeriesId is nullable, but a null path value makes Retrofit throw
     * IllegalArgumentException before any request goes out.
     */
    @GET("/api/v1/test-series/{id}")
    suspend fun getTestSeries(
        @Path("id") testSeriesId: String?,
        @Query("__projection") projection: String
    ): TestSeriesResponse

    /**
     * sectionId, subSectionId and testType are all non-null and always sent, alongside the skip
     * and limit strings.
     */
    @GET("/api/v1/test-series/{testSeriesId}/tests/details")
    suspend fun getTestSeriesSectionTests(
        @Path("testSeriesId") testSeriesId: String,
        @Query("sectionId") sectionId: String,
        @Query("subSectionId") subSectionId: String,
        @Query("testType") testType: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("__projection") projection: String
    ): TestSeriesSectionTestsResponse

    /**
     * testIds is passed as one string value; any joining of several ids happens in the caller.
     */
    @GET("api/v1/test-series/{testSeriesId}/tests/submissions")
    suspend fun getSubmittedTests(
        @Path("testSeriesId") testSeriesId: String,
        @Query("__projection") projection: String,
        @Query("testIds") testIds: String
    ): SubmittedTestsResponse

    @GET("api/v1/test-series/latest")
    suspend fun getLatestTestSeries(
        @Query("__projection") projection: String
    ): LatestTestSeriesResponse

    /**
     * The state endpoint sits under v2 tests and takes only the path id.
     */
    @GET("/api/v2/tests/{testID}/state")
    suspend fun getTestState(
        @Path("testID") testId: String
    ): TestStateResponse

    /**
     * This path has no leading slash, while enrollTestSeries below uses one, so the two resolve
     * differently if the base URL has a path segment.
     */
    @POST("api/v2/test-series/{testSeriesId}/unenroll")
    suspend fun unenrollTestSeries(
        @Path("testSeriesId") testSeriesId: String
    ): UnenrollTestSeriesResponse

    /**
     * The placeholder id is bound to the testSeriesId argument.
     */
    @POST("/api/v2/test-series/{id}/enroll")
    suspend fun enrollTestSeries(
        @Path("id") testSeriesId: String
    ): TestSeriesEnrollResponse

    /**
     * A null testSeriesId throws when the request is built, while a null sectionId only drops that
     * query key; limit is always sent.
     */
    @GET("/api/v1/test-series/{testSeriesId}/attempted-tests")
    suspend fun getPreviouslySubmittedTests(
        @Path("testSeriesId") testSeriesId: String?,
        @Query("sectionId") sectionId: String?,
        @Query("limit") limit: String,
        @Query("__projection") projection: String
   ): PreviouslySubmittedTestsResponse

    /**
     * When goalIds is null, only the projection is sent.
     */
    @GET("/api/v1/test-series/suggested-tests")
    suspend fun getSuggestedTests(
        @Query("goalIds") goalIds: String?,
        @Query("__projection") projection: String
    ): SuggestedTestsResponse

    /**
     * This per-series variant needs both testSeriesId and sectionId, and decodes into the same
     * SuggestedTestsResponse as getSuggestedTests.
     */
    @GET("/api/v1/test-series/{testSeriesId}/suggested-tests")
    suspend fun getSuggestedTestsForSeries(
        @Path("testSeriesId") testSeriesId: String,
        @Query("sectionId") sectionId: String,
        @Query("__projection") projection: String
    ): SuggestedTestsResponse

}
