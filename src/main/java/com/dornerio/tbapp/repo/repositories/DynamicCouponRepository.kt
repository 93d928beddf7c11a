package com.dornerio.tbapp.repo.repositories

import app.network.api.CouponApi2
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class DynamicCouponRepository : BaseRepo() {
    /**
     * The service is created once per repository instance.
     */
    private val service: CouponApi2 = getRetrofit()
        .create(CouponApi2::class.java)

    /**
     * The coupons offered for the given products (ids joined by the caller). manual is true when
     * the student opened the coupon list himself, and then every coupon is asked for. A reply
     * without a body is an error.
     */
    suspend fun getCoupons(prodIds: String, manual: Boolean = false): DynamicCouponResponse {
        return withContext(ioDispatcher) {
            service.getStudentCoupons(prodIds = prodIds, showAllResults = manual)
                ?: throw IllegalStateException("No coupons in the reply")
        }
    }

    suspend fun verifyCouponCode(couponCode: String, price: String, examId: String, productId: String, franchiseId: String? = "", referralCode: String? = "", examMode:String? = "", examStage: String? = ""): CouponCodeResponse {
        return withContext(ioDispatcher) {
            // getCoupon's query in its order: the client is "android"; price, examId and productId
            // go as for, itemType and itemId, and the optional values (empty when not given) as
            // the applied-from id, type, for and component.
            service.getCoupon(couponCode, "android", price, examId, productId, franchiseId.orEmpty(),
                referralCode.orEmpty(), examMode.orEmpty(), examStage.orEmpty())
                ?: throw IllegalStateException("No coupon in the reply")
        }
    }
}
