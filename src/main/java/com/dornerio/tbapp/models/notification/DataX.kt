package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The counts inside NotificationCountResponse: how many notifications the student hasn't seen. */
@Keep
data class DataX(
    @SerializedName("unseen")
    val unseen: Int = 0
)
