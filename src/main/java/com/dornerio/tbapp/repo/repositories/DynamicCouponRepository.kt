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

    suspend fun getCoupons(studentId: String, includeExpired: Boolean = false): DynamicCouponResponse {
        return withContext(ioDispatcher) {
            // The async is awaited right after it starts, so the call runs sequentially on
            // ioDispatcher, and a failure from getStudentCoupons is rethrown by await.
            val couponResponse = async {
                service.getStudentCoupons(studentId, includeExpired)
            }
            couponResponse.await()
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
