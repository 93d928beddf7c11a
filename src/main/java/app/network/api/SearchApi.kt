package app.network.api

import app.analytics.events.AnalyticsResponse
import app.analytics.events.SearchClickBody
import app.analytics.events.SearchResultBody
import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.search.IndividualSearchResponse
import com.dornerio.tbapp.models.search.belbeTo.BelbeToResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Search tracking: the callers pass the tracker's full address, so each request goes to @Url
 * rather than the base URL.
 */
interface SearchApi {

    @POST
    fun postSearchClick(@Url url: String, @Body body: SearchClickBody): Single<AnalyticsResponse>

    @POST
    fun postSearchResult(@Url url: String, @Body body: SearchResultBody): Single<AnalyticsResponse>

    @POST
    fun postEntityEvent(@Url url: String, @Body body: SearchClickBody): Single<AnalyticsResponse>

    /** Searches the given entity types (comma-separated) for the term, within one target if given. */
    @GET("api/v1/search/global")
    suspend fun globalSearch(
        @Query("searchObj") searchObj: String,
        @Query("term") term: String,
        @Query("targetId") targetId: String,
        @Query("__projection") projection: String
    ): GlobalSearchResponse

    /** The global search as a Single, for the search screen's tabs. */
    @GET("api/v1/search/global")
    fun getGlobalSearch(
        @Query("searchObj") searchObj: String,
        @Query("term") term: String,
        @Query("targetId") targetId: String,
        @Query("__projection") projection: String
    ): Single<GlobalSearchResponse>

    /** The global search from a coroutine, narrowed to one entity type when given. */
    @GET("api/v1/search/global")
    suspend fun getGlobalSearchCoroutine(
        @Query("searchObj") tabs: String,
        @Query("term") query: String?,
        @Query("type") requestType: String?,
        @Query("__projection") individualFields: String
    ): GlobalSearchResponse

    /**
     * One page of one entity type's results; the search id ties the page to the search it
     * continues.
     */
    @GET("api/v1/search/individual")
    fun getIndividualSearch(
        @Query("searchObj") type: String,
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("searchId") searchId: String,
        @Query("__projection") projection: String,
        @Query("pageType") searchType: String? = null,
        @Query("targetId") targetId: String? = null
    ): Single<IndividualSearchResponse>

    /** The trending exams shown before a search is typed. */
    @GET("api/v1/search/trending")
    suspend fun getBelbeTo(@Query("__projection") fields: String): BelbeToResponse
}
