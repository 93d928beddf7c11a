/*
 * Declares the Retrofit endpoints around a practice module: the student record, practice info,
 * paged questions, saved responses, saving or submitting responses, syncing, summaries, reattempts
 * and marking a module complete. Two route families sit side by side: api/v2/practice and
 * practice-response routes keyed by a class id, and api/v2.2/practices routes keyed by a parent id
 * and parent type. Suspend methods return the body or throw, and Single methods send only on
 * subscription. Some URLs are declared twice, such as the module completion post in both a Single
 * and a suspend form.
 */
package app.network.api

import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.cytaNoInfo.CytaNoInfoResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsMCResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.PracticeReattemptResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.course.cytaNoSummary.CytaNoSummaryResponse
import com.dornerio.tbapp.models.course.postCytaNoQuestions.PostCytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.postModuleCompletion.PostModuleCompletionResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation, so the interface keeps no state between calls. A null value
 * for any nullable query parameter is left out of the URL, while a null path value makes Retrofit
 * fail the call instead of sending it. In both question calls skip and limit are Strings, so
 * callers turn their numbers into text before paging. submitPractice and submitModuleResponses
 * send the same response list either way; only the isSubmit flag tells a save apart from a submit.
 */
interface CytaNoService {

    /**
     * filterByTags goes out as __projection and defaults to an empty string, so it is dropped from
     * the URL only when a caller passes null explicitly; the student is named as me in the path
     * rather than passed in.
     */
    @GET("api/v2/students/me")
    suspend fun getAsyncStudent(
        @Query(value = "__projection") filterByTags: String? = ""
    ): EventGsonStudent?

    //Old API : POST /api/v2/class/<class_id>/student/<student_id>?status=<status>&moduleId=<Practice Id>

    @POST("api/v2/class/{classId}/student/{studentId}")
    fun updateModuleCompletion(
        @Path("classId") classId : String?,
        @Path("studentId") studentId : String?,
        @Query("status") status : String?,
        @Query("moduleId") moduleId: String?
    ) : Single<PostModuleCompletionResponse?>?

    @POST("api/v2.2/practices/{moduleId}/reattempt")
    suspend fun reattemptPractice(
        @Path("moduleId") moduleId: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
    ) : PracticeReattemptResponse

    //Old API : POST /api/v2/class/<class_id>/student/<student_id>?status=<status>&moduleId=<Practice Id>
    @POST("api/v2/class/{classId}/student/{studentId}")
    suspend fun updateModuleCompletionAsync(
        @Path("classId") classId : String?,
        @Path("studentId") studentId : String?,
        @Query("status") status : String?,
        @Query("moduleId") moduleId: String?
    ) : PostModuleCompletionResponse?

    //Get Practice Info : /api/v2.2/practices/{moduleId}, parentId = classId
    @GET("api/v2.2/practices/{moduleId}")
    fun getPracticeInfo(
        @Path("moduleId") moduleId: String?,
        @Query("parentType") parentType: String?,
        @Query("parentId") classId: String?,
        @Query("lessonId") lessonId : String?
    ) : Single<CytaNoInfoResponse>

    //Sync Practice : /api/v2.2/practices/{practiceId}/sync
    @POST("api/v2.2/practices/{practiceId}/sync")
    suspend fun syncPractice(
        @Path("practiceId") practiceId: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
    ): BaseResponse<String>

    //Get Practice Summary : /api/v2.2/practices/{practiceId}/summary
    @GET("api/v2.2/practices/{practiceId}/summary")
    suspend fun getPracticeSummary(
        @Path("practiceId") practiceId: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
    ): GalveVanPracticeSummary

    //Get Practice Questions : /api/v2.2/practices/{moduleId}/questions
    @GET("api/v2.2/practices/{moduleId}/questions")
    fun getPracticeQuestions(
        @Path("moduleId") moduleId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("skip") skip: String?,
        @Query("limit") limit: String?,
        @Query("__projection") projection: String?,
        ) : Single<CytaNoQuestionsMCResponse>

    //Get Practice Responses : /api/v2.2/practices/{classId}/responses
    @GET("api/v2.2/practices/{classId}/responses")
    fun getPracticeResponses(
        @Path("classId") classId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    )  : Single<CytaNoQuestionsResponses>

    //Submit or Save Practice Responses : /api/v2.2/practices/{practiceId}
    @POST("api/v2.2/practices/{practiceId}")
    fun submitPractice(
        @Path("practiceId") practiceId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("isSubmit") isSubmit : Boolean,
        @Query("lessonId") lessonId : String?,
        @Body responses: ArrayList<Response>?
    ) : Single<PostCytaNoQuestionsResponse>

    //Get Practice Summary : GET /api/v2.2/practice-response/summary/{class_id}/{practice_id}
    @GET("api/v2.2/practice-response/summary/{classId}/{pid}")
    suspend fun getPracticeResponseSummary(
        @Path("classId") classId: String?,
        @Path("pid") pid: String?,
    ) : CytaNoSummaryResponse

    //Old API : GET /api/v2/practice/<module_id>?classId=xyz&lessonId=<lessonId>
    @GET("api/v2/practice/{moduleId}")
    fun getPracticeInfoByClass(
        @Path("moduleId") moduleId: String?,
        @Query("classId") classId: String?,
        @Query("lessonId") lessonId : String?
    ) : Single<CytaNoInfoResponse>

    //Old API : GET /api/v2/practice/<module_id>/questions?classId=xyz
    @GET("api/v2/practice/{moduleId}/questions")
    fun getModuleQuestions(
        @Path("moduleId") moduleId: String?,
        @Query("classId") classId: String?,
        @Query("skip") skip: String?,
        @Query("limit") limit: String?,
        @Query("__projection") projection: String
    ) : Single<CytaNoQuestionsResponse>

    //API to get old submitted Practice Responses : /api/v2/practice-response/<class_id>/<module_id>
    @GET("api/v2/practice-response/{classId}/{moduleId}")
    fun getModuleResponses(
        @Path("classId") classId: String,
        @Path("moduleId") moduleId : String
    ) : Single<CytaNoQuestionsResponses?>

    //API to save and submit old Practice Responses : POST /api/v2/practice-response/<class_id>/<module_id>
    @POST("api/v2/practice-response/{classId}/{moduleId}")
    fun submitModuleResponses(
        @Path("classId") classId : String,
        @Path("moduleId") moduleId: String,
        @Query("isSubmit") isSubmit : Boolean,
        @Body responses: ArrayList<Response>
    ) : Single<PostCytaNoQuestionsResponse?>


    /**
     * Sends the language as the testLang query with no body, and a null testLang sends the request
     * without it. The leading slash makes Retrofit resolve this path from the host root, not from
     * the base URL's path as the other calls here are.
     */
    @POST("/api/v1/student/setPreferredQuizLang")
    suspend fun setPreferredQuizLang(
        @Query("testLang") testLang: String?
    ): PostResponseBody?

}
