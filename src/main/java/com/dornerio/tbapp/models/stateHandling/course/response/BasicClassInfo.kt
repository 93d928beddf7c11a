package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.ClassType
import com.google.gson.annotations.SerializedName

/** The short description of the class (course) a module belongs to, as module replies carry it. */
@Keep
data class BasicClassInfo(
    @SerializedName("startAt")
    val startAt: Long = 0,
    @SerializedName("isPremium")
    val isPremium: Boolean? = null,
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("titles")
    val titles: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("availTill")
    val availTill: String? = null,
    @SerializedName("canPurchaseThrough")
    val canPurchaseThrough: String? = null,
    @SerializedName("canEnroll")
    val canEnroll: Boolean? = null,
    @SerializedName("enrollmentOver")
    var enrollmentOver: Boolean? = null,
    @SerializedName("classType")
    val classType: ClassType? = null,
    @SerializedName("isModularCourse")
    val isModularCourse: Boolean = false,
    @SerializedName("cost")
    val cost: Int? = null,
    @SerializedName("curTime")
    val curTime: Long = 0,
    @SerializedName("competitiveSlug")
    val competitiveSlug: String? = null
) {
    /** Whether enrolment in the class has closed (the reply's enrollmentOver). */
    val isEnrollmentOver: Boolean?
        get() = enrollmentOver
}
