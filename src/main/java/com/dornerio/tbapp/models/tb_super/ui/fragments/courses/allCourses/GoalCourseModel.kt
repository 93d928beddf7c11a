package com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses

/**
 * A course card of a goal. Two caller shapes exist: (courseId, title, cohort, language, imgUrl,
 * totalClass, goalId) and the short keys (cid, cn, edid, lt, gid, courseType, thumbnail); the card
 * reads courseName, facultyName, courseLanguage, photo and videoLessonCount.
 */
data class GoalCourseModel(
    val courseId: String? = null,
    val title: String? = null,
    val cohort: String? = null,
    val language: String? = null,
    val imgUrl: String? = null,
    val totalClass: String? = null,
    val goalId: String? = null,
    val cid: String? = null,
    val cn: String? = null,
    val edid: String? = null,
    val lt: String? = null,
    val gid: String? = null,
    val courseType: String? = null,
    val thumbnail: String? = null
) {
    val courseName: String get() = title ?: cn ?: ""
    val facultyName: String? get() = cohort ?: edid
    val courseLanguage: String? get() = language ?: lt
    val photo: String? get() = imgUrl ?: thumbnail
    val videoLessonCount: String? get() = totalClass
}
