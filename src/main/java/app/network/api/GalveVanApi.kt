package app.network.api

import app.course.CourseCatalog
import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.galveVan.response.LessonListResponse
import com.dornerio.tbapp.models.galveVan.response.PracticeSummary
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.SectionDetailsResponse
import com.dornerio.tbapp.models.galveVan.response.SectionResponse
import com.dornerio.tbapp.models.galveVan.response.DrariRoResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API interface for GalveVan operations
 */
interface GalveVanApi {

    /**
     * Get subjects for study tab
     */
    @GET("/api/v2/study-tab/subjects")
    suspend fun getSubjects(
        @Query("groupIds") groupIds: String,
        @Query("isStudentFilter") isStudentFilter: Boolean = CourseCatalog.defaultFeatureFlag,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = CourseCatalog.maxItems,
        @Query("type") type: String = "",
        @Query("__projection") projection: String = ""
    ): BaseResponse<SubjectsResponse>

    /**
     * Get recent study notes
     */
    @GET("/api/v2/study-tab/recent-notes")
    suspend fun getRecentDrariRo(
        @Query("subjectId") subjectId: String,
        @Query("groupId") groupId: String = "",
        @Query("__projection") projection: String = "{\"notes\":{\"_id\":1,\"name\":1,\"description\":1,\"type\":1,\"note\":1,\"languages\":1,\"accessObject\":1,\"isSaved\":1,\"isCompleted\":1,\"subjectId\":1,\"chapterId\":1,\"sectionId\":1,\"studentImages\":1,\"completedStudentCount\":1}}"
    ): BaseResponse<DrariRoResponse>

    /**
     * Get recommended lessons
     */
    @GET("/api/v2/study-tab/recommended-lessons")
    suspend fun getRecommendedLessons(
        @Query("subjectId") subjectId: String,
        @Query("groupId") groupId: String = "",
        @Query("isStudentFilter") isStudentFilter: Boolean = CourseCatalog.defaultFeatureFlag,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = CourseCatalog.minItems
    ): BaseResponse<RecommendedLessonsResponse>

    /**
     * Get a specific subject
     */
    @GET("api/v2/study-tab/subjects/{subjectId}")
    suspend fun getSubject(
        @Path("subjectId") subjectId: String
    ): BaseResponse<SubjectResponse>

    /**
     * Get filtered chapters
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters")
    suspend fun getFilteredChapters(
        @Path("subjectId") subjectId: String,
        @Query("groupId") groupId: String,
        @Query("type") type: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String
    ): BaseResponse<ContinueChapterResponse>

    /**
     * Get practice summary for a subject
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/practice-summary")
    suspend fun getPracticeSummary(
        @Path("subjectId") subjectId: String
    ): BaseResponse<PracticeSummary>

    /**
     * Get attempted lessons
     */
    @GET("api/v2/study-tab/attempted-lessons")
    suspend fun getAttemptedLessons(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = CourseCatalog.minItems
    ): BaseResponse<LessonListResponse>

    /**
     * Select study group
     */
    @POST("/api/v2/study-tab/groups")
    suspend fun selectStudyGroup(
        @Body request: SelectGroupRequest
    ): BaseResponse<GroupResponse>

    /**
     * Get a specific chapter
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters/{chapterId}")
    suspend fun getChapter(
        @Path("subjectId") subjectId: String,
        @Path("chapterId") chapterId: String
    ): BaseResponse<ChapterResponse>

    /**
     * Get recommended practices
     */
    @GET("api/v2/study-tab/recommended-practices")
    suspend fun getRecommendedPractices(
        @Query("groupId") groupId: String
    ): BaseResponse<RecommendedPracticeResponse>

    /**
     * Get study groups
     */
    @GET("/api/v2/study-tab/groups")
    suspend fun getGroups(
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("goalIds") goalIds: String
    ): BaseResponse<GroupResponse>

    /**
     * Get sections
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters/{chapterId}/sections")
    suspend fun getSections(
        @Path("subjectId") subjectId: String,
        @Path("chapterId") chapterId: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): BaseResponse<SectionResponse>

    /**
     * Get chapters
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters")
    suspend fun getChapters(
        @Path("subjectId") subjectId: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): BaseResponse<ContinueChapterResponse>

    /**
     * Get user's recent chapters
     */
    @GET("/api/v2/study-tab/recent-chapters")
    suspend fun getRecentUserChapters(
        @Query("subjectId") subjectId: String = "",
        @Query("groupId") groupId: String = ""
    ): BaseResponse<ContinueChapterResponse>

    /**
     * Get recent chapters with filters
     */
    @GET("/api/v2/study-tab/recent-chapters")
    suspend fun getRecentChapters(
        @Query("subjectId") subjectId: String,
        @Query("groupId") groupId: String,
        @Query("type") type: String,
        @Query("__projection") projection: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): BaseResponse<ContinueChapterResponse>

    /**
     * Get recent practice chapter
     */
    @GET("api/v2/study-tab/recent-practice")
    suspend fun getPracticeRecentChapter(
        @Query("subjectId") subjectId: String,
        @Query("groupId") groupId: String? = null
    ): BaseResponse<RecentChapterPracticeResponse>

    /** The same recent-practice call under the name the repositories use. */
    @GET("api/v2/study-tab/recent-practice")
    suspend fun getRecentPracticeChapter(
        @Query("subjectId") subjectId: String,
        @Query("groupId") groupId: String? = null
    ): BaseResponse<RecentChapterPracticeResponse>

    /**
     * Get note sections
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters/{chapterId}/note-sections")
    suspend fun getSectionWiseNotes(
        @Path("subjectId") subjectId: String,
        @Path("chapterId") chapterId: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String = ""
    ): BaseResponse<SectionResponse>

    /**
     * Get practice sections
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters/{chapterId}/practice-sections")
    suspend fun getPracticeSections(
        @Path("subjectId") subjectId: String,
        @Path("chapterId") chapterId: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): BaseResponse<SectionResponse>

    /**
     * Get section details
     */
    @GET("api/v2/study-tab/section/{sectionId}")
    suspend fun getSectionDetails(
        @Path("sectionId") sectionId: String
    ): BaseResponse<SectionDetailsResponse>
}
