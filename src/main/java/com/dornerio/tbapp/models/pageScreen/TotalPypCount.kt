/*
 * Pairs a title with a count, which is held as a nullable string.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TotalPypCount(
    @SerializedName("count")
    val count: String?,
    @SerializedName("title")
    val title: String?
)
