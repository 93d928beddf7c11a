/*
 * Declares suspend Retrofit calls for the payment flow; each returns its parsed response, and
 * under Retrofit's suspend rules a non-success status throws instead. The two order calls send
 * form fields, EMI creation sends a JSON body, and the lookups send query parameters. Several
 * calls add a __projection query carrying the selected fields as JSON, so the response holds only
 * those fields. The names a and b are each overloaded, and only their parameter lists tell the
 * calls apart.
 */
package app.network.api

import com.dornerio.tbapp.models.payment.FreeProductOrderResponse
import com.dornerio.tbapp.models.payment.PaymentPartnerInfoResponse
import com.dornerio.tbapp.models.payment.PaymentStatusResponse
import com.dornerio.tbapp.models.payment.ProductOrderResponse
import com.dornerio.tbapp.models.payment.ValidateUPIResponse
import com.dornerio.tbapp.models.payment.instalment.EMICreateResponse
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.models.payment.juspay.JusPayAuthResponse
import com.dornerio.tbapp.models.velviRa.EMIRequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The payment calls of AllPaymentsRepo, under the short names it calls them by: SDK auth, partner
 * info, product orders (paid and free), EMI creation, UPI id check, payment status and card details.
 */
interface PaymentApi {
    /**
     * Takes no arguments, which is all that separates it from the status lookup of the same name
     * below.
     */
    @GET("api/v2/payments/juspay/auth")
    suspend fun a(): JusPayAuthResponse

    /**
     * The partner id fills the path segment; the overload with two strings goes to the UPI check
     * instead.
     */
    @GET("api/v2/payments/partners/{partnerId}")
    suspend fun b(@Path("partnerId") partnerId: String): PaymentPartnerInfoResponse

    @FormUrlEncoded
    @POST("api/v2/payments/product-order")
    suspend fun d(
        @Field("productId") productId: String,
        @Field("productType") productType: String,
        @Field("coupon") couponCode: String,
        @Field("client") client: String,
        @Field("ip") ipAddress: String?,
        @Field("gaid") advertisingId: String?,
        @Field("isApp") isApp: Boolean,
        @Field("ppid") ppId: String,
        @Field("cardType") cardType: String,
        @Field("bank") bank: String,
        @Field("brand") brand: String,
        @Field("duePayments") duePayments: String,
        @Query("__projection") selectedFieldsJson: String
    ): ProductOrderResponse

    /**
     * Sends only the first seven form fields of the paid order, with no ppid, card, bank, brand,
     * due payments or projection.
     */
    @FormUrlEncoded
    @POST("api/v2/payments/free-product-order")
    suspend fun c(
        @Field("productId") productId: String,
        @Field("productType") productType: String,
        @Field("coupon") couponCode: String,
        @Field("client") client: String,
        @Field("ip") ipAddress: String?,
        @Field("gaid") advertisingId: String?,
        @Field("isApp") isApp: Boolean
    ): FreeProductOrderResponse

    /**
     * The request object is serialized as the body, not sent as form fields.
     */
    @POST("api/v2/payments/emi")
    suspend fun f(@Body requestBody: EMIRequestBody): EMICreateResponse

    /**
     * The UPI id is sent as the vpa query parameter.
     */
    @GET("api/v2/payments/juspay/vpa")
    suspend fun b(
        @Query("vpa") upiId: String,
        @Query("__projection") selectedFieldsJson: String
    ): ValidateUPIResponse

    /**
     * Looks a payment up by order id, with the app version and device id sent beside it.
     */
    @GET("api/v2/payments/status")
    suspend fun a(
        @Query("orderId") orderId: String,
        @Query("appVersion") appVersion: String,
        @Query("deviceId") deviceId: String,
        @Query("__projection") selectedFieldsJson: String
    ): PaymentStatusResponse

    /**
     * Looks card details up by the card token.
     */
    @GET("api/v2/payments/juspay/card")
    suspend fun h(
        @Query("cardToken") cardToken: String,
        @Query("__projection") selectedFieldsJson: String
    ): CardMetaResponse
}
