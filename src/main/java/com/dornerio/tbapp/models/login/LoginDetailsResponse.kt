package com.dornerio.tbapp.models.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a login or sign-up request; loginDetails says whether it created an account. */
@Keep
data class LoginDetailsResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val loginDetails: LoginDetails?
) {
    @Keep
    data class LoginDetails(
        @SerializedName("isSignUp")
        val isSignUp: Boolean?,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("requestNameAndEmail")
        val requestNameAndEmail: Boolean = false,
        @SerializedName("loginType")
        val loginType: String? = null,
        /** The e-mail or mobile number the user typed; the login steps after the first use it. */
        @SerializedName("emailOrNumber")
        var emailOrNumber: String? = null
    )
}
