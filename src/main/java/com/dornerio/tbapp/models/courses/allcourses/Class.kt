package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.ClassInfo
import com.google.gson.annotations.SerializedName

/**
 * A course in a course list: its title and logo, its features (classInfo), the coaching it comes
 * from, and its instructors and languages.
 */
@Keep
data class Class(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("titles")
    val titles: String?,
    @SerializedName("courseLogo")
    val courseLogo: String?,
    @SerializedName("classInfo")
    val classInfo: ClassInfo?,
    @SerializedName("coachingName")
    val coachingName: String?,
    @SerializedName("classProperties")
    val classProperties: ClassProperties
) {
    @Keep
    data class ClassProperties(
        @SerializedName("instructors")
        val instructors: List<Instructor>?,
        @SerializedName("languagesTags")
        val languagesTags: List<LanguageTag>?,
        @SerializedName("languageInfo")
        val languageInfo: String? = null
    )

    @Keep
    data class Instructor(
        @SerializedName("name")
        val name: String?
    )

    @Keep
    data class LanguageTag(
        @SerializedName("title")
        val title: String?
    )
}
