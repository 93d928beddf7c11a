package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the NotificationDeleteResponse call. */
@Keep
data class NotificationDeleteResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
