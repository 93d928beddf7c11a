/*
 * Gson model for category statistics, holding a nullable student count.
 */
package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Stats(
    @SerializedName("studentCount")
    val studentCount: Int?
)
