package com.dornerio.tbapp.models.tb_super.superPitch

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The goal pitched to the student: the primary goal, and the goal id for each target id. Stored
 * as JSON in the preferences (AppPreferences.getSuperPitchMap).
 */
@Keep
data class SuperPitchMap(
    @SerializedName("primaryGoal")
    val primaryGoal: PrimaryGoal? = null,
    @SerializedName("targetGoalMap")
    val targetGoalMap: Map<String, String> = emptyMap()
) {
    @Keep
    data class PrimaryGoal(
        @SerializedName("_id")
        val id: String? = null
    )
}
