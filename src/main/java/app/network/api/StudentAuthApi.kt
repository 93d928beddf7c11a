package app.network.api

import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API interface for student authentication and profile management
 */
interface StudentAuthApi {

    /**
     * Get student details (v2 endpoint)
     */
    @GET("api/v2/students/me")
    suspend fun getStudentMe(): EventGsonStudent

    /**
     * Update student profile information
     */
    @PUT("/api/v1/students/me")
    suspend fun updateStudentProfile(
        @Query("name") name: String?,
        @Query("email") email: String?
    ): EventSuccessSimpleGson

    /**
     * Update the student's fbAppId
     */
    @PUT("/api/v1/students/me")
    suspend fun updateStudentFbAppId(
        @Query("fbAppId") fbAppId: String
    )

    /**
     * Get login details for a user
     */
    @GET("api/v2/signon/login-details")
    suspend fun getLoginDetails(
        @Query("emailOrUserNameOrMobile") emailOrUserNameOrMobile: String
    ): LoginDetailsResponse

    /**
     * Sign up with mobile number
     */
    @POST("api/v1/mobile/signup")
    suspend fun signUpWithMobile(
        @Query("mobile") mobile: String,
        @Query("refLink") refLink: String
    ): LoginDetailsResponse

    /**
     * Get student login state
     */
    @GET("api/v1/students/{sid}/login-state")
    suspend fun getStudentLoginState(
        @Path("sid") sid: String
    ): BlockedUserDetails

    /**
     * Send OTP
     */
    @POST("api/v2/otp/send")
    suspend fun sendOtp(
        @Query("emailOrMobile") emailOrMobile: String,
        @Query("otpSentVia") otpSentVia: String,
        @Query("appType") appType: String,
        @Query("src") src: String,
        @Query("resend") resend: Boolean
    ): EventSuccessSimpleGson

    /**
     * Login with OTP
     */
    @POST("api/v1/otp/login")
    suspend fun loginWithOtp(
        @Query("emailOrMobile") emailOrMobile: String,
        @Query("otp") otp: String,
        @Query("otpSMS") otpSMS: String,
        @Query("aaid") aaid: String,
        @Query("client") client: String
    ): EventGsonToken

    /**
     * Login with password; the password goes in the form body, not the URL
     */
    @FormUrlEncoded
    @POST("api/v2/signon/login")
    suspend fun loginWithPassword(
        @Query("emailOrUserNameOrMobile") emailOrUserNameOrMobile: String,
        @Field("password") password: String,
        @Query("aaid") aaid: String,
        @Query("client") client: String
    ): EventGsonToken
}
