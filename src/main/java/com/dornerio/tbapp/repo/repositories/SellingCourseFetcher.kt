/*
 * Fetches a course with merging turned on and no course type, and turns any exception into a null
 * result.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse

private class SellingCourseFetcher(
    private val repository: VelviRaRepo,
    private val courseId: String
) {
    suspend fun fetch(): CourseResponse? = try {
        repository.apiService.getCourse(
            id = courseId,
            isMerge = true
        )
    } catch (ignored: Exception) {
        null
    }
}
