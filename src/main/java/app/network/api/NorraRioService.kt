package app.network.api

import com.dornerio.tbapp.models.norraRio.api.SavedQuestion
import com.dornerio.tbapp.models.norraRio.api.subject.SavedQuestionSubjects
import retrofit2.http.GET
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
}
