/*
 * Gson model holding the request id read from the JSON key "Request Id".
 */
package com.dornerio.tbapp.onboarding.versionC.requestexam.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("Request Id")
    val requestId: String?
)
