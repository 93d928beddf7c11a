package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the notification list call: one page of notification groups. */
@Keep
data class NotificationResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("notifications")
        val notifications: Notifications? = null
    )

    @Keep
    data class Notifications(
        @SerializedName("results")
        val results: List<Result>? = null
    )
}
