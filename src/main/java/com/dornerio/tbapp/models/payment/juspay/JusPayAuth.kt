/*
 * Holds a client auth token and its expiry string; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.dornerio.tbapp.models.payment.juspay

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JusPayAuth(
        @SerializedName("client_auth_token_expiry")
        val clientAuthTokenExpiry: String,
        @SerializedName("client_auth_token")
        val clientAuthToken: String
)
