/*
 * Fetches user pass details through the lesson repository and takes no arguments.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.UserPassDetailsData

internal suspend fun LessonsExploreRepo.StudentPassFetch(): UserPassDetailsData =
    lessonRepository.getUserPassDetails()
