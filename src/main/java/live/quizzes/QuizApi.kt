package live.quizzes

import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponse
import ii0.f_2
import ii0.s_2

interface QuizApi {
    /**
     * The testID argument fills the {testID} placeholder in the overview path.
     */
    @f_2("api/v1/tests/{testID}/overview")
    suspend fun fetchOverview(@s_2("testID") testID: String): QuizResponse
}
