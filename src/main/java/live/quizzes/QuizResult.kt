/*
 * Wraps the quiz overview from LiveQuizzesRepo after its display flags, CTA and countdown text are
 * filled in.
 */
package live.quizzes

import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import java.util.ArrayList

class QuizResult(
    val quizResponse: QuizResponse,
    quizzesRegistration: EventGsonStudent
) {
    private val liveTestStatus = ArrayList<Any>()
}
