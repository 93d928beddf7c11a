/*
 * Fetches promotional lessons through a Retrofit service and reshapes them into LessonModel rows.
 * The mapping method builds on the fetch method and passes its null result through unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.NonCourseEntityService
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.network.BaseRepo

class LessonsRepo: BaseRepo() {

    private val lessonsApi = getRetrofit().create(NonCourseEntityService::class.java)

    suspend fun getSylaLia(id: String, generalType: String): List<Lesson>? =
        safeAsync { lessonsApi.getPromotionalLessons(id, generalType).data?.lessons }.await()

    suspend fun getSuperPitchBeldaRix(id: String, generalType: String) =
        getSylaLia(id, generalType)?.map {
            // Only the first instructor is used; with none, the image and name become empty
            // strings.
            val instructor = it.instructors?.firstOrNull()
            // Picks the first module whose type is "Live Class" or "Video", ignoring case, so
            // "video" matches; with no match, moduleId is null.
            val moduleId = it.modules?.firstOrNull {
                it.type.equals("Live Class", true)
                        || it.type.equals("Video", true)
            }?.id

            LessonModel(
                lessonName = it.properties.name,
                type = "Lessons",
                instructorImage = instructor?.image ?: "",
                instructorName = instructor?.name ?: "",
                moduleId = moduleId,
                id = it._id
            )
        }
}
