package api

import com.dornerio.tbapp.userprofile.edit.models.UserDetails
import com.dornerio.tbapp.userprofile.edit.models.UserProfileUpdateResponse
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantData
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The profile-edit calls of EditProfileRepo, on the same student endpoints as
 * userprofile.api.EditProfileService; the values go in the query, as there.
 */
interface EditProfileService {

    /** The six profile values in one partial update (pin, name, dob, category, degrees, mobile). */
    @POST("api/v2/students/me/partial")
    suspend fun updateProfile(
        @Query("pin") pin: String,
        @Query("name") name: String,
        @Query("dob") dob: String,
        @Query("category") category: String,
        @Query("degrees") degrees: String,
        @Query("mobile") mobile: String
    ): UserProfileUpdateResponse

    @GET("api/v2/students/me")
    suspend fun fetchUserProfile(@Query("id") id: String): UserProfileUpdateResponse

    @GET("api/v2/students/me")
    suspend fun fetchUserProfileByKey(@Query("key") key: String): UserProfileUpdateResponse

    @GET("api/v2/students/me")
    suspend fun fetchUserProfileByUsername(@Query("username") username: String): UserProfileUpdateResponse

    @Multipart
    @POST("api/v2/students/me/picture")
    suspend fun uploadProfileImage(@Part photo: MultipartBody.Part): Any

    @POST("api/v2/students/me/partial")
    suspend fun updateMobileVerificationNumber(@Query("mobileVerified") mobileVerified: String): Any

    /** Confirms the OTP sent to the new number. */
    @POST("api/v2/students/me/mobile/confirm")
    suspend fun confirmOtpEditNumber(
        @Query("otp") otp: String,
        @Query("template") template: String,
        @Query("mobile") mobile: String,
        @Query("src") src: String
    ): Any

    @GET("api/v2/students/constants")
    suspend fun getConstantData(@Query("fields") fields: String): ConstantData

    /** Sends an OTP to the new number (by SMS, or by call when onCall says so). */
    @POST("api/v2/students/me/mobile/getotp")
    suspend fun getOtpEditNumber(
        @Query("mobile") mobile: String,
        @Query("onCall") onCall: String,
        @Query("appType") appType: String,
        @Query("src") src: String
    ): Any

    @GET("api/v2/students/me")
    suspend fun getUserDetails(
        @Query("fields") fields: String,
        @Query("__projection") projection: String
    ): UserDetails
}
