package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import kotlin.coroutines.cancellation.CancellationException

private class CourseResponseFetcher(
    private val repository: VelviRaRepo,
    private val courseId: String,
    private val courseType: String?
) {
    /**
     * Cancellation is rethrown; any other exception from getCourse becomes null, so callers
     * cannot tell a failure from an empty result.
     */
    suspend fun fetch(): CourseResponse? = try {
        repository.apiService.getCourse(
            id = courseId,
            isMerge = true,
            courseType = courseType
        )
    } catch (e: CancellationException) {
        throw e
    } catch (ignored: Exception) {
        null
    }
}
