package com.dornerio.tbapp.models.course.overview

import com.dornerio.tbapp.models.course.Faq

/** The FAQ block of a course or of the skill academy; screen says which. */
data class CourseFaqItem(
    var faqs: List<Faq> = emptyList(),
    var skillCourse: Boolean = false,
    var screen: String = ""
) {
    companion object {
        const val SCREEN_SKILL_COURSE_INDIVIDUAL_ENTITY = "skillCourseIndividualEntity"
        const val SCREEN_SKILL_ACADEMY_GLOBAL = "skillAcademyGlobal"
    }
}
