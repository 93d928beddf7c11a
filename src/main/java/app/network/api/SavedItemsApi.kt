/*
 * Reads saved items: the vault count for a given student, the most recent saved entities, and a
 * term search. The two list calls page with skip and limit and return a BaseResponse around
 * SavedEntityData.
 */
package app.network.api

import com.dornerio.tbapp.models.savedItems.vault.api.VaultCountResponse
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedItemsApi {

    /**
     * The student is named by an explicit id in the path, not by a me segment.
     */
    @GET("api/v2/students/{studentId}/vault/count")
    suspend fun getVaultCount(@Path("studentId") studentId: String): VaultCountResponse

    @GET("api/v1/saved-entities/recent")
    suspend fun getRecentSavedItems(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10
    ) : BaseResponse<SavedEntityData>

    /**
     * Unlike getRecentSavedItems, this call has no defaults, so term, skip, limit and projection
     * must all be supplied.
     */
    @GET("api/v1/saved-entities/search")
    suspend fun searchSavedItems(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("_projection") projection: String
    ) : BaseResponse<SavedEntityData>

}
