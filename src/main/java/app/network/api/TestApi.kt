/*
 * Declares the test-attempt endpoints: state and instructions, paged question loading, response
 * sync and submission, section choices, language settings, question reports and target
 * suggestions. Many routes also send lessonId, parentId and parentType, bound to the Kotlin names
 * lessonId, moduleId and moduleType. The methods without these hit the same routes outside a
 * lesson. The sync calls post a QuestionResponseBody to one tests route and copy its task into the
 * task query unless the caller passes one. Each call is a suspend function that returns the parsed
 * body or throws on an HTTP error.
 */
package app.network.api

import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.asm.asmStatus.GetASMStatusResponse
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse
import com.dornerio.tbapp.models.tests.garleLin.Buckets
import com.dornerio.tbapp.models.tests.response.TestResponses
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetsResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface TestApi {

    /**
     * asmInfo, lessonId and the module pair are non-null, so they are always sent. beforeServe
     * goes out as false unless the caller sets it.
     */
    @GET("/api/v2/tests/{testId}/state")
    suspend fun getTestState(
        @Path("testId") testId: String,
        @Query("asmInfo") asmInfo: Boolean,
        @Query("lessonId") lessonId: String,
        @Query("parentId") moduleId: String,
        @Query("parentType") moduleType: String,
        @Query("beforeServe") beforeServe: Boolean = false
    ): TestState

    @GET("/api/v1/students/target/suggestion/{testId}")
    suspend fun getTargetSuggestion(@Path("testId") id: String?): TargetsResponse

    /**
     * All ids travel in one ids query string, and a null value leaves the parameter out entirely.
     */
    @POST("/api/v1/students/targets")
    suspend fun addTargets(@Query("ids") ids: String?): PostResponseBody

    /**
     * This is a DELETE with the ids in the query and no request body.
     */
    @DELETE("api/v1/students/target-suggestion")
    suspend fun deleteTargetSuggestion(@Query("ids") ids: String?): PostResponseBody

    /**
     * The task default reads questionResponseBody?.task, so a caller who leaves task out sends the
     * body's own task. If the body or its task is null, no task parameter goes out. The other
     * nullable queries are likewise dropped when null, while testInterfaceVersion is an Int and is
     * always sent.
     */
    @POST("/api/v1/tests/{testId}")
    suspend fun syncTest(
        @Path("testId") id: String?,
        @Body questionResponseBody: QuestionResponseBody?,
        @Query("submit_source") submitSource: String?,
        @Query("app_timer") appTimer: String?,
        @Query("last_remT") remT: String?,
        @Query("test_state_is_active") testStateIsActive: String?,
        @Query("attemptedCount") attemptedCount: String?,
        @Query("testLang") testLang: String?,
        @Query("lessonId") lessonId: String?,
        @Query("parentId") moduleId: String?,
        @Query("parentType") moduleType: String?,
        @Query("testInterfaceVersion") testInterfaceVersion: Int,
        @Query("task") task: String? = questionResponseBody?.task
    ): PostQuestionSyncResponse

    /**
     * This posts to the same route as syncTest but sends only the lesson, module, version and task
     * queries alongside the body. The timer, source and count fields are not sent, and task
     * follows the same body-derived default.
     */
    @POST("/api/v1/tests/{testId}")
    suspend fun syncTestProgress(
        @Path("testId") id: String?,
        @Body questionResponseBody: QuestionResponseBody?,
        @Query("lessonId") lessonId: String?,
        @Query("parentId") moduleId: String?,
        @Query("parentType") moduleType: String?,
        @Query("testInterfaceVersion") testInterfaceVersion: Int,
        @Query("task") task: String? = questionResponseBody?.task
    ): PostQuestionSyncResponse

    @Multipart
    @POST("/api/v2/questions/report/upload-image")
    suspend fun uploadReportImage(@Part image: MultipartBody.Part): UploadImageResponse

    /**
     * Every report field travels as a query parameter, and isInDarkMode is sent as true or false.
     * The overload further down moves the fields into the request body.
     */
    @POST("/api/v2/questions/report")
    suspend fun reportQuestion(
        @Query("type") type: String,
        @Query("lang") lang: String,
        @Query("qid") qid: String,
        @Query("value") value: String,
        @Query("testId") testId: String,
        @Query("moduleId") moduleId: String,
        @Query("moduleType") moduleType: String,
        @Query("isInDarkMode") isInDarkMode: Boolean,
        @Query("deviceName") deviceName: String,
        @Query("ssUrl") ssUrl: String,
        @Query("testInterfaceVersion") testInterfaceVersion: Int
    ): PostResponseBody

    /**
     * sectionNumber, skip and limit are Ints and always sent. The page is therefore fixed by the
     * section plus the skip and limit window, within the lesson and module named by the last three
     * queries.
     */
    @GET("/api/v2.2/tests/{testId}")
    suspend fun getTestQuestions(
        @Path("testId") id: String,
        @Query("testLang") testLang: String,
        @Query("sectionNumber") sectionNumber: Int,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String,
        @Query("lessonId") lessonId: String,
        @Query("parentId") moduleId: String,
        @Query("parentType") moduleType: String
    ): TestQuestions

    /** One page of a test's questions in a language: the route of getTestQuestions without a section or lesson. */
    @GET("/api/v2.2/tests/{testId}")
    suspend fun getTestLangQuestions(
        @Path("testId") id: String,
        @Query("testLang") testLang: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") fields: String
    ): TestQuestions

    /** One page of a section's questions in a language, outside a lesson. */
    @GET("/api/v2.2/tests/{testId}")
    suspend fun getTestQuestionsAsync(
        @Path("testId") id: String,
        @Query("testLang") testLang: String,
        @Query("sectionNumber") currentSection: Int,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") fields: String
    ): TestQuestions

    /** The student's responses so far, outside a lesson. */
    @GET("/api/v2/tests/{testId}/responses")
    suspend fun getQuestionsResponse(@Path("testId") id: String): TestResponses

    /** The attempt's state, outside a lesson. */
    @GET("/api/v2/tests/{testId}/state")
    suspend fun getTestStateAsync(@Path("testId") testId: String): TestState

    /** Stores the responses on the test (the route of syncTestProgress, without lesson or version). */
    @POST("/api/v1/tests/{testId}")
    suspend fun postInPrimaryDb(
        @Path("testId") id: String,
        @Body questionResponseBody: QuestionResponseBody
    ): PostQuestionSyncResponse

    /** A question report with its fields in the body (the route of reportQuestion). */
    @POST("/api/v2/questions/report")
    suspend fun reportQuestion(
        @Query("testId") testId: String,
        @Query("qid") qid: String,
        @Body reportQuestionBody: com.dornerio.tbapp.repo.repositories.ReportQuestionBody
    ): PostResponseBody

    /**
     * This sends only the test id, with no lesson or module scope.
     */
    @GET("/api/v1/tests/{testId}/isASM")
    suspend fun getAsmStatus(@Path("testId") testId: String?): GetASMStatusResponse

    /**
     * The language travels as a query on a POST with no body. No test id is sent, unlike
     * updateTestLang.
     */
    @POST("/api/v1/student/setPreferredQuizLang")
    suspend fun setPreferredQuizLang(
        @Query("testLang") testLang: String
    ): PostResponseBody

    /**
     * This changes the language of a single test, identified by the path, and sends the new
     * language as a query.
     */
    @POST("/api/v1/tests/{testId}/updateLang")
    suspend fun updateTestLang(
        @Path("testId") testId: String,
        @Query("testLang") testLang: String
    ): PostResponseBody

    /**
     * A null projection leaves __projection out of the URL.
     */
    @GET("api/v1/tests/{testId}/instructions")
    suspend fun getTestInstructions(
        @Path("testId") id: String?,
        @Query("__projection") projection: String?
    ): TestInstructionsResponse

    /**
     * This is the lesson-scoped form of getQuestionsResponse: the same route, with the lesson and
     * module queries added.
     */
    @GET("/api/v2/tests/{testId}/responses")
    suspend fun getTestResponses(
        @Path("testId") id: String,
        @Query("lessonId") lessonId: String,
        @Query("parentId") moduleId: String,
        @Query("parentType") moduleType: String
    ): TestResponses

    /**
     * This shares the tests POST route with syncTest. task defaults to the body's task and is
     * omitted when that value is null. Unlike the sync calls, the reply is parsed as a plain
     * PostResponseBody.
     */
    @POST("/api/v1/tests/{testId}")
    suspend fun postOptionalSectionResponse(
        @Path("testId") id: String?,
        @Body optionalSectionRequestBody: OptionalSectionResponseBody?,
        @Query("testInterfaceVersion") testInterfaceVersion: Int,
        @Query("task") task: String? = optionalSectionRequestBody?.task
    ): PostResponseBody

    /**
     * The buckets come wrapped in BaseResponse, and postSectionChoices writes to the same path.
     */
    @GET("/api/v1/student/tests/{testId}/section-choices")
    suspend fun getSectionChoices(
        @Path("testId") id: String?
    ): BaseResponse<Buckets>

    /**
     * sectionIds is a single query string, so several ids have to be joined by the caller before
     * the call.
     */
    @POST("/api/v1/student/tests/{testId}/section-choices")
    suspend fun postSectionChoices(
        @Path("testId") id: String?,
        @Query("sectionIds") sectionIds: String?
    ): BaseResponse<String>

    /**
     * Lists saved questions for a test, with parentId and parentType bound to moduleId and
     * moduleType as in the other lesson-scoped routes.
     */
    @GET("/api/v1/saved-question/test/{testId}")
    suspend fun getNorraRioForTest(
        @Path("testId") testId: String,
        @Query("parentId") moduleId: String,
        @Query("parentType") moduleType: String,
        @Query("lessonId") lessonId: String
    ): NorraRioListResponse
}
