/*
 * Holds a top-level JSON object that nests a Data object beside time, message and success fields,
 * all of which may be null.
 */
package com.dornerio.tbapp.models.tests.state

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestState(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
