/*
 * Gson model of the reply to an enroll request, carrying a curTime string and a success flag.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesEnrollResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("success")
    val success: Boolean
)
