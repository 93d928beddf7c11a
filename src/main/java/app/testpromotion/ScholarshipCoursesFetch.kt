package app.testpromotion

import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse

/**
 * Null or blank exam name yields null without calling the service.
 */
suspend fun TestPromotionRepo.scholarshipCoursesFetch(examName: String?): PopularCoursesResponse? {
    // Without an exam name there is nothing to request
    return if (examName == null || examName.isBlank()) null else testPromotionService.getScholarshipPromo(examName)
}
