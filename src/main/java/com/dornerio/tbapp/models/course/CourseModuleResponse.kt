package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the course module (entity) details call: the server time and the module data. */
@Keep
data class CourseModuleResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: CourseModuleDetailsData,
    @SerializedName("success")
    val success: Boolean? = null
)
