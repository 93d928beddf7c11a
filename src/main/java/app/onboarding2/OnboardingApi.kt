/*
 * Declares the Retrofit endpoints used by onboarding: popular targets, state and supergroup
 * groupings with their targets, category counts, exam search and new-exam requests. Every method
 * is a suspend function, so it must be called from a coroutine and returns the parsed body
 * directly. Retrofit builds each URL from the annotated path, with @Query values appended and
 * @Path values substituted. Paths beginning with "/" resolve against the host root of the base
 * URL.
 */
package app.onboarding2

import com.dornerio.tbapp.models.onboarding.PopularCourses
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.onboarding.versionC.globalsearch.models.SearchResult
import com.dornerio.tbapp.onboarding.versionC.models.OnboardingExamCategoryResponse
import com.dornerio.tbapp.onboarding.versionC.models.StateSupergroup
import com.dornerio.tbapp.onboarding.versionC.requestexam.models.RequestNewExamResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface OnboardingApi {

    /**
     * The limit is sent as a String; the Boolean filters are written as "true" or "false".
     */
    @GET("/api/v2/target/popular")
    suspend fun fetchPopularCourses(
            @Query("__projection") projection: String,
            @Query("onlyPrivate") onlyPrivate: Boolean,
            @Query("onlyGovt") onlyGovt: Boolean,
            @Query("limit") limit: String
    ): PopularCourses

    @GET("/api/v1/student/target-states")
    suspend fun fetchTargetStates(): BaseResponse<StateSupergroup>

    /**
     * Paging is by skip and limit, so fetching the second page of 20 uses skip 20 and limit 20.
     */
    @GET("/api/v1/search/individual")
    suspend fun searchExams(
            @Query("term") term: String,
            @Query("searchObj") searchObj: String,
            @Query("skip") skip: Int,
            @Query("limit") limit: Int,
            @Query("__projection") projection: String,
            @Query("onlyPrivate") onlyPrivate: Boolean,
            @Query("onlyGovt") onlyGovt: Boolean
    ): SearchResult

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path rather than
     * its host root. A null title is left out of the query string.
     */
    @POST("api/v2/target/request")
    suspend fun requestNewExam(@Query("title") title: String?): RequestNewExamResponse

    @GET("/api/v1/student/target-categories/target_state/{tgId}/targets")
    suspend fun fetchStateTargets(@Path("tgId") tgId: String?): PopularCourses

    @GET("/api/v1/student/target-categories/target_supergroup/{tgId}/targets")
    suspend fun fetchSupergroupTargets(@Path("tgId") tgId: String?): PopularCourses

    @GET("/api/v1/target-categories/target_state/{tsgId}")
    suspend fun fetchStateGroup(@Path("tsgId") tsgId: String?): TargetSuperGroup

    @GET("/api/v1/target-categories/count")
    suspend fun fetchTargetCategoryCounts(): TargetCategoriesCount

    @GET("/api/v1/target-categories/target_supergroup/{tsgId}")
    suspend fun fetchSupergroup(@Path("tsgId") tsgId: String?): TargetSuperGroup

    @GET("/api/v1/student/target-categories/target_supergroup/{tsgId}/targets/other")
    suspend fun fetchSupergroupOtherTargets(@Path("tsgId") tsgId: String?): PopularCourses

    @GET("/api/v1/tsg")
    suspend fun fetchExamCategories(
        @Query("__projection") projection: String,
        @Query("onlyPrivate") onlyPrivate: Boolean,
        @Query("onlyGovt") onlyGovt: Boolean
    ): OnboardingExamCategoryResponse

    @GET("/api/v1/student/target-group/{tgId}/targets")
    suspend fun fetchGroupTargets(@Path("tgId") tgId: String?): PopularCourses

    @GET("/api/v1/student/target-categories/target_state/{tsgId}/targets/other")
    suspend fun fetchStateOtherTargets(@Path("tsgId") tsgId: String?): PopularCourses

}
