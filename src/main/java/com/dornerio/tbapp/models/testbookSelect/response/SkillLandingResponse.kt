package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the skill academy order call. */
@Keep
data class SkillLandingResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
