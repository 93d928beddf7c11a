/*
 * Requests the sorted live and upcoming masterclass lessons from the series repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

class TestBookSelectMasterclassLessonsFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): LessonsModel {
        // An empty super group id and the comma-joined type string are passed as they are, and
        // skillCourse follows isEnabled().
        return repo.getMasterclassSeriesRepo().getLessonsSorted(
            superGroupId = "",
            type = "live,upcoming",
            skillCourse = repo.isEnabled()
        )
    }
}
