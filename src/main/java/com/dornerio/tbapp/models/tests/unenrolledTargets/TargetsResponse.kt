/*
 * Response envelope whose data key holds a list of TargetResponseData entries, plus curTime,
 * message and success; every field is nullable.
 */
package com.dornerio.tbapp.models.tests.unenrolledTargets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TargetsResponse(@SerializedName("curTime")
                           val curTime: String?,
                           @SerializedName("data")
                           val data: List<TargetResponseData>?,
                           @SerializedName("message")
                           val message: String?,
                           @SerializedName("success")
                           val success: Boolean?)
