/*
 * Declares a Retrofit suspend call that fetches a product's section filters for one module type,
 * with the product ID in the path.
 */
package productapi

import com.dornerio.tbapp.android.courseResource.data.CResourceTabResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SectionFilterApi {
    @GET("api/v1/products/{productId}/section-filters")
    suspend fun fetchSectionFilters(
        @Path("productId") productId: String,
        @Query("moduleType") moduleType: String
    ): BaseResponse<CResourceTabResponse>
}
