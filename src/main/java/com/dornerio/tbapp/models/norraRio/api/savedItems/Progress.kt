/*
 * Counts total modules and completed modules for an item; both counts default to zero.
 */
package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Progress (
        @SerializedName("totalModules")
        val totalModules: Int? = 0,
        @SerializedName("totalModulesComplete")
        var totalModulesComplete: Int? = 0
)
