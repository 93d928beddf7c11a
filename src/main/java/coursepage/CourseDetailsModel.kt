/*
 * Carries a course page's overview data: names, languages, a feature map, an optional curriculum
 * PDF, faculty banners and optional goal, FAQ and promo-lesson links.
 */
package coursepage

import mitaro.FaqSection

data class CourseDetailsModel(
    val courseId: String? = "",
    val courseName: String,
    val courseLanguage: String,
    val materialLanguage: String,
    val classFeatures: Map<String, String>,
    val curriculumPdf: String?,
    val goalName: String? = null,
    val facultyBannerList: FacultyBannerList,
    val goalId: String? = null,
    val faqItemModel: FaqSection? = null,
    val promoEntityLessonId: String? = null,
    val coachingName: String? = null
) {
    /** The course's title, by the name the course page reads (courseName). */
    val courseTitle: String
        get() = courseName
}
