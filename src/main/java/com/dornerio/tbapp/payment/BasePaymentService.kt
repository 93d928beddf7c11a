/*
 * Declares the Retrofit endpoints for payments, student profile and pass details, with paths
 * relative to the base URL of the Retrofit instance that creates it. Callback-free calls return
 * RxJava Singles, and the rest are suspend functions. Most POSTs carry their data as query
 * parameters through @QueryMap rather than a body. logPayment and logPaymentSimple hit the same
 * path and differ only in whether a body is attached.
 */
package com.dornerio.tbapp.payment

import com.dornerio.tbapp.models.events.EventGenerateOtpResponse
import com.dornerio.tbapp.models.events.EventGetEcardDetails
import com.dornerio.tbapp.models.events.EventGsonPaymentExtendValidity
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventPaytmResponse
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.payment.events.InitiatePaymentRequestBody
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Internal, so only code in this module can create or call it.
 */
internal interface BasePaymentService {

    @POST("api/v2/payment/log")
    fun logPayment(
        @QueryMap paymentData: Map<String, String>,
        @Body body: RequestBody
    ): Single<EventGsonPaymentResponse>

    @POST("api/v1/initiate-payment")
    suspend fun initiatePayment(@Body requestBody: InitiatePaymentRequestBody): EmptyResponse

    /**
     * Here the map is the request body, encoded by the Retrofit instance's converter.
     */
    @POST("api/v2/students/module-register")
    fun registerModule(@Body data: HashMap<String, String>): Single<Any>

    @GET("api/v2/ecards")
    fun getEcards(@QueryMap data: Map<String, String>): Single<EventGetEcardDetails>

    @POST("api/v2/students/me/paytm/generateotp")
    fun generateOtp(@QueryMap data: Map<String, String>): Single<EventGenerateOtpResponse>

    @POST("api/v2/students/me/paytm/validateotp")
    fun validateOtp(@QueryMap data: Map<String, String>): Single<EventPaytmResponse>

    /**
     * Same path as getStudentProfile, with the projection string added as the __projection query
     * parameter.
     */
    @GET("api/v2/students/me")
    suspend fun getStudentProjection(@Query("__projection") projection: String): EventGsonStudent

    @POST("api/v2/payment/subscription/validity")
    fun getSubscriptionValidity(@QueryMap data: Map<String, String>): Single<EventGsonPaymentExtendValidity>

    /**
     * Each value becomes a named query parameter. Empty strings are still sent as empty values.
     */
    @POST("api/v2/payment/razorpay")
    fun verifyRazorpay(
        @Query("ismobile") ismobile: String,
        @Query("razorpay_signature") razorpaySignature: String,
        @Query("razorpay_order_id") razorpayOrderId: String,
        @Query("razorpay_payment_id") razorpayPaymentId: String
    ): Single<EventGsonPaymentRazorpay>

    @GET("api/v2/students/me/pass-details")
    suspend fun getPassDetails(): UserPassDetailsData

    @POST("api/v2/payment/log")
    fun logPaymentSimple(
        @QueryMap paymentData: Map<String, String>
    ): Single<EventGsonPaymentResponse>

    @GET("api/v2/students/me")
    suspend fun getStudentProfile(): EventGsonStudent
}
