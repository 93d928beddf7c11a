/*
 * Fetches course module data for a course, batch and module id through the promotion repository,
 * with an empty string as the fourth argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseModuleResponse

internal suspend fun LessonsExploreRepo.LessonModuleDataFetch(
    courseId: String,
    batchId: String,
    moduleId: String
): CourseModuleResponse =
    promotionRepository.getCourseEntitySpecificResponse(
        courseId,
        batchId,
        moduleId,
        ""
    )
