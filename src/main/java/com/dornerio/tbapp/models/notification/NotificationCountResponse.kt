package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the NotificationCountResponse call. */
@Keep
data class NotificationCountResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: DataX? = null
)
