package app.network.api

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaFilteredScheduleResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API interface for Purchased Course operations
 */
interface SelvoLiaApi {

    /**
     * Get schedule sections for a product
     */
    @GET("/api/v2/products/{productId}/subjects/sections")
    fun getScheduleSections(
        @Path("productId") productId: String,
        @Query("subjectIds") subjectIds: String
    ): Single<SelvoLiaFilteredScheduleResponse>

    /**
     * Get subject filters for a product
     */
    @GET("api/v2/products/{productId}/subjects")
    fun getSubjectFilters(
        @Path("productId") productId: String,
        @Query("countRequired") countRequired: Boolean
    ): Single<SubjectFilterResponse>

    /**
     * Get doubt subjects for a product
     */
    @GET("api/v2/doubt/{productId}/subjects")
    suspend fun getDoubtSubjects(
        @Path("productId") productId: String
    ): SubjectFilterResponse
}
