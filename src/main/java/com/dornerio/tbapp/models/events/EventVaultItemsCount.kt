package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the EventVaultItemsCount call. */
@Keep
data class EventVaultItemsCount(
    @SerializedName("success")
    val success: Boolean? = null
)
