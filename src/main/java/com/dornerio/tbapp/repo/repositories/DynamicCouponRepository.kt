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
            // The flow is always sent as "android", and the optional fields default to an empty
            // string rather than null, so they are passed even when the caller omits them.
            service.verifyCoupon(couponCode = couponCode, flow = "android", price = price, examId = examId, productId = productId, franchiseId = franchiseId, referralCode = referralCode, examMode = examMode, examStage = examStage)
        }
    }
}
