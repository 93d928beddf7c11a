/*
 * Fetches raw masterclass lessons for one course through the course tracker and returns null when
 * the call throws.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

internal class MasterclassLessonsFetcher(
    private val repository: VelviRaRepo,
    private val courseId: String
) {
    suspend fun fetch(): LessonsModel? = try {
        // Both lesson states are sent together as one comma-separated filter string.
        repository.courseTracker.getLessonsRaw(
            courseId,
            "live,upcoming",
            0,
            0
        )
    } catch (ignored: Exception) {
        null
    }
}
