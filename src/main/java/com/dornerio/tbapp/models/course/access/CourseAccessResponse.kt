package com.dornerio.tbapp.models.course.access

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CourseAccessResponse call. */
@Keep
data class CourseAccessResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: CoursesResponseData = CoursesResponseData()
) {
    /**
     * Called on each access reply before it is handed on; the access flags stay as the server
     * sent them (nothing here grants access).
     */
    fun setPaidAccount() {}
}
