package com.dornerio.tbapp.models.selvoLia.skillCourses

/**
 * A banner row of a skill course page (a sample certificate, or a certificate test banner). A
 * clickable test banner with test id [tId] opens the test, or, when [shouldShowPopUp], the sheet
 * saying the course must reach [reqPercentage] first.
 */
data class SkillCoursesBanner(
    val isTestBanner: Boolean,
    val bannerUrl: String,
    val tId: String?,
    val isClickable: Boolean,
    val shouldShowPopUp: Boolean,
    val reqPercentage: String?
)
