package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the EventVaultItemsCount call. */
@Keep
data class EventVaultItemsCount(
    @SerializedName("success")
    val success: Boolean? = null
) {
    /** How many items of one [type] (videos, questions, notes...) the student has saved. */
    @Keep
    data class VaultItemCount(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("count")
        val count: Int = 0
    )
}
