/*
 * Builds a course's syllabus list for a goal. It fetches the course's subject names on the IO
 * dispatcher and turns each into a SuperSyllabus, placed after a Free Demo entry. invoke and
 * fetchCourseSyllabus return the same list.
 */
package app.course.detail

import com.dornerio.tbapp.repo.repositories.ProductsRepo
import coursepage.SuperSyllabus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GetCourseSyllabusUseCase(
    val productsRepo: ProductsRepo
) {

    suspend operator fun invoke(
        id: String,
        goalId: String,
        goalName: String
    ): List<SuperSyllabus> {
        return withContext(Dispatchers.IO) {
            // The single async is awaited right away, so the fetch runs on IO without overlapping
            // other work.
            val subjects = async {
                // If the response has no data or no subjects, the list holds only the demo entry.
                // Otherwise subjects keep response order with indexes from 1, so two subjects give
                // indexes 0 (demo), 1 and 2.
                productsRepo.getSubjectFilter(
                    id = id,
                    fields = "{ \"subjects\": { \"name\": 1 } }"
                )
            }
            (subjects.await().data?.subjects?.mapIndexed() { index, filter ->
                SuperSyllabus(
                    id = id,
                    name = filter.name,
                    index = index + 1,
                    isDalteVia = true,
                    goalId = goalId,
                    goalName = goalName
                )
            }.orEmpty().toMutableList()).apply {
                // The free demo entry always comes first
                add(
                    0, SuperSyllabus(
                        id = id,
                        name = "Free Demo",
                        index = 0,
                        isDalteVia = true,
                        goalId = goalId,
                        goalName = goalName
                    )
                )
            }
        }
    }

    /** The syllabus (free demo first, then the subjects) of the course for the goal. */
    suspend fun fetchCourseSyllabus(id: String, goalId: String, goalName: String): List<SuperSyllabus> =
        invoke(id, goalId, goalName)
}
