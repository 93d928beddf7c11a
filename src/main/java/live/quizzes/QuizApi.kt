/*
 * Retrofit interface that fetches a single test's overview, using its test id in the path.
 */
package live.quizzes

import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface QuizApi {
    @GET("api/v1/tests/{testID}/overview")
    suspend fun fetchOverview(@Path("testID") testID: String): QuizResponse
}
