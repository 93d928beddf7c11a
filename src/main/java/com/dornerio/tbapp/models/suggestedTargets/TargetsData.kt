package com.dornerio.tbapp.models.suggestedTargets

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.Target
import com.google.gson.annotations.SerializedName

/** The suggested exams; shown as one row of target cards. */
@Keep
data class TargetsData(
    @SerializedName("targets")
    val targets: List<Target>?
)
