/*
 * Loads masterclass lessons filtered by the comma-joined states live and upcoming, passing the
 * enabled flag as skillCourse.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

suspend fun TestBookSelectRepo.skillMasterclassLessonsFetch(): LessonsModel {
    return getMasterclassRepo().getLessons2("", "live,upcoming", skillCourse = isEnabled())
}
