package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the GoalSubjectsResponse call. */
@Keep
data class GoalSubjectsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: GoalSubjectData? = null
)
