package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.google.gson.annotations.SerializedName

/** Server reply of the AllClassesData call: the student's enrolled classes, the classes of the goal not enrolled in, and the server time. */
@Keep
data class AllClassesData(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("enrolledClasses")
        val enrolledClasses: ArrayList<EnrolledClassData>? = null,
        @SerializedName(value = "unenrolledClasses", alternate = ["UnenrolledClasses"])
        val unenrolledClasses: List<UnenrolledClasses>? = null
    )
}
