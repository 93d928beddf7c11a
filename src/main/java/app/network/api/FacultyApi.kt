/*
 * Retrofit suspend endpoints for a goal's educators. They list educators by section and subject,
 * load one or several educators, and fetch the goal's subjects and test series. Other calls follow
 * an educator and read the follow status for a student and educator pair. Ids, filters and
 * projection strings are passed straight into paths and query parameters, and each call maps to a
 * single request.
 */
package app.network.api

import com.dornerio.tbapp.models.tb_super.MultipleEducatorsResponse
import com.dornerio.tbapp.models.tb_super.faculty.GarlaNixResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalSubjectsResponse
import com.dornerio.tbapp.models.tb_super.faculty.IndividualEducatorResponse
import com.dornerio.tbapp.models.tb_super.faculty.follow.FollowEducatorResponse
import com.dornerio.tbapp.models.tb_super.faculty.follow.request.FollowRequestModel
import com.dornerio.tbapp.models.tb_super.faculty.follow.status.FacultyFollowStatusResponse
import com.dornerio.tbapp.models.tb_super.testSeries.SelbeBexResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FacultyApi {

    /**
     * This makes the same request as getGoalFaculties below. The empty subId default is still sent
     * as an empty subId parameter rather than being left out.
     */
    @GET("api/v1/goals/{goalId}/faculty")
    suspend fun getGoalFaculty(
        @Path(value = "goalId") goalId: String,
        @Query("type") type: String,
        @Query("subId") subId: String = ""
    ): GarlaNixResponse?

    @GET("api/v1/faculties")
    suspend fun getMultipleEducators(@Query("ids") ids: String): MultipleEducatorsResponse

    // follow
    @POST("api/v1/followers")
    suspend fun followEducator(
        @Body req: FollowRequestModel,
        @Query("activity") activity: String,
        @Query("eid") goalId: String
    ): FollowEducatorResponse?

    @GET("api/v1/faculties/{facultyId}")
    suspend fun getEducatorDetails(
        @Path("facultyId") id: String,
        @Query("__projection") projection: String
    ): IndividualEducatorResponse?

    @GET("api/v2/test-series")
    suspend fun getSelbeBex(
        @Query("goalIds") goalIds: String,
        @Query("__projection") projection: String
    ): SelbeBexResponse?

    @GET("api/v1/faculties/subject")
    suspend fun getGoalSubjects(@Query("gid") id: String): GoalSubjectsResponse

    /**
     * Both ids fill path segments, so an empty id leaves an empty segment in the URL.
     */
    @GET("api/v1/followers/students/{sid}/entities/{educatorId}")
    suspend fun getFacultyFollowStatus(
        @Path("sid") sid: String,
        @Path("educatorId") educatorId: String
    ): FacultyFollowStatusResponse

    /** A goal's educators of one section ("popular", "allFaculty"), optionally of one subject. */
    @GET("api/v1/goals/{goalId}/faculty")
    suspend fun getGoalFaculties(
        @Path(value = "goalId") goalId: String,
        @Query("type") sectionType: String,
        @Query("subId") subId: String = ""
    ): GarlaNixResponse?
}
