/*
 * Loads the lessons of one section from LessonsRepo and maps each one to a LessonModel for
 * display, taking its first instructor and its first live-class or video module.
 */
package app.sylalia

import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.repo.repositories.LessonsRepo

class SylaLiaUseCase(
    private val lessonsRepo: LessonsRepo
) {

    /**
     * Returns null when the repo returns null, otherwise one model per lesson in the same order;
     * missing instructor fields become empty strings, and a lesson with no matching module gets a
     * null moduleId.
     */
    suspend fun fetchLessons(superId: String, sectionId: String): List<LessonModel>? {
        val response = lessonsRepo.getSylaLia(
            superId, sectionId
        )
        return response?.let { lessons ->
            lessons.map {
                val teacher = if (!it.instructors.isNullOrEmpty()) {
                    it.instructors?.first()
                } else {
                    null
                }
                val moduleId =
                    it.modules?.firstOrNull { module -> module.type == "Live Class" || module.type == "Video" }?.id
                LessonModel(
                    lessonName = it.properties.name,
                    type = "Lessons",
                    instructorImage = teacher?.image.orEmpty(),
                    instructorName = teacher?.name.orEmpty(),
                    moduleId = moduleId,
                    id = it._id
                )
            }
        }
    }
}
