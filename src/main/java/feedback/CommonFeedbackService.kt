/*
 * Wraps the repository it is given; getFeedbacks suspends on the repository's getFeedbackAsync and
 * returns its Feedbacks result unchanged.
 */
package feedback

import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.repo.repositories.CommonFeedbackRepository

class CommonFeedbackService(private val commonFeedbackRepository: CommonFeedbackRepository) {

    fun getRepository(): CommonFeedbackRepository {
        return commonFeedbackRepository
    }

    suspend fun getFeedbacks(params: FeedbackRequestParams): Feedbacks =
        getRepository().getFeedbackAsync(params)

}
