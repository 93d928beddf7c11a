/*
 * Sends a coupon-apply request through a Retrofit service and turns HTTP failures into plain
 * errors that carry the server's message. applyCoupon forwards its arguments with the platform
 * fixed to "android". mapCouponError converts errors from such calls by parsing the HTTP error
 * body.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.CouponApi
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponError
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException

class CouponRepo : BaseRepo() {
    private val couponService: CouponApi? = getRetrofit().create(CouponApi::class.java)

    /**
     * Returns null when the service is null. The applied-from fields default to empty strings.
     */
    fun applyCoupon(
        couponCode: String,
        _for: String,
        itemType: String,
        itemId: String,
        isEnabled: Boolean = false,
        appliedFromId: String = "",
        appliedFromType: String = "",
        appliedFromFor: String = "",
        appliedFromComponent: String = ""
    ): Single<CouponCodeResponse>? =
        couponService?.getCouponResponse(
            couponCode,
            "android",
            _for,
            itemType,
            itemId,
            isEnabled,
            afId = appliedFromId,
            afType = appliedFromType,
            afFor = appliedFromFor,
            afComponent = appliedFromComponent
        )

    @Throws(IOException::class)
    fun mapCouponError(e: Throwable?): Throwable? {
        // A non-HTTP error is returned unchanged.
        return if (e is HttpException) {
            val converter: Converter<ResponseBody, CouponError> =
                getRetrofit().responseBodyConverter(
                    CouponError::class.java,
                    arrayOfNulls(0)
                )
            val couponError: CouponError? = converter.convert(e.response()?.errorBody())
            if (couponError != null) {
                // A body reporting success maps to null, meaning no error. An error body that
                // converts to null also yields null.
                if (couponError.success == true) {
                    null
                } else {
                    Throwable(couponError.message)
                }
            } else null
        } else e
    }
}
