/*
 * Declares suspend endpoints for passes by id, plan details for a goal and product, and the pass
 * screen layout.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.pageScreen.PassesPageRespose
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsResponse
import retrofit2.http.GET

interface PassPageApi {

    /**
     * ids is sent verbatim as the single pIds value, so several ids must already be combined into
     * this one string.
     */
    @GET("api/v2/products/tbpasses")
    suspend fun getPassesByIds(
        @retrofit2.http.Query(value = "pIds") ids: String
    ): EventGsonTBPasses

    @GET("api/v1/plan-details")
    suspend fun getPlanDetails(
        @retrofit2.http.Query(value = "goalId") goalId: String,
        @retrofit2.http.Query(value = "productId") productId: String,
        @retrofit2.http.Query(value = "productType") productType: String
    ): SuperAndTbPassPlanDetailsResponse

    /**
     * Same path as TbPassApi.getPassPageResponse, but as a suspend function rather than a Single.
     */
    @GET("api/v1/pass-screen")
    suspend fun getPassPageJSON(
        @retrofit2.http.Query(value = "__projection") projection: String = ""
    ): PassesPageRespose
}
