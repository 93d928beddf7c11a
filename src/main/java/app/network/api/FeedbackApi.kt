/*
 * Declares Retrofit endpoints to read feedback forms and feedback, post a feedback entity and vote
 * on a question. Some return RxJava Singles and the others are suspend functions.
 */
package app.network.api

import com.dornerio.tbapp.models.commonFeedback.FeedbackEntity
import com.dornerio.tbapp.models.commonFeedback.FeedbackForm
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedbackApi {

    /**
     * As a Single, the request runs only on subscription, and a failure arrives as an error signal
     * rather than a thrown exception.
     */
    @GET("api/v2/feedback-form")
    fun getFeedbackForm(
        @Query("docId") docId: String,
        @Query("collection") collection: String,
        @Query("type") type: String,
    ): Single<FeedbackForm>

    /**
     * getFeedbacks and getFeedbacksRx send the same four keys to the same path. Use the suspend
     * one from coroutines and the Rx one inside Single chains.
     */
    @GET("api/v2/feedbacks")
    suspend fun getFeedbacks(
        @Query("docId") docId: String,
        @Query("collection") collection: String,
        @Query("type") type: String,
        @Query("innerType") innerType: String
    ): Feedbacks

    @GET("api/v2/feedbacks")
    fun getFeedbacksRx(
        @Query("docId") docId: String,
        @Query("collection") collection: String,
        @Query("type") type: String,
        @Query("innerType") innerType: String
    ): Single<Feedbacks>

    @POST("api/v2/feedback/entity")
    fun postFeedbackEntity(
        @Body body: FeedbackEntityRequestBody
    ): Single<FeedbackEntity>

    /**
     * PATCH with no body. The question id fills the path, and vote and testLang are sent as query
     * values.
     */
    @PATCH("api/v2/up-vote/question/{questionId}")
    suspend fun upVoteQuestion(
        @Path(value = "questionId") questionId: String,
        @retrofit2.http.Query(value = "vote") vote: String,
        @retrofit2.http.Query(value = "testLang") testLang: String
    ): LikeDislikeOnSolutionPostResponse

}
