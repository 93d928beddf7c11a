/*
 * Declares a Retrofit endpoint that looks up a coupon for one item and returns the result as an
 * RxJava Single, so no request is made until something subscribes.
 */
package app.network.api

import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import io.reactivex.Single
import retrofit2.http.GET

interface CouponApi {

    /**
     * Every query key is always sent. The optional ones default to false or an empty string, and
     * an empty string goes out as the key with no value.
     */
    @GET("api/v2.1/students/coupon")
    fun getCouponResponse(
        @retrofit2.http.Query(value = "coupon") couponCode: String,
        @retrofit2.http.Query(value = "client") client: String,
        @retrofit2.http.Query(value = "for") purpose: String,
        @retrofit2.http.Query(value = "itemType") itemType: String,
        @retrofit2.http.Query(value = "itemId") itemId: String,
        @retrofit2.http.Query(value = "isSkillCourse") isSkillCourse: Boolean = false,
        @retrofit2.http.Query(value = "showAllResults") showAllResults: Boolean = false,
        @retrofit2.http.Query(value = "afId") afId:String = "",
        @retrofit2.http.Query(value = "afType") afType:String = "",
        @retrofit2.http.Query(value = "afFor") afFor:String = "",
        @retrofit2.http.Query(value = "afComponent") afComponent:String = "",
    ):Single<CouponCodeResponse>
}
