package com.dornerio.tbapp.repo.repositories

import app.network.api.NonCourseEntityService
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import fi0.t

/**
 * The course's promotional lesson, asked for as LessonDetailsFetcher asks for it: the promo lesson
 * id as both lesson ids, parent type "promotionalEntity" and the course as parent. Null when the
 * course has no promotional lesson or the request throws.
 */
internal suspend fun NonCourseEntityService.getLessonDetails(
    response: CourseResponse?,
    sourceId: String
): t<OnGetLessonDetailsForNonCourseEntities>? {
    try {
        val promoEntityLessonId = response?.data?.product?.promoEntityLessonId
        if (promoEntityLessonId.isNullOrBlank()) return null
        return getCheckForNonCourseEntities(
            lId = promoEntityLessonId,
            lessonId = promoEntityLessonId,
            parentType = "promotionalEntity",
            parentId = sourceId
        )
    } catch (ignored: Exception) {
        return null
    }
}

/**
 * The course's live and upcoming masterclass lessons, asked for as MasterclassLessonsFetcher asks
 * for them (both numeric arguments zero). Null when the request throws.
 */
internal suspend fun AllMasterclassSeriesRepo.getLessons(courseId: String): LessonsModel? = try {
    getLessonsRaw(courseId, "live,upcoming", 0, 0)
} catch (ignored: Exception) {
    null
}
