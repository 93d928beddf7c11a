/*
 * Wraps a feedback API with both coroutine and RxJava calls: it reads a document's feedbacks,
 * loads a rating form, submits a feedback entity and posts a vote. getFeedbackForm reshapes the
 * server's form into a map from each rating value to the form that lists that rating. The map lets
 * a caller look up which form belongs to a chosen rating. getFeedbackAsync moves its request onto
 * ioDispatcher, while getFeedback runs in whatever context calls it.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.StudentService
import com.dornerio.tbapp.models.commonFeedback.FeedbackEntity
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.commonFeedback.FeedbackForm
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.commonFeedback.Form
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.models.feedback.FeedbackFormRequestParams
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import kotlinx.coroutines.withContext
import app.network.api.FeedbackApi as CommonFeedbackService

class CommonFeedbackRepository : BaseRepo() {
    /**
     * Created once from the inherited retrofit client and used by every feedback call except
     * fetchUserPass.
     */
    private val service: CommonFeedbackService =
        retrofit.create(CommonFeedbackService::class.java)

    /**
     * Moves to ioDispatcher before the request, so callers may invoke it from the main dispatcher.
     */
    suspend fun getFeedbackAsync(requestParam: FeedbackRequestParams): Feedbacks {
        return withContext(ioDispatcher) {
            service.getFeedbacks(
                requestParam.docId,
                requestParam.collection,
                requestParam.type,
                requestParam.innerType
            )
        }
    }

    /** The student's pass details (whether a global pass is active). */
    suspend fun fetchUserPass(): UserPassDetailsData =
        retrofit.create(StudentService::class.java).getPassDetails()

    /**
     * Sends the same four parameters as getFeedbackAsync but does not switch context; the
     * service's suspend call decides where work happens.
     */
    suspend fun getFeedback(requestParam: FeedbackRequestParams): Feedbacks {
        return service.getFeedbacks(
            requestParam.docId,
            requestParam.collection,
            requestParam.type,
            requestParam.innerType
        )
    }

    /**
     * The raw form is only reshaped in map; errors from the request pass through unchanged.
     */
    fun getFeedbackForm(feedbackFormRequestParams: FeedbackFormRequestParams): Single<HashMap<Int, Form>> {
        return service.getFeedbackForm(
            feedbackFormRequestParams.docId,
            feedbackFormRequestParams.collection,
            feedbackFormRequestParams.type
        )
            .map { feedbackForm: FeedbackForm ->
                createRateFormMap(
                    feedbackForm
                )
            }
    }

    /**
     * Rx counterpart of getFeedback, using the getFeedbacksRx endpoint with identical parameters.
     */
    fun getFeedbacks(feedbackRequestParams: FeedbackRequestParams): Single<Feedbacks> {
        return service.getFeedbacksRx(
            feedbackRequestParams.docId,
            feedbackRequestParams.collection,
            feedbackRequestParams.type,
            feedbackRequestParams.innerType
        )
    }

    fun submitFeedbackEntity(feedbackEntityRequestBody: FeedbackEntityRequestBody): Single<FeedbackEntity> {
        return service.postFeedbackEntity(feedbackEntityRequestBody)
    }

    /**
     * Example: form A has ratings [1,2] and form B has [3,4,5], which gives {1→A, 2→A, 3→B, 4→B,
     * 5→B}. Null or empty data, forms or ratings contribute nothing, so the result can be an empty
     * map.
     */
    private fun createRateFormMap(form: FeedbackForm): HashMap<Int, Form> {
        val rateFormMap = HashMap<Int, Form>()
        if (form.data != null && form.data.forms != null && form.data.forms.size > 0) {
            val forms = form.data.forms
            val formsLength = form.data.forms.size
            for (i in 0 until formsLength) {
                val commonFeedbackForm = forms[i]
                if (commonFeedbackForm.ratings != null && commonFeedbackForm.ratings.size > 0) {
                    val ratings = commonFeedbackForm.ratings
                    val ratingsLength = commonFeedbackForm.ratings.size
                    for (j in 0 until ratingsLength) {
                        // If two forms list the same rating, the later form in the list overwrites
                        // the earlier one.
                        rateFormMap[ratings[j]] = commonFeedbackForm
                    }
                }
            }
        }
        return rateFormMap
    }

    /**
     * Posts the vote through upVoteQuestion with the same document, collection and type triple.
     */
    suspend fun postLikeDislike(
        docId: String,
        collection: String,
        type: String
    ): LikeDislikeOnSolutionPostResponse {
        return service.upVoteQuestion(
            docId,
            collection,
            type
        )
    }

}
