/*
 * Declares suspending Retrofit calls for listing a student's coupons and checking one coupon code,
 * so an HTTP failure surfaces as an exception in the calling coroutine instead of as a value.
 */
package app.network.api

import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CouponApi2 {

    /**
     * Lists coupons by product ids joined into one query string. Both flags default to false, so a
     * plain Kotlin call sends isSkillCourse=false&showAllResults=false. The nullable return lets a
     * successful response with no body come back as null instead of throwing.
     */
    @GET("api/v2/student-coupons")
    suspend fun getStudentCoupons(@Query("prodIds") prodIds: String,
                                  @Query("isSkillCourse") isSkillCourse: Boolean = false,
                                  @Query("showAllResults") showAllResults: Boolean = false): DynamicCouponResponse?

    /**
     * The coupons of one student; the path is inferred from the name.
     */
    @GET("api/v2/students/{studentId}/coupons")
    suspend fun getStudentCoupons(@Path("studentId") studentId: String,
                                  @Query("includeExpired") includeExpired: Boolean): DynamicCouponResponse

    /**
     * All nine values are required non-null strings, so every key appears in the query even when
     * its value is empty. forValue is sent as the for parameter because for is a Kotlin keyword.
     */
    @GET("api/v2.1/students/coupon")
    suspend fun getCoupon(
        @Query("coupon") coupon: String,
        @Query("client") client: String,
        @Query("for") forValue: String,
        @Query("itemType") itemType: String,
        @Query("itemId") itemId: String,
        @Query("afId") afId: String,
        @Query("afType") afType: String,
        @Query("afFor") afFor: String,
        @Query("afComponent") afComponent: String
    ): CouponCodeResponse?

}
