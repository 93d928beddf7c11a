package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the NotificationResponse call. */
@Keep
data class NotificationResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
