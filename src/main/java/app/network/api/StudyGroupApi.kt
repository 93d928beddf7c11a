/*
 * Suspend Retrofit endpoints for a goal's study tab: test series, subjects, study groups, courses
 * of a tag, and ongoing class series. Each call sends goal ids, and all but getSubjects require a
 * projection string.
 */
package app.network.api

import app.course.CourseCatalog
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudyGroup.GetPelleNexGroupResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetSelbeBexResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface StudyGroupApi {

    @GET("/api/v2/test-series")
    suspend fun getSelbeBex(
        @Query("goalIds") goalId: String,
        @Query("__projection") projections: String
    ): GetSelbeBexResponse

    /**
     * isStudentFilter comes first but has a default, so callers that skip it must pass goalIds by
     * name. Its default is read from CourseCatalog.defaultFeatureFlag at each call.
     */
    @GET("/api/v2/study-tab/subjects")
    suspend fun getSubjects(
        @Query("isStudentFilter") isStudentFilter: Boolean = CourseCatalog.defaultFeatureFlag,
        @Query("goalIds") goalIds: String,
        @Query("__projection") projection: String = ""
    ): BaseResponse<SubjectsResponse>?

    @GET("/api/v2.1/study-tab/groups")
    suspend fun getPelleNexGroups(
        @Query("goalIds") goalIds: String,
        @Query("__projection") projections: String
    ): GetPelleNexGroupResponse

    /**
     * skip and limit are strings here, unlike the Int paging in the other interfaces, and limit
     * defaults to "3". An empty courseLanguages is still sent as an empty parameter.
     */
    @GET("api/v2.1/classes")
    suspend fun getCoursesByTags(
        @Query("customTagIds") tagId: String,
        @Query("goalIds") goalId: String,
        @Query("skip") skip: String,
        @Query("__projection") projections: String,
        @Query("limit") limit: String = "3",
        @Query("courseLanguages") courseLanguages: String = ""
    ): CoursesResponse

    /**
     * The leading slash resolves this path from the host root, and all three query values are
     * required.
     */
    @GET("/api/v1/mclass-series/ongoing")
    suspend fun getOngoingSeries(
        @Query("goalIds") goalId: String,
        @Query("customTagIds") tagId: String,
        @Query("__projection") projections: String
    ): OngoingSeriesModel
}
