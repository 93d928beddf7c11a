package com.dornerio.tbapp.models.testbookSelect.professionalSkills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the ProfessionalSkillsResponse call. */
@Keep
data class ProfessionalSkillsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val dataSkills: ProfessionalSkillsClassesData? = null
)
