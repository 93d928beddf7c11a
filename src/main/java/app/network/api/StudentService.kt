/*
 * Retrofit calls for the signed-in student: test submissions, GPS updates, pass details, profile,
 * login state, doubt stats, premium info and referral data. Calls that return an RxJava Single
 * start their request on subscription, and the others are suspend functions. Pass details come in
 * both forms from one endpoint.
 */
package app.network.api

import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc
import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse
import com.dornerio.tbapp.models.ui.AttemptedTestResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface StudentService {

    /**
     * skip is a Long while limit is an Int. For example, skip=20 with limit=10 asks for the third
     * page of ten.
     */
    // The Kotlin parameter names are the ones StudentRepository passes by name; the query names
    // are what the server reads.
    @GET("api/v2/students/me/test-submissions")
    suspend fun getTestSubmissions(
        @Query("_projection") fields: String,
        @Query("skip") studentId: Long,
        @Query("limit") limit: Int,
        @Query("isQuiz") projection: Boolean,
        @Query("goalIds") sort: String?
    ): AttemptedTestResponse

    /**
     * Uses the same endpoint and mapping as getTestSubmissions: studentId fills skip, projection
     * fills isQuiz, and a null sort is dropped. The difference is that the last value goes out as
     * targetId instead of goalIds.
     */
    @GET("api/v2/students/me/test-submissions")
    suspend fun getTargetTestSubmissions(
        @Query("_projection") fields: String,
        @Query("skip") studentId: Long,
        @Query("limit") limit: Int,
        @Query("isQuiz") projection: Boolean,
        @Query("targetId") sort: String?
    ): AttemptedTestResponse

    /**
     * Pages through attempted items from the live panel; limit is 10 unless given, so skip=0 and
     * then skip=10 walk the first two pages.
     */
    @GET("api/v2/live-panel/attempted")
    suspend fun getTestSubmissionsById(
        @Query("__projection") projection: String,
        @Query("skip") skip: Long,
        @Query("limit") limit: Int = 10
    ): AttemptedTestResponse

    /**
     * Sends only the GPS fields to the partial endpoint, and the reply is typed Any.
     */
    @POST("api/v2/students/me/partial")
    fun postPartialLocation(
        @Query("gpsLat") gpsLat: Double,
        @Query("gpsLong") gpsLong: Double,
        @Query("gpsTimestamp") gpsTimestamp: String
    ): Single<Any>

    /**
     * The same partial update, with stateName added as a fourth query.
     */
    @POST("api/v2/students/me/partial")
    fun postPartialLocationWithState(
        @Query("gpsLat") gpsLat: Double,
        @Query("gpsLong") gpsLong: Double,
        @Query("gpsTimestamp") gpsTimestamp: String,
        @Query("stateName") stateName: String
    ): Single<Any>

    @GET("api/v2/students/me/pass-details")
    fun getPassDetailsStream(): Single<UserPassDetailsData>

    /**
     * Fetches the student's own profile; the projection chooses which fields come back.
     */
    @GET("api/v2/students/me")
    suspend fun getAsyncStudent(@Query("__projection") projection: String = ""): EventGsonStudent

    @GET("api/v2/students/me/pass-details")
    suspend fun getPassDetails(): UserPassDetailsData

    /**
     * sid is a nullable path value, and Retrofit rejects a null one before any request is sent.
     */
    @GET("api/v1/students/{sid}/login-state")
    suspend fun getLoginState(@Path("sid") sid: String?): BlockedUserDetails

	@GET("api/v1/doubt/stats/me")
	fun getDoubtStats(): Single<UserStatsResponse>

    /**
     * forceFetch (query name inferred from StudentRepository's argument) asks the server for a fresh
     * answer instead of a cached one.
     */
    @GET("api/v1/students/premium-info")
    suspend fun getPremiumInfo(
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("forceFetch") forceFetch: Boolean = false
    ): TbSelectUserPremiumStatusResponse

	/**
	 * Sends _projection with one underscore, like the test-submission calls, while the other calls
	 * use two underscores.
	 */
	@GET("api/v2/students/referrals/leaderboard")
    fun getReferralLeaderboard(@Query("_projection") projection: String): Single<LeaderBoardResponse>

    @GET
    suspend fun getReferralTnc(@Url url: String): ReferralTnc
}
