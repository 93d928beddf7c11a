/*
 * Declares Retrofit suspend endpoints for the signed-in student's profile. These cover partial
 * updates, a mobile OTP request and confirmation, a picture upload, and reads of constants and the
 * profile. Every value travels as a query parameter, except the picture, which is sent as a
 * multipart part. Retrofit drops a query parameter whose value is null, so updateProfile sends
 * only the fields given.
 */
package userprofile.api

import com.dornerio.tbapp.userprofile.edit.models.ConfirmOtpSuccessData
import com.dornerio.tbapp.userprofile.edit.models.OtpSentData
import com.dornerio.tbapp.userprofile.edit.models.UserDetails
import com.dornerio.tbapp.userprofile.edit.models.UserProfileUpdateResponse
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantData

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface EditProfileService {

    /**
     * Several methods share this path and differ only in which query keys they send, all returning
     * UserProfileUpdateResponse or an untyped body.
     */
    @POST("api/v2/students/me/partial")
    suspend fun updatePin(@Query("pin") pin: String?): UserProfileUpdateResponse

    @POST("api/v2/students/me/partial")
    suspend fun updateDob(@Query("dob") dob: String?): UserProfileUpdateResponse

    @POST("api/v2/students/me/partial")
    suspend fun updateMobile(@Query("mobile") mobile: String?): UserProfileUpdateResponse

    @POST("api/v2/students/me/partial")
    suspend fun updateProfile(
            @Query("pin") pin: String?,
            @Query("name") name: String?,
            @Query("dob") dob: String?,
            @Query("category") category: String?,
            @Query("degrees") degrees: String?,
            @Query("mobile") mobile: String?
    ): UserProfileUpdateResponse

    /**
     * onCall, appType and src are passed through as strings; a null one is left off the request.
     */
    @POST("api/v2/students/me/mobile/getotp")
    suspend fun requestMobileOtp(
            @Query("mobile") mobile: String?,
            @Query("onCall") onCall: String?,
            @Query("appType") appType: String?,
            @Query("src") src: String?
    ): OtpSentData

    /**
     * Sends the received otp together with the mobile it was requested for, plus the template and
     * src values.
     */
    @POST("api/v2/students/me/mobile/confirm")
    suspend fun confirmMobileOtp(
            @Query("otp") otp: String?,
            @Query("template") template: String?,
            @Query("mobile") mobile: String?,
            @Query("src") src: String?
    ): ConfirmOtpSuccessData


    @Multipart
    @POST("api/v2/students/me/picture")
    suspend fun uploadPicture(
            @Part photo: MultipartBody.Part?
    ): Any?

    @GET("api/v2/students/constants")
    suspend fun fetchConstants(@Query("fields") fields: String?): ConstantData

    /**
     * fields and __projection are passed through unchanged and are omitted when null.
     */
    @GET("api/v2/students/me")
    suspend fun fetchProfile(@Query("fields") fields: String?,
                             @Query("__projection") projection: String?): UserDetails

    /**
     * mobileVerified is sent as a string query value on the same partial path as the other
     * single-field updates.
     */
    @POST("api/v2/students/me/partial")
    suspend fun updateMobileVerified(@Query("mobileVerified") mobileVerified: String?): Any?
}
