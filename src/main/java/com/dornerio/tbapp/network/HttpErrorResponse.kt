package com.dornerio.tbapp.network

import com.google.gson.annotations.SerializedName

/**
 * The JSON body of a rejected (HTTP 400) API call; NetworkUtils shows its message to the user.
 */
data class HttpErrorResponse(
    @SerializedName("message") val message: String? = null
)
