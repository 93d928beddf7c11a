/*
 * Fetches course categories for id and version through the repo's module repo, and returns the
 * nullable result unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent

class CourseCategoriesContentCoroutine(
    val repo: TestBookSelectRepo,
    val id: String,
    val version: Long,
) {
    suspend fun invoke(): CourseCategoriesContent? =
        repo.getModuleRepo().getCourseCategories(id, version)


}
