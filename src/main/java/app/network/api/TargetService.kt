/*
 * Suspending Retrofit calls for a student's targets and related study features: entity reports and
 * their images, suggested and chosen targets, previous-year-paper targets, module notes,
 * registration, curriculum download, class schedules, callback requests and blocking other
 * students. Each call returns its parsed model or throws on a non-2xx response. Paths with a
 * leading slash resolve from the host root and the others resolve against the base URL's path, so
 * the two forms reach the same place only when the base URL has no path.
 */
package app.network.api

import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.velviRa.RequestCallbackStatusResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse.GetUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModuleNotesBody
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModulesResponse.PostUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse.PostReportResponse
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.students.blockedStudents.BlockedUsersResponse
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse
import com.dornerio.tbapp.models.targetFamilyResponse.TargetFamilyDetailsResponse
import com.dornerio.tbapp.models.testbookSelect.RequestACallWithCourseId
import com.dornerio.tbapp.models.testbookSelect.RequestCallbackRequestModel
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.reqCall.req.RequestACallBody
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotes
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface TargetService {

    /**
     * Sends the report as a JSON body; images are uploaded through uploadEntityReportImage as a
     * separate call.
     */
    @POST("/api/v2/entity-report")
    suspend fun postEntityReport(
            @Body postReportBody: PostReportBody
    ): PostReportResponse

    @Multipart
    @POST("/api/v2/entity-report/upload-image")
    suspend fun uploadEntityReportImage(
        @Part multipartBody: MultipartBody.Part
    ): UploadImageResponse

    /**
     * targetSuperGroupIds carries every super group in one query string; the dashboard variant
     * below takes the same value and returns the same type.
     */
    @GET("/api/v1/students/suggested-targets")
    suspend fun getSuggestedTargets(@Query("targetSuperGroupIds") targetSuperGroupIds: String): SuggestedTargetsResponse

    @GET("/api/v1/students/suggested-targets/dashboard")
    suspend fun getSuggestedTargetsDashboard(@Query("targetSuperGroupIds") targetSuperGroupIds: String): SuggestedTargetsResponse

    /**
     * A null superGroupId drops that filter from the query.
     */
    @GET("/api/v1/students/targets")
    suspend fun getStudentTargets(@Query("__projection") projection: String, @Query("superGroupId") superGroupId: String?): StudentTargetsResponse

    /**
     * Adds targets by ids in one query; deleteTargets removes them from the same path with DELETE.
     */
    @POST("api/v1/students/targets")
    suspend fun postTargets(@Query("ids") ids: String): PostTargetResponse

    /**
     * Same endpoint and model as StudentService.getPassDetails.
     */
    @GET("api/v2/students/me/pass-details")
    suspend fun getPassDetails(): UserPassDetailsData
    
    /**
     * showAllResults has no default, so every caller must choose it.
     */
    @GET("/api/v1/students/target-family-details")
    suspend fun getTargetFamilyDetails(@Query("__projection") projection: String, @Query("showAllResults") showAllResults: Boolean):TargetFamilyDetailsResponse



    /**Get Pype targets in PYP section */
    @GET("/api/v1/target-family-details")
    suspend fun getTargetSuperGroupDetails(
        @Query("__projection") projection: String = "",
        @Query("pageType") pageType: String = "pyp"
    ): TargetSuperGroupResponse

    /**
     * The target super group id goes in the path, and unlike getPreviousYearTargetsByGoal this
     * call sends no paging.
     */
    @GET("/api/v1/previous-year-papers/{tsgid}/targets")
    suspend fun getPreviousYearTargets(@Path("tsgid") superGroupId: String): SuperGroupTargets_PyPResponse

    /**
     * Pages by skip and limit; for example, skip=30 with limit=15 asks for the third page of
     * fifteen.
     */
    @GET("/api/v1/previous-year-papers/goal/{gid}/targets")
    suspend fun getPreviousYearTargetsByGoal(
        @Path("gid") goalId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): SuperGroupTargets_PyPResponse

    /**
     * Notes are read and written per entity id in the path; getModuleNotes and postModuleNotes
     * share the path and differ only by method.
     */
    @GET("api/v1/students/me/entity/{eId}/moduleNotes")
    suspend fun getModuleNotes(@Path("eId") eId:String) : GetUserModuleNotesResponse

    /**
     * The body comes before the path parameter in the signature, and Retrofit matches them by
     * annotation, not by position.
     */
    @POST("api/v1/students/me/entity/{eId}/moduleNotes")
    suspend fun postModuleNotes(@Body moduleNotesBody: PostUserModuleNotesBody, @Path("eId") eId:String) : PostUserModuleNotesResponse

    /**
     * The same multipart shape as uploadEntityReportImage, but posted to the module-notes upload
     * path.
     */
    @Multipart
    @POST("/api/v1/students/me/moduleNotes/uploadImage")
    suspend fun uploadModuleNoteImage(
        @Part multipartBody: MultipartBody.Part
    ): UploadImageResponse

    /**
     * Pages the saved notes in the library; for example, skip=0 with limit=20 asks for the first
     * twenty.
     */
    @GET("api/v1/students/me/library/module-notes")
    suspend fun getSavedModuleNotes(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String
    ): SavedNotes

    /**
     * Registers the student for the module described in the JSON body.
     */
    @POST("api/v2/students/module-register")
    suspend fun registerModule(
        @Body requestBody: RegisterModuleBody
    ): RegisterModuleResponse
    @DELETE("api/v1/students/targets")
    suspend fun deleteTargets(@Query("ids") targetsId: String) : DeleteTargetResponse

    /**
     * POSTs with no body; the course id goes in the path and type goes out as pdfType.
     */
    @POST("api/v1/download-curriculum/{courseId}")
    suspend fun postDownloadCurriculum(
        @Path("courseId") courseId: String,
        @Query("pdfType")  type: String) : DownloadCurriculumPostEventResponse

    /**
     * modulesFrom and modulesTo bound the schedule window as strings. This form adds classId and a
     * projection, while getClassSchedule sends isSkillCourse instead.
     */
    @GET("api/v1/students/me/class-schedule")
    suspend fun getClassScheduleForClass(
            @Query("modulesFrom") modulesFrom: String,
            @Query("modulesTo") modulesTo: String,
            @Query("classId") classId: String,
            @Query("supportsLesson") supportsLesson: Boolean,
            @Query("__projection") projection: String
    ) : DailyScheduleClassResponse

    @GET("api/v1/students/me/class-schedule")
    suspend fun getClassSchedule(
            @Query("modulesFrom") modulesFrom: String,
            @Query("modulesTo") modulesTo: String,
            @Query("supportsLesson") supportsLesson: Boolean,
            @Query("isSkillCourse") isSkillCourse: Boolean
    ) : DailyScheduleClassResponse

    /**
     * Reads the callback status per course, while the three POSTs below share one path that has no
     * course id in it.
     */
    @GET("api/v1/classes/request-callback/{courseId}")
    suspend fun getRequestCallbackStatus(@Path("courseId") courseId: String) : RequestCallbackStatusResponse

    /**
     * Three POSTs share this path. This one and postRequestCallbackModel each send a body plus an
     * action query and differ only in body type, while postRequestCallbackBody sends a body alone.
     */
    @POST("api/v1/classes/request-callback")
    suspend fun postRequestCallback(
            @Body requestACallBody: RequestACallWithCourseId,
            @Query("action") action : String
    ) : CommonResponseWithMessageOnly
    @POST("api/v1/classes/request-callback")
    suspend fun postRequestCallbackModel(
            @Body requestCallbackRequestModel: RequestCallbackRequestModel,
            @Query("action") action : String
    ) : CommonResponseWithMessageOnly

    @POST("api/v1/classes/request-callback")
    suspend fun postRequestCallbackBody(
            @Body requestACallBody: RequestACallBody
    ) : CommonResponseWithMessageOnly
    /* Get blocked user list. */
    @GET("api/v2/students/block")
    suspend fun getBlockedUsers():BlockedUsersResponse
    /* Block user. */
    @POST("api/v2/students/block")
    suspend fun blockUser(@Query("blockSid") blockSid: String,
                          @Query("blockFrom") blockFrom :String = "chat"):CommonResponseWithMessageOnly
    /* Un-block user. */
    @PUT("api/v2/students/remove-block")
    suspend fun unlockUser(@Query("blockSid") blockSid: String,
                           @Query("blockFrom") blockFrom :String = "chat"):CommonResponseWithMessageOnly

}
