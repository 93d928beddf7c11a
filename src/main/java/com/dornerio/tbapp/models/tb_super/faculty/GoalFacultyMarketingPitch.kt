package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One figure of an educator's pitch, such as "120 Selections". */
@Keep
data class GoalFacultyMarketingPitch(
    @SerializedName("type")
    val type: String?,
    @SerializedName("count")
    val count: String?,
    @SerializedName("heading")
    val heading: String?,
    /** The pitch to lead with; at most one is flagged. */
    @SerializedName("isPrimary")
    val isPrimary: Boolean? = null
)
