/*
 * Fetches course categories for id and version through the repo's module repo, passing count along
 * too, and returns the nullable result unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent

class GetAllCoursesCategoriesCoroutine(
    val repo: TestBookSelectRepo,
    val id: String,
    val version: Long,
    val count: Int
) {
    suspend fun invoke(): CourseCategoriesContent? =
        repo.getModuleRepo().getCourseCategories(id, version, count)


}
