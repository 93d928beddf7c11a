/*
 * Retrofit endpoints for class modules, notes and tests. The deprecated ones load demo entities,
 * report module status for a class or lesson, and fetch a livestream token. The rest sync reading
 * duration, load and mark notes, and set a test's language. Status updates come in three shapes:
 * form fields returned in an RxJava Single, form fields in a suspend call, and query parameters in
 * a suspend call.
 */
package app.network.api

import com.dornerio.tbapp.models.PdfViewerScreenDurationResponseBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.ixbeVex.model.IxbeVexEntities
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.models.ixbeVex.videoModule.TokenObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotesAndIxbeVexApi {

    /**
     * classId is optional, and a null value removes it from the query.
     */
    @Deprecated("")
    @GET("api/v2_1/demoentities/{entityId}")
    fun getIxbeVexEntity(
        @Path("entityId") entityId: String,
        @Query("classId") classId: String?
    ): Single<IxbeVexEntities>

    @Deprecated("")
    @FormUrlEncoded
    @POST("api/v2/class/{productId}/student/{studentId}")
    fun updateClassStudentStatus(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String,
        @Field("status") status: String?,
        @Field("moduleId") moduleId: String?
    ): Single<ModuleUpdate>

    /**
     * The leading slash resolves this path from the host root. It posts to the same lesson summary
     * path that CourseProgressApi.getLessonProgress reads.
     */
    @Deprecated("")
    @FormUrlEncoded
    @POST("/api/v1/lesson/{lessonId}/summary/me")
    suspend fun postLessonSummary(
        @Path("lessonId") lessonId: String,
        @Field("status") status: String?,
        @Field("moduleId") moduleId: String?,
        @Field("parentType") parentType: String?,
        @Field("parentId") parentId: String?
    ): ModuleUpdate

    /**
     * This uses the same path as updateClassStudentStatus, but status and moduleId go in the query
     * string and no form fields are sent.
     */
    @Deprecated("")
    @POST("api/v2/class/{productId}/student/{studentId}")
    suspend fun updateClassStudentStatusSuspend(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String,
        @Query("status") status: String?,
        @Query("moduleId") moduleId: String?
    ): ModuleUpdate

    @Deprecated("")
    @GET("api/v2/entities/livestream-token")
    suspend fun getLivestreamToken(): TokenObject

    /**
     * The request object is serialised into the body by the converter registered on the Retrofit
     * instance.
     */
    @POST("api/v1/notes/sync")
    suspend fun syncNotes(@Body pdfViewerScreenDurationRequest: PdfViewerScreenDurationResponseBody): PostResponseBody

    /**
     * A null lessonId, parentType or parentId is dropped from the query, so one call serves notes
     * with or without a lesson or parent.
     */
    @GET("/api/v2.2/notes/{notesId}")
    suspend fun getNotesDetail(
        @Path("notesId") notesId: String,
        @Query("lessonId") lessonId: String?,
        @Query("parentType") parentType: String?,
        @Query("parentId") parentId: String?
    ): CourseModuleResponse

    /**
     * parentId and parentType go in the query string, not a body, and null ones are omitted.
     */
    @POST("api/v1/notes/{notesId}/read")
    suspend fun markNotesRead(
        @Path("notesId") notesId: String,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?
    ): PostResponseBody

    /**
     * testLang has no default and is sent as a query parameter of the POST.
     */
    @POST("/api/v1/tests/{testId}/updateLang")
    suspend fun updateTestLanguage(
        @Path("testId") testId: String,
        @Query("testLang") testLang: String
    ): ModuleUpdate

}
