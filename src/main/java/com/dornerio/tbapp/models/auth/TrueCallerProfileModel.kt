package com.dornerio.tbapp.models.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A signed phone profile from the phone-number sign-in, sent to the server to be verified. */
@Keep
data class TrueCallerProfileModel(
    @SerializedName("payload")
    val payload: String?,
    @SerializedName("signature")
    val signature: String?,
    @SerializedName("signatureAlgorithm")
    val signatureAlgorithm: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?
)
