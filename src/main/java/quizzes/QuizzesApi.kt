/*
 * Retrofit interface for the two recommended-quiz requests, both made as suspend calls. Filters
 * are added as already-encoded query parameters, and only the quizzes call is paged through skip
 * and limit.
 */
package quizzes

import com.dornerio.tbapp.android.ui.activities.quizzes.models.LiveQuizzesResponse
import com.dornerio.tbapp.models.dailyQuiz.model.QuizzesResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface QuizzesApi {
    @GET("api/v2/live-quizzes/recommended")
    suspend fun fetchRecommendedLiveQuizzes(
        @QueryMap(encoded = true) filters: Map<String, String>?,
    ) : LiveQuizzesResponse

    @GET("api/v2/quizzes/recommended")
    suspend fun fetchRecommendedQuizzes(
        @QueryMap(encoded = true) filters: Map<String, String>?,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ) : QuizzesResponse
}
