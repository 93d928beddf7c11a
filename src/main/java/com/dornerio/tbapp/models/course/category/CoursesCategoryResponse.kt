package com.dornerio.tbapp.models.course.category

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.google.gson.annotations.SerializedName

/** Server reply of the CoursesCategoryResponse call: a category's courses, enrolled and not, and the server time. */
@Keep
data class CoursesCategoryResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String = "",
    @SerializedName("data")
    val data: Data = Data()
) {
    @Keep
    data class Data(
        @SerializedName("enrolled")
        val enrolled: ArrayList<EnrolledClassData>? = null,
        @SerializedName("unenrolled")
        val unenrolled: ArrayList<UnEnrolledClassData>? = null
    )
}
