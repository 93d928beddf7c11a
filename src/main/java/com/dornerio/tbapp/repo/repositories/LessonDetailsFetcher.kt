/*
 * Loads lesson details for the promotional lesson named in an already fetched course response. It
 * calls the legacy API, passes that lesson id as both lesson parameters and uses the source id as
 * the parent.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import retrofit2.Response

internal class LessonDetailsFetcher(
    private val response: CourseResponse?,
    private val repository: VelviRaRepo,
    private val sourceId: String
) {
    suspend fun fetch(): Response<OnGetLessonDetailsForNonCourseEntities>? {
        try {
            // Only courses with a promotional lesson have lesson details to load
            val promoEntityLessonId = response?.data?.product?.promoEntityLessonId
            // The check also covers a null response or missing product, because the safe calls
            // then leave the id null.
            if (promoEntityLessonId.isNullOrBlank()) return null
            return repository.legacyApiService.getCheckForNonCourseEntities(
                lId = promoEntityLessonId,
                lessonId = promoEntityLessonId,
                parentType = "promotionalEntity",
                parentId = sourceId
            )
        } catch (ignored: Exception) {
            return null
        }
    }
}
