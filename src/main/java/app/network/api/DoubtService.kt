/*
 * Suspending calls that post a new doubt, fetch the doubts similar to it and post feedback on
 * them, each keyed by the doubt id.
 */
package app.network.api

import com.dornerio.tbapp.models.doubts.FeedbackBody
import com.dornerio.tbapp.models.doubts.FeedbackResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DoubtService {

	@POST("api/v2.1/doubt")
	suspend fun postDoubt(
		@Body postDoubtBody: PostDoubtBody
	): BaseResponse<DraftDoubtResponse>


	/**
	 * Uses the same path as postValroZoFeedback, and only the GET method tells the two apart.
	 */
	@GET("api/v2.1/doubt/{doubtId}/similar")
	suspend fun getSimilarDoubts(
		@Path("doubtId") doubtId:String ,
	): BaseResponse <DraftDoubtResponse>

	/**
	 * The feedback goes in the JSON body, and the reply is a FeedbackResponse, not the
	 * BaseResponse wrapper.
	 */
	@POST("api/v2.1/doubt/{doubtId}/similar")
	suspend fun postValroZoFeedback(
		@Path("doubtId") doubtId: String,
		@Body feedbackBody: FeedbackBody
	): FeedbackResponse



}
