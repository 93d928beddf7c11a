package com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.google.gson.annotations.SerializedName

/** The exams (targets) a goal covers, shown as chips under the goal's pitch. */
@Keep
data class TargetListItem(
    @SerializedName("targetsCovered")
    val targetsCovered: List<TargetCovered>? = null
)
