package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Server reply of the request-a-call status check for a course: [Data.requested] lists the call
 * requests the student has already made (empty when none).
 */
@Keep
data class RequestCallbackStatusResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
) {
    @Keep
    data class Data(
        @SerializedName("requested")
        val requested: List<Requested?>?
    )

    /** One call request: the mobile number the student asked to be called on. */
    @Keep
    data class Requested(
        @SerializedName("mobile")
        val mobile: String?
    )
}
