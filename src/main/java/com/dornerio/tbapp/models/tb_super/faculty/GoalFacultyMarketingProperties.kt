package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** What a goal's educator card advertises about the educator. */
@Keep
data class GoalFacultyMarketingProperties(
    @SerializedName("pitch")
    val pitch: List<GoalFacultyMarketingPitch>?
)
