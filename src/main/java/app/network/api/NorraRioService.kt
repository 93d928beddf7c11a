package app.network.api

import com.dornerio.tbapp.models.norraRio.SaveQuestionResponseBody
import com.dornerio.tbapp.models.norraRio.api.SavedQuestion
import com.dornerio.tbapp.models.norraRio.api.chapters.SubjectChapters
import com.dornerio.tbapp.models.norraRio.api.subject.SavedQuestionSubjects
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseBody
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the student's saved questions: the list (by subject, concept or question
 * ids, paged), a text search and the subjects they fall under. Paths follow the saved-question
 * endpoints of TestResultApi. The last list argument is the sort key (SavedItemsRepo passes the
 * language there; CytaNoRepository its qid projection).
 */
interface NorraRioService {

    @GET("/api/v1/saved-question")
    suspend fun getNorraRio(
        @Query("subjectId") subjectId: String,
        @Query("globalConceptId") globalConceptId: String,
        @Query("skip") page: Int,
        @Query("limit") pageSize: Int,
        @Query("qids") qids: String,
        @Query("leadingId") leadingId: String,
        @Query("sortBy") sortBy: String
    ): SavedQuestion

    @GET("/api/v1/saved-question/search")
    suspend fun searchNorraRio(
        @Query("term") term: String,
        @Query("globalConceptId") globalConceptId: String
    ): SavedQuestion

    @GET("/api/v1/saved-question/subjects")
    suspend fun getSavedQuestionSubjects(): SavedQuestionSubjects

    @GET("/api/v1/saved-question")
    suspend fun getQuestionInLanguage(
        @Query("subjectId") subjectId: String,
        @Query("language") language: String,
        @Query("__projection") projection: String
    ): SavedQuestion

    @GET("/api/v1/saved-question/subjects/{subjectId}/chapters")
    suspend fun getSubjectChapters(@Path("subjectId") subjectId: String): SubjectChapters

    @POST("/api/v1/saved-question")
    fun saveQuestions(@Body body: List<SaveQuestionResponseBody>): Single<PostResponseBody>

    /** Removing and saving share the path; removal is a DELETE with the question in its body. */
    @HTTP(method = "DELETE", path = "/api/v1/saved-question", hasBody = true)
    fun postRemoveSavedQuestion(@Body body: PostResponseQuestionBody): Single<PostResponseBody>

    @HTTP(method = "DELETE", path = "/api/v1/saved-question", hasBody = true)
    suspend fun removeNorraRio(@Body body: PostResponseQuestionBody): PostResponseBody

    /** The student's feedback on the expert's reply to a reported question. */
    @POST("/api/v2/questions/report/{questionId}/feedback")
    suspend fun postExpertReplyFeedback(
        @Path("questionId") questionId: String,
        @Query("feedbackId") feedBackId: String,
        @Query("replyId") replyId: String
    ): PostResponseBody
}
