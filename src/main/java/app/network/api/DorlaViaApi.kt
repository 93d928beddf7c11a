/*
 * Declares the doubt-tag endpoints: suggestions, a term search, paged filter lists with their own
 * search, and a subject's chapters. Each is a suspend call that returns the parsed body or throws
 * on an HTTP error. The two filter routes page with skip and limit passed by the caller.
 */
package app.network.api

import com.dornerio.tbapp.models.dnd.DoubtChapterResponse
import com.dornerio.tbapp.models.dnd.GlobalFilterResponse
import com.dornerio.tbapp.models.dnd.tag.DorlaViaResponse
import com.dornerio.tbapp.models.dnd.tag.DorlaViaSearchResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DorlaViaApi {

    @GET("/api/v1/doubt-tags/suggestions")
    suspend fun getDorlaViaSuggestions(): DorlaViaResponse

    @GET("/api/v1/doubt-tags/search")
    suspend fun searchDoubtTags(
        @Query("term") searchText: String
    ): DorlaViaSearchResponse

    /**
     * type picks the filter list. Nothing here bounds skip or limit, so callers must keep the
     * paging values sensible.
     */
    @GET("/api/v1/doubt-tags/filter")
    suspend fun getGlobalFilter(
        @Query("type") type: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): GlobalFilterResponse

    @GET("/api/v1/doubt-tags/filter/search")
    suspend fun searchGlobalFilter(
        @Query("term") searchText: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): GlobalFilterResponse

    @GET("/api/v1/doubt-tags/{subjectId}/chapters")
    suspend fun getDoubtChapters(
        @Path("subjectId") subjectId: String
    ): DoubtChapterResponse
}
