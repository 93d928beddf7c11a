/*
 * Loads the course category from the module repository and forces a refresh only when the
 * repository reports itself enabled.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory

class TestBookSelectCourseCategoriesFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): CourseCategory {
        return repo.getModuleRepoFor().getCourseCategory(refresh = repo.isEnabled())
    }
}
