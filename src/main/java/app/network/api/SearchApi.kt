package app.network.api

import app.analytics.events.AnalyticsResponse
import app.analytics.events.SearchClickBody
import app.analytics.events.SearchResultBody
import com.dornerio.tbapp.models.search.GlobalSearchResponse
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
}
