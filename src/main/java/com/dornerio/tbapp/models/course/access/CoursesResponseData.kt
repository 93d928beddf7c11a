package com.dornerio.tbapp.models.course.access

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Whether the student has access to a course, and whether it was bought on EMI. */
@Keep
data class CoursesResponseData(
    @SerializedName("access")
    var access: Boolean = false,
    @SerializedName("enrolledViaEmi")
    var enrolledViaEmi: Boolean = false,
    @SerializedName("learningPassAvail")
    var learningPassAvail: Boolean = false,
    @SerializedName("isSkillCourse")
    var isSkillCourse: Boolean = false,
    @SerializedName("isPremium")
    var isPremium: Boolean = false,
    @SerializedName("hasUnEnrolled")
    var hasUnEnrolled: Boolean? = null,
    @SerializedName("lastEnrolDate")
    var lastEnrolDate: String? = null,
    @SerializedName("classFrom")
    var classFrom: String? = null,
    @SerializedName("enrolledOn")
    var enrolledOn: String? = null
)
