package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the ClassAttendance call. */
@Keep
data class ClassAttendance(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** How many of the course's modules the student has completed, of how many. */
    @Keep
    data class Data(
        @SerializedName("modulesCompleted")
        val modulesCompleted: Int? = null,
        @SerializedName("totalModules")
        val totalModules: Int? = null
    )
}
