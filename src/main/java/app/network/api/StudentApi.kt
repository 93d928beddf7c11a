/*
 * Declares student-profile and app-wide endpoints: slug details, PATCH updates of single profile
 * fields, entity counts, a PDF promo, the hamburger menu, live counts and a class summary post.
 * The PATCH methods return nothing, so a caller learns only success or a thrown HTTP error.
 */
package app.network.api

import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.ClassesSlugDetails
import com.dornerio.tbapp.models.dashboard.ProductNumbers
import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import com.dornerio.tbapp.models.misc.LiveEntityCountResponse
import com.dornerio.tbapp.models.pyppdf.PypPdfEntityDeeplinkResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface StudentApi {

    @GET("api/v2/slug/fetch")
    suspend fun getSlugDetails(@Query("types") types: String): ClassesSlugDetails

    /**
     * fcmId and fbAppId are sent to the same v2 route as separate calls, each carrying one query
     * field.
     */
    @PATCH("/api/v2/students/me")
    suspend fun updateFcmId(@Query("fcmId") fcmId: String)

    @PATCH("/api/v2/students/me")
    suspend fun updateFbAppId(@Query("fbAppId") id: String)

    /**
     * refLink goes to the v1 students route, not the v2 route used by the two updates above.
     */
    @PATCH("/api/v1/students/me")
    suspend fun updateRefLink(@Query("refLink") refLink: String)

    /**
     * The type query is fixed inside the path string, so this request always carries
     * type=entityCount.
     */
    @GET("api/v1/common/data?type=entityCount")
    suspend fun getProductNumbers(): ProductNumbers

    @GET("api/v1/pdf/{pdfId}/promo")
    suspend fun getPdfPromo(
        @Path("pdfId") pdfId: String,
        @Query("entityType") entityType: String
    ): PypPdfEntityDeeplinkResponse

    /**
     * Wrapping the body in Response keeps the status code and headers. A non-2xx reply therefore
     * arrives as a successful emission whose Response has no parsed body.
     */
    @GET("api/v1/hamburger-menu")
    fun getHamburgerMenu(): Single<Response<HamburgerDataResponse>>

    @GET("api/v2_1/live-panel/count")
    fun getLiveEntityCount(): Single<LiveEntityCountResponse>

    @POST("/api/v1/classes/{classId}/summary")
    fun postClassSummary(
        @Path("classId") classId: String
    ): PostResponseBody
}
