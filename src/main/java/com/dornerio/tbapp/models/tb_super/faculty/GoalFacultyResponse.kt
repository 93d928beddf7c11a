package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply with the educators of a goal. */
@Keep
data class GoalFacultyResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: GoalFacultyData = GoalFacultyData(emptyList()),
    @SerializedName("message")
    val message: String? = null
)
