package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.google.gson.annotations.SerializedName

/** The class summary of a schedule-progress reply, with the student's access code and version. */
@Keep
data class ClassProgressData(
    @SerializedName("classes")
    val classes: ClassSummary,
    @SerializedName("accessCode")
    val accessCode: Int,
    @SerializedName("version")
    val version: String
)
