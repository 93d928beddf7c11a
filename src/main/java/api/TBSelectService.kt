package api

import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.marketing.ScholarshipTestMarketing
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The scholarship detail calls of ScholarshipTestDetailRepo, on the same endpoints as
 * app.network.api.CourseApi's getScholarshipTestDetail and getScholarshipTest.
 */
interface TBSelectService {

    /** The scholarship's marketing page: its test, reward and FAQ content. */
    @GET("/api/v1/scholarship/{scholarshipId}")
    suspend fun getScholarshipMarketing(
        @Path(value = "scholarshipId") scholarshipId: String?,
        @Query(value = "__projection") projection: String = ""
    ): ScholarshipTestMarketing

    /** The scholarship tests served from one place (servesFrom: select, skill or goalSubs). */
    @GET("api/v1/tests/scholarship")
    suspend fun getScholarshipTest(
        @Query(value = "servesFrom") testId: String? = "",
        @Query(value = "__projection") projection: String = "",
        @Query(value = "goalId") goalId: String = ""
    ): ScholarshipTest
}
