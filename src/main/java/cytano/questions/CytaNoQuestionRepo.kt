/*
 * Sends a question's like or dislike feedback through CommonFeedbackRepository, moving the network
 * call onto BaseRepo's ioDispatcher so that main-thread callers can suspend without blocking.
 */
package cytano.questions

import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CommonFeedbackRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CytaNoQuestionRepo : BaseRepo() {

    private val repository = CommonFeedbackRepository()

    suspend fun postLikeDislikeFeedback(questionId: String, state: String, language: String): LikeDislikeOnSolutionPostResponse {
        return withContext(ioDispatcher) {
            // The repository's response, or any exception postFeedback throws, reaches the caller
            // once the context switches back.
            async { postFeedback(questionId, state, language) }.await()
        }
    }

    /**
     * Runs on whatever dispatcher the caller is on; only postLikeDislikeFeedback moves it to
     * ioDispatcher.
     */
    suspend fun postFeedback(questionId: String, state: String, language: String): LikeDislikeOnSolutionPostResponse {
        return repository.postLikeDislike(questionId, state, language)
    }
}
