/*
 * Builds the list of free demo lessons for a course from one product request that runs on the IO
 * dispatcher. It makes one lesson model per returned entity, in the order the entities are
 * iterated. Each entity's module id and class id come from its playable modules. Its instructor
 * image comes from the section module that shares its key. Its subject and instructor name come
 * from the first entry of each list, with empty strings when missing.
 */
package app.course.detail

import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GetFreeDemoLessonsForDalteViaUseCase(
    val productsRepo: ProductsRepo
) {

    suspend fun fetchFreeDemoLessons(courseId: String): List<LessonModel> = withContext(Dispatchers.IO) {
        // The async block is awaited at once, so the request runs sequentially, and any exception
        // from the repository reaches the caller.
        val demoLessonResponse = async {
            productsRepo.getBrireRix(
                courseId,
                " "
            )
        }.await()

        val freeDemoLesson = mutableListOf<LessonModel>()

        demoLessonResponse.data.entities.forEach { (id, entity) ->
            // Falls back to the entity's own key when no playable class module is found
            var demoClassEntityId = id
            // Stays empty unless a playable module is found, in which case it becomes the entity's
            // key.
            var demoClassId = ""
            var instructorImageUrl = ""
            if (entity.type == "Lesson") {
                entity.modules.takeIf { !it.isNullOrEmpty() }?.run {
                    // Each matching module overwrites the earlier one, so the last Video, Live
                    // Class or Doubt Class module wins. For example, modules [Video a, Notes b,
                    // Live Class c] give moduleId c.
                    forEach {
                        if (it.type == "Video" || it.type == "Live Class" || it.type == "Doubt Class") {
                            demoClassEntityId = it.id
                            demoClassId = id
                        }
                    }
                }
            }
            demoLessonResponse.data.sectionModule.forEach {
                if (id == it.id) {
                    it.instructorDetails?.takeIf { it.isNotEmpty() }?.run {
                        // Here it is the matching section module, not the instructor list. A later
                        // section module with the same key overwrites the image.
                        instructorImageUrl = it.instructorDetails?.firstOrNull()?.image ?: ""
                    }
                }
            }

            freeDemoLesson.add(
                LessonModel(
                    lessonName = entity.name,
                    type = entity.subjects?.firstOrNull()?.name ?: "",
                    instructorImage = instructorImageUrl,
                    instructorName = entity.instructors.takeIf {
                        it.isNullOrEmpty().not()
                    }?.firstOrNull()?.name ?: "",
                    moduleId = demoClassEntityId,
                    id = demoClassId
                )
            )
        }
        freeDemoLesson
    }
}
