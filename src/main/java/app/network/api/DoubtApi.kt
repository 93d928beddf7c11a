/*
 * Declares the Retrofit endpoints for doubts, their answers and comments: listing, fetching,
 * posting, voting, deleting, reporting and image upload. Reads, posts and uploads are suspend
 * functions that return the parsed body or throw. Votes, likes, deletes and other one-shot actions
 * return RxJava Singles of a shared response type and send only on subscribe. Lists are paged by
 * skip and limit integers sent as query values. Most paths start without a slash and resolve under
 * the base URL's path, while the few with a leading slash resolve from the host root; the two
 * agree only when the base URL has no path.
 */
package app.network.api

import com.dornerio.tbapp.models.doubts.DoubtImageResponse
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.doubts.answer.DoubtAnswerResponse
import com.dornerio.tbapp.models.doubts.answer.PostAnswerRequestBody
import com.dornerio.tbapp.models.doubts.answer.PostAnswerResponse
import com.dornerio.tbapp.models.doubts.comments.CommentResponse
import com.dornerio.tbapp.models.doubts.comments.PostCommentRequestBody
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.misc.DoubtsResponse
import com.dornerio.tbapp.models.misc.TestSummary
import com.dornerio.tbapp.models.myAnswer.MyAnswerResponse
import com.dornerio.tbapp.models.telleVel.BlockDoubtUserBody
import com.dornerio.tbapp.models.telleVel.TelleVelResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.telleVel.data.models.request.TelleVelBody
import io.reactivex.Single
import java.util.ArrayList
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface DoubtApi {

    /**
     * The target id is a path segment and entityId is a query filter. With skip=20 and limit=10,
     * the query carries skip=20&limit=10.
     */
    @GET("api/v1/target/{targetId}/doubts")
    suspend fun getTargetDoubts(
            @Path("targetId") targetId: String,
            @Query("skip") skip: Int,
            @Query("limit") limit: Int,
            @Query("entityId") entityId: String
    ): DoubtsResponse

    /**
     * All filter strings are required, so an empty filter still sends its key with no value. This
     * list uses the v2.1 path, unlike most calls here.
     */
    @GET("api/v2.1/doubt/me")
    suspend fun getMyDoubts(
            @Query("entityType") entityType: String,
            @Query("entityId") entityId: String,
            @Query("skip") skip: Int,
            @Query("limit") limit: Int,
            @Query("subjectIds") subjectIds: String,
            @Query("lid") lid: String,
            @Query("tagFilter") tagFilter: String,
            @Query("doubtType") doubtType: String
    ): DoubtsResponse

    /**
     * Filters by type rather than entityType and returns MyAnswerResponse instead of
     * DoubtsResponse.
     */
    @GET("api/v2/doubts/myanswers")
    suspend fun getMyAnswers(
            @Query("type") type: String,
            @Query("entityId") entityId: String,
            @Query("skip") skip: Int,
            @Query("limit") limit: Int,
            @Query("subjectIds") subjectIds: String,
            @Query("lid") lid: String
    ): MyAnswerResponse

    /**
     * Takes the getMyDoubts filters minus tagFilter and doubtType.
     */
    @GET("api/v2/doubt")
    suspend fun getDoubtsOfBlog(
            @Query("entityType") entityType: String,
            @Query("entityId") entityId: String,
            @Query("skip") skip: Int,
            @Query("limit") limit: Int,
            @Query("subjectIds") subjectIds: String,
            @Query("lid") lid: String
    ): DoubtsResponse

    /**
     * Adds screen to the getMyDoubts-style filters, and every value is sent even when empty.
     */
    @GET("api/v2/doubts/global")
    suspend fun getGlobalDoubts(
            @Query("entityType") entityType: String,
            @Query("entityId") entityId: String,
            @Query("skip") skip: Int,
            @Query("limit") limit: Int,
            @Query("subjectIds") subjectIds: String,
            @Query("lid") lid: String,
            @Query("tagFilter") tagFilter: String,
            @Query("screen") screen: String
    ): DoubtsResponse

    /**
     * This single-doubt fetch uses v1; getDoubtAnswer below returns the same DoubtResponse type
     * for one answer.
     */
    @GET("api/v1/doubt/{doubtId}")
    suspend fun getDoubt(
            @Path("doubtId") doubtId: String
    ): DoubtResponse

    @GET("api/v2/doubt/{doubtId}/answer/{answerId}")
    suspend fun getDoubtAnswer(
            @Path("doubtId") doubtId: String,
            @Path("answerId") answerId: String
    ): DoubtResponse

    /**
     * The leading slash makes this path resolve from the host root, dropping any path segments of
     * the base URL. Answers are paged with skip and limit.
     */
    @GET("/api/v2/doubt/{doubtId}/answer")
    suspend fun getDoubtAnswers(
            @Path("doubtId") doubtId: String,
            @Query("skip") skip: Int,
            @Query("limit") limit: Int,
            @Query("lid") lid: String
    ): DoubtAnswerResponse

    /**
     * The doubtId argument goes out as entityId, and the defaults add
     * entityType=answer&sortBy=-postedOn, e.g.
     * entityId=42&skip=0&limit=10&lid=x&entityType=answer&sortBy=-postedOn. Passing entityType
     * reads another kind of entity.
     */
    @GET("/api/v2/comment")
    suspend fun getComments(
            @Query("entityId") doubtId: String,
            @Query("skip") skip: Int,
            @Query("limit") limit: Int,
            @Query("lid") lid: String,
            @Query("entityType") entityType: String = "answer",
            @Query("sortBy") sortBy: String = "-postedOn"
    ): CommentResponse

    /**
     * Posts to the comment resource without the leading slash, so it resolves under the base URL's
     * path, unlike the read above.
     */
    @POST("api/v2/comment")
    suspend fun postComment(@Body body: PostCommentRequestBody): PostCommentResponse

    /**
     * Up-vote here is paired with remove-vote below. Each Single does nothing until it is
     * subscribed.
     */
    @POST("api/v2/doubt/{doubtId}/answer/{answerId}/up-vote")
    fun upVoteAnswer(
            @Path("doubtId") doubtId: String,
            @Path("answerId") answerId: String
    ): Single<AppPostNetworkResponse>

    @POST("api/v2/doubt/{doubtId}/up-vote")
    fun upVoteDoubt(
            @Path("doubtId") doubtId: String
    ): Single<AppPostNetworkResponse>

    /**
     * Deletes use HTTP DELETE with the ids in the path only, so no body is sent.
     */
    @DELETE("api/v2/doubt/{doubtId}")
    fun deleteDoubt(
            @Path("doubtId") doubtId: String
    ): Single<AppPostNetworkResponse>

    @DELETE("api/v2/comment/{commentId}")
    fun deleteComment(
            @Path("commentId") commentId: String
    ): Single<AppPostNetworkResponse>

    @DELETE("api/v2/doubt/{doubtId}/answer/{answerId}")
    fun deleteDoubtAnswer(
            @Path("doubtId") doubtId: String,
            @Path("answerId") answerId: String
    ): Single<AppPostNetworkResponse>

    /**
     * addDoubt and removeDoubt are bodiless POSTs that differ only in their last path segment.
     */
    @POST("api/v2/doubt/{doubtId}/add")
    fun addDoubt(
            @Path("doubtId") doubtId: String
    ): Single<AppPostNetworkResponse>

    @POST("api/v2/doubt/{doubtId}/remove")
    fun removeDoubt(
            @Path("doubtId") doubtId: String
    ): Single<AppPostNetworkResponse>

    /**
     * Like and remove-like form the same kind of bodiless pair for a comment.
     */
    @POST("api/v2/comment/{commentId}/like")
    fun likeComment(
            @Path("commentId") commentId: String
    ): Single<AppPostNetworkResponse>

    @POST("api/v2/comment/{commentId}/remove-like")
    fun removeCommentLike(
            @Path("commentId") commentId: String
    ): Single<AppPostNetworkResponse>

    /**
     * requiresReview is a string, not a Boolean, so the caller supplies its exact text. answerId
     * and commentId are non-null, so both always appear in the query.
     */
    @POST("api/v2/doubt/{doubtId}/feedback")
    fun postDoubtFeedback(
            @Path("doubtId") doubtId: String,
            @Query("requiresReview") requiresReview: String,
            @Query("answerId") answerId: String,
            @Query("commentId") commentId: String
    ): Single<AppPostNetworkResponse>

    @POST("api/v2/doubt/{doubtId}/answer/{answerId}/remove-vote")
    fun removeDoubtAnswerVote(
            @Path("doubtId") doubtId: String,
            @Path("answerId") answerId: String
    ): Single<AppPostNetworkResponse>

    @POST("api/v2/doubt/{doubtId}/remove-vote")
    fun removeDoubtVote(
            @Path("doubtId") doubtId: String
    ): Single<AppPostNetworkResponse>

    /*
 * Api Method is using => PUT
 * Path => /api/v2/doubt/{doubtId}/answer/{answerId}/mark-best
 * */
    @PUT("/api/v2/doubt/{doubtId}/answer/{answerId}/mark-best")
    fun markBestAnswer(
            @Path("doubtId") doubtId: String,
            @Path("answerId") answerId: String
    ): Single<AppPostNetworkResponse>

    /*
    * Api Method is using => POST
    * Path => /api/v2/doubt/{doubtId}/answer/{answerId}/remove-best
    * */
    @POST("/api/v2/doubt/{doubtId}/answer/{answerId}/remove-best")
    fun removeBestAnswer(
            @Path("doubtId") doubtId: String,
            @Path("answerId") answerId: String
    ): Single<AppPostNetworkResponse>

    /**
     * Reporting an answer sends no body; the two path ids identify the answer.
     */
    @POST("api/v2/doubt/{doubtId}/answer/{answerId}/report")
    fun reportAnswer(
            @Path("doubtId") doubtId: String,
            @Path("answerId") answerId: String
    ): Single<AppPostNetworkResponse>

    /**
     * The subject analysis list is the JSON body, and the doubt id is a query parameter rather
     * than a path segment.
     */
    @POST("api/v1/doubt/embed")
    suspend fun postDoubtEmbed(
            @Body subjectAnalysis: ArrayList<TestSummary.SubjectAnalysis>,
            @Query("doubtId") doubtId: String
    ): DoubtsResponseOnAnalysis

    /**
     * Creating a doubt returns a BaseResponse wrapper around a draft result. updateDoubt below
     * PATCHes the same body type but returns a bare DoubtResponse, so the two results are read
     * differently.
     */
    @POST("api/v2.1/doubt")
    suspend fun postDoubt(@Body body: PostDoubtBody): BaseResponse<DraftDoubtResponse>

    @PATCH("api/v2.1/doubt/{doubtId}")
    suspend fun updateDoubt(@Path("doubtId") doubtId: String, @Body body: PostDoubtBody): DoubtResponse


    /**
     * telleVel and blockDoubtUser post to the same entity-report endpoint and share
     * TelleVelResponse; the body type is the only difference between the two requests.
     */
    @POST("api/v2/entity-report")
    suspend fun telleVel(@Body body: TelleVelBody): TelleVelResponse

    @POST("api/v2/entity-report")
    suspend fun blockDoubtUser(@Body body: BlockDoubtUserBody): TelleVelResponse

    @Multipart
    @POST("api/v1/doubt/upload-image")
    suspend fun uploadDoubtImage(@Part file: MultipartBody.Part):DoubtImageResponse

    /**
     * This upload has the same multipart shape as the doubt upload but targets a student endpoint
     * and returns a different response type.
     */
    @Multipart
    @POST("api/v2/students/upload-image")
    suspend fun uploadStudentImage(@Part file: MultipartBody.Part): UploadImageResponse


    /**
     * The doubt id selects the doubt in the path, and the request body holds the answer.
     */
    @POST("api/v2/doubt/{doubtId}/answer")
    suspend fun postAnswer(
        @Path("doubtId") doubtId: String,
        @Body postAnswerRequestBody: PostAnswerRequestBody
    ): PostAnswerResponse
}
