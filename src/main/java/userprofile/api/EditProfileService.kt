package userprofile.api

import com.dornerio.tbapp.userprofile.edit.models.ConfirmOtpSuccessData
import com.dornerio.tbapp.userprofile.edit.models.OtpSentData
import com.dornerio.tbapp.userprofile.edit.models.UserDetails
import com.dornerio.tbapp.userprofile.edit.models.UserProfileUpdateResponse
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantData

import ii0.f_2
import ii0.l_2
import ii0.o_2
import ii0.q
import ii0.t

import okhttp3.MultipartBody

/**
 * Several methods post to the same partial-update path and differ only in which parameters they
 * pass, so the path alone does not tell the calls apart.
 */
interface EditProfileService {

    @o_2("api/v2/students/me/partial")
    suspend fun updatePin(@t("pin") pin: String?): UserProfileUpdateResponse

    @o_2("api/v2/students/me/partial")
    suspend fun updateDob(@t("dob") dob: String?): UserProfileUpdateResponse

    @o_2("api/v2/students/me/partial")
    suspend fun updateMobile(@t("mobile") mobile: String?): UserProfileUpdateResponse

    /**
     * Sends all six values in one request to the same path the single-field updates use.
     */
    @o_2("api/v2/students/me/partial")
    suspend fun updateProfile(
            @t("pin") pin: String?,
            @t("name") name: String?,
            @t("dob") dob: String?,
            @t("category") category: String?,
            @t("degrees") degrees: String?,
            @t("mobile") mobile: String?
    ): UserProfileUpdateResponse

    /**
     * The OTP request and its confirmation both carry the mobile number and a src value.
     */
    @o_2("api/v2/students/me/mobile/getotp")
    suspend fun requestMobileOtp(
            @t("mobile") mobile: String?,
            @t("onCall") onCall: String?,
            @t("appType") appType: String?,
            @t("src") src: String?
    ): OtpSentData

    @o_2("api/v2/students/me/mobile/confirm")
    suspend fun confirmMobileOtp(
            @t("otp") otp: String?,
            @t("template") template: String?,
            @t("mobile") mobile: String?,
            @t("src") src: String?
    ): ConfirmOtpSuccessData


    /**
     * The response is untyped, so callers get Any? back.
     */
    @l_2
    @o_2("api/v2/students/me/picture")
    suspend fun uploadPicture(
            @q photo: MultipartBody.Part?
    ): Any?

    @f_2("api/v2/students/constants")
    suspend fun fetchConstants(@t("fields") fields: String?): ConstantData

    /**
     * Takes both a field list and a __projection value in one call.
     */
    @f_2("api/v2/students/me")
    suspend fun fetchProfile(@t("fields") fields: String?,
                             @t("__projection") projection: String?): UserDetails

    @o_2("api/v2/students/me/partial")
    suspend fun updateMobileVerified(@t("mobileVerified") mobileVerified: String?): Any?
}
