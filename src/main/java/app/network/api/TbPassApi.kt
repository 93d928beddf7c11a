/*
 * Declares RxJava Single endpoints for the pass screen, the student's own pass and the list of
 * pass products.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.pageScreen.PassesPageRespose
import com.dornerio.tbapp.models.tbpass.TBPassResponse
import io.reactivex.Single
import retrofit2.http.GET

interface TbPassApi {

    @GET("api/v1/pass-screen")
    fun getPassPageResponse(
        @retrofit2.http.Query(value = "__projection") projection: String = ""
    ):Single<PassesPageRespose>

    /**
     * getTbPassEvent and getTbPass request the same path and differ only in the type the body is
     * parsed into.
     */
    @GET("api/v2/students/me/tbpass")
    fun getTbPassEvent():Single<EventGsonTBPass>

    @GET("api/v2/students/me/tbpass")
    fun getTbPass():Single<TBPassResponse>

    @GET("api/v2/products/tbpasses")
    fun getTbPasses():Single<EventGsonTBPasses>
}
