/*
 * Gson model for a course's class details that maps each JSON key named in @SerializedName to a
 * nullable property, so an absent key leaves null.
 */
package com.dornerio.tbapp.android.selvoLia.unenrollCourses.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.course.Faq
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.PreRequisites
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.SubjectWiseSyllabus
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.WhyTakeThisCourse

@Keep
data class ClassInfo(
    @SerializedName("classFeature")
    val classFeature: ClassFeature?,
    @SerializedName("faqs")
    val faqs: List<List<Faq>>?,
    @SerializedName("preRequisites")
    val preRequisites: PreRequisites?,
    @SerializedName("subjectWiseSyllabus")
    val subjectWiseSyllabus: SubjectWiseSyllabus?,
    @SerializedName("testimonials")
    val testimonials: List<Any>?,
    @SerializedName("whyTakeThisCourse")
    val whyTakeThisCourse: WhyTakeThisCourse?
)
