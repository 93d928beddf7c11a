package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the enrolled-courses (v2) call. */
@Keep
data class EnrollCourseDetails(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** The courses the student is enrolled in. */
    @Keep
    data class Data(
        @SerializedName("classes")
        val classes: List<ClassesItem1?>? = null
    )
}
