/*
 * Sends one paged search with two keyword queries, searchObj and term, filled from separate
 * parameters; Retrofit leaves a null keyword or searchId out of the query.
 */
package app.network.api

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {

    @GET("api/v1/search/individual")
    suspend fun searchIndividual(
        @Query("searchObj") currentKeyword: String?,
        @Query("term") currentKeyword1: String?,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("searchId") searchId: String?,
        @Query("__projection") projection: String,
    ): BaseResponse<SearchResponse>

}
