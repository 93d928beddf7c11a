package com.dornerio.tbapp.models.selvoLia.skillCourses

/**
 * The progress row of a skill course: the percent the student has completed and the percent
 * needed before the certification test can be taken.
 */
data class SkillCoursesProgressItem(
    val currentProgress: Int,
    val progressRequired: Int
)
