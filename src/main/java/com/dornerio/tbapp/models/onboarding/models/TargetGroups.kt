/*
 * Gson model of a JSON object whose targetGroups array maps to TargetGroup entries, with every
 * field nullable.
 */
package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TargetGroups(
    @SerializedName("targetGroups")
    val targetGroups: List<TargetGroup>?
) {
    /**
     * The order field arrives as a string, not a number, and id is read from the _id key.
     */
    @Keep
    data class TargetGroup(
        @SerializedName("_id")
        val id: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("order")
        val order: String?,
        @SerializedName("targetCount")
        val targetCount: Int?
    )
}
