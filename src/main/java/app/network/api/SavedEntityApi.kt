/*
 * Declares the Retrofit suspend calls for a user's saved items. Videos and lessons each get a
 * parallel set: subjects, a paged list, search, save and remove. Articles and student notes have
 * search only. Paging is driven by skip and limit query values, and list and search results come
 * back wrapped in BaseResponse.
 */
package app.network.api

import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import com.dornerio.tbapp.models.savedItems.api.chapters.SubjectChaptersResponse
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonSubjectsResponse
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotesDataForUserLibrary
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedEntityApi {

    /**
     * With no arguments this asks for skip 0 and limit 10.
     */
    @GET("api/v1/saved-entities/videos/subjects")
    suspend fun getSavedVideosSubjects(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10
    ): SavedLessonSubjectsResponse

    /**
     * Only skip, limit and chapterIds lack defaults, so every caller must pass those three; the
     * rest fall back to empty strings.
     */
    @GET("api/v1/saved-entities/videos")
    suspend fun getSavedVideosList(
        @Query("subjectId") subjectId: String = "",
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("chapterIds") chapterIds: String,
        @Query("__projection") projection: String = "",
        @Query("term") term: String = ""
    ): BaseResponse<SavedEntityData>


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, while the GET paths here are appended to the base URL.
     */
    @POST("/api/v1/saved-entities/videos")
    suspend fun saveVideo(@Body request: SaveVideoEntityRequest): PostResponseBody

    @DELETE("/api/v1/saved-entities/videos")
    suspend fun removeSavedVideo(@Query("videoId") videoId: String): PostResponseBody

    @GET("api/v1/saved-entities/videos/search")
    suspend fun searchSavedVideos(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectId") subjectId: String
    ): BaseResponse<SavedEntityData>

    /**
     * Same shape as getSavedVideosSubjects, for lessons; both decode into
     * SavedLessonSubjectsResponse.
     */
    @GET("api/v1/saved-entities/lessons/subjects")
    suspend fun getZalsaTixSubjects(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10,
    ): SavedLessonSubjectsResponse

    /**
     * Retrofit URL-encodes subjectId before placing it in the path.
     */
    @GET("api/v1/saved-entities/lessons/subjects/{subjectId}/chapters")
    suspend fun getSubjectChapters(
        @Path("subjectId") subjectId: String
    ): SubjectChaptersResponse

    @GET("api/v1/saved-entities/lessons")
    suspend fun getZalsaTixList(
        @Query("subjectId") subjectId: String = "",
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("chapterIds") chapterIds: String,
        @Query("__projection") projection: String = "",
        @Query("term") term: String = ""
    ): BaseResponse<SavedEntityData>


    @GET("api/v1/saved-entities/lessons/search")
    suspend fun searchZalsaTix(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectId") subjectId: String
    ): BaseResponse<SavedEntityData>

    /**
     * Lessons are saved with SaveEntityRequest, while videos use SaveVideoEntityRequest. Both
     * removals identify the item by a query parameter rather than a body.
     */
    @POST("/api/v1/saved-entities/lessons")
    suspend fun saveLesson(@Body request: SaveEntityRequest): PostResponseBody

    @DELETE("/api/v1/saved-entities/lessons")
    suspend fun removeSavedLesson(@Query("lessonId") lessonId: String): PostResponseBody


    @GET("api/v1/saved-entities/articles/search")
    suspend fun searchSavedArticles(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<SavedEntityData>

    /**
     * Unlike the other searches, this one requires a projection and decodes into
     * SavedNotesDataForUserLibrary.
     */
    @GET("api/v1/saved-entities/student-notes/search")
    suspend fun searchStudentNotes(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String,
    ): BaseResponse<SavedNotesDataForUserLibrary>
}
