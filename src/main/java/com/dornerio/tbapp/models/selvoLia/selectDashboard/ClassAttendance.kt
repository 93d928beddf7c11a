package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the ClassAttendance call. */
@Keep
data class ClassAttendance(
    @SerializedName("success")
    val success: Boolean? = null
)
