/*
 * Retrofit suspend GET for popular targets; targetId is sent as the __projection query value, and
 * the defaults send empty strings and false flags.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.onboarding.PopularCourses

import retrofit2.http.GET
import retrofit2.http.Query

interface PopularCoursesApi {
    @GET("/api/v2/target/popular")
    suspend fun getPopularCourseResponse(
        @Query("__projection") targetId: String = "",
        @Query("onlyPrivate") query: Boolean = false,
        @Query("onlyGovt") govtQuery: Boolean = false,
        @Query("limit") limit: String = ""
    ): PopularCourses
}
