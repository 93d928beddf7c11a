package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the AllClassesData call. */
@Keep
data class AllClassesData(
    @SerializedName("success")
    val success: Boolean? = null
)
