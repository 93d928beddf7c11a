/*
 * Retrofit endpoints for referral images and terms. Each call takes a full URL, and its Single
 * emits the parsed body once.
 */
package app.referral.api

import com.dornerio.tbapp.models.leaderboard.ReferralImages
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface ReferralApi {
    @GET
    fun getReferralImages(@Url url: String): Single<ReferralImages>

    @GET
    fun getReferralTnc(@Url url: String): Single<ReferralTnc>
}
