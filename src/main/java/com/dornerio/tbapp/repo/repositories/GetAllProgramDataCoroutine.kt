/*
 * Loads program data and turns it into program cards. Both fetch paths run as async in the
 * caller's scope. The result is awaited before being handed to buildProgramCards, so invoke
 * suspends until the fetch finishes.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class GetAllProgramDataCoroutine(
    val id: String,
    val repo: TestBookSelectRepo,
    val isSubCategoryRequest: Boolean,
    val version: Long,
    val count: Int
) {
    suspend fun invoke(coroutineScope: CoroutineScope): ProgramCardContainer? {

        // An id that is non-empty and not "0" fetches categories for that id. For example, "" or
        // "0" instead lists all programs, excluding enrolled and free ones.
        val categoryData = if (id.isNotEmpty() && id != "0") {
            coroutineScope.async {
                repo.getModuleRepo()
                    .getCourseCategories(
                        id, version, count, true, repo.accessSecondaryLabel()
                    )
            }
        } else {
            coroutineScope.async {
                // If getApiService returns null, the safe call makes the deferred yield null, and
                // buildProgramCards receives null.
                repo.getApiService()
                    ?.getAllPrograms(
                        isSubCategoryRequest,
                        0,
                        excludeEnrolled = true,
                        excludeFree = true,
                        projection = repo.accessSecondaryLabel()
                    )
            }
        }

        return repo.buildProgramCards(categoryData.await(), isSubCategoryRequest)
    }
}
