/*
 * Loads referral cards, referred users and conversion reminders through a ReferralApi built from
 * BaseRepo's Retrofit instance. The component card lookup suspends on the IO dispatcher, while the
 * other calls return RxJava Singles for the caller to subscribe. Both card lookups send the user's
 * stored referral id from AppPreferences.
 */
package com.dornerio.tbapp.repo.repositories

import app.goalstate.AppPreferences
import app.network.api.ReferralApi
import com.dornerio.tbapp.models.referral.Conversion
import com.dornerio.tbapp.models.referral.ReferredUserResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Referrals
 * Repository
 */

class ReferralsRepo : BaseRepo() {
    private val service = getRetrofit().create(ReferralApi::class.java)

    suspend fun getReferralCard(
        pageType: String?,
        categoryId: String?,
        entityId: String?,
        forceComponent: Boolean = false
    ): ReferralCardResponse =
        withContext(super.getIoDispatcher()) {
            // The deferred is awaited at once, so only one request is in flight, and any failure
            // it raises is rethrown from await.
            val referralCard =
                async {
                    service.getReferralCardComponent(
                        pageType,
                        categoryId,
                        entityId,
                        AppPreferences.getMyReferralId(),
                        forceComponent
                    )
                }
            return@withContext referralCard.await()
        }

    /**
     * Returns the API's Single wrapper unsubscribed; the request runs only when the caller uses it.
     */
    fun getReferralCardForPage(
        name: String?,
        id: String?,
        pageType: String
    ): Single<ReferralCardResponse> {
        return service.getReferralCard(name, id, pageType, AppPreferences.getMyReferralId())
    }

    fun getReferredUsers(): Single<ReferredUserResponse> {
        return service.getReferrals()
    }

    fun trackConversion(conversion: Conversion): Single<ResponseBody> {
        // Only the conversion's sid is passed to the API.
        return service.remindReferrals(conversion.getSid())
    }

    companion object {
        @Volatile
        private var sInstance: ReferralsRepo? = null

        fun getInstance(): ReferralsRepo =
            sInstance ?: synchronized(this) {
                sInstance ?: ReferralsRepo().also { sInstance = it }
            }
    }
}
