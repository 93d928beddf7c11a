/*
 * Declares the referral endpoints: the referral card in Rx and suspend forms, the referred users,
 * reminders, and posting enrollment parameters to a URL chosen by the caller. Nullable query
 * values such as entityId and entityType are left out of the URL when null, because Retrofit skips
 * null query values.
 */
package app.network.api

import com.dornerio.tbapp.models.referral.ReferredUserResponse
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.RNERequiredParams
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.response.RNEParamsResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ReferralApi {

    /**
     * pageType is non-null here but nullable in getReferralCardComponent, so only the suspend form
     * can omit it.
     */
    @GET("api/v2/students/me/referral-card")
    fun getReferralCard(
        @Query("entityId") entityId: String?,
        @Query("entityType") entityType: String?,
        @Query("pageType") pageType: String,
        @Query("referrerCode") referrerCode: String,
    ): Single<ReferralCardResponse>

    @GET("api/v1/students/me/referrals")
    fun getReferrals(): Single<ReferredUserResponse>

    @GET("api/v2/students/me/referral-card")
    suspend fun getReferralCardComponent(
        @Query("entityId") entityId: String?,
        @Query("entityType") entityType: String?,
        @Query("pageType") pageType: String?,
        @Query("referrerCode") referrerCode: String,
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("branchLink") branchLink: String = "",
        @Query("__projection") projection: String = ""
    ): ReferralCardResponse

    /**
     * The reminder list travels in the single referrals query parameter. The reply comes back
     * unparsed as a ResponseBody, which the subscriber has to close after reading.
     */
    @POST("api/v1/students/me/referrals/remind")
    fun remindReferrals(
        @Query("referrals") searchText: String
    ): Single<ResponseBody>

    @POST
    suspend fun postReferralData(
        @Url url: String,
        @Body rneRequiredParams: RNERequiredParams,
        @Query("ignore_defaults") ignoreDefaultValues: Boolean = true,
    ): RNEParamsResponse

}
