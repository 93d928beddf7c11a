/*
 * Fetches course categories from the module repo, passing whether this repo is enabled.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory

suspend fun TestBookSelectRepo.skillCourseCategoriesFetch(): CourseCategory {
    return getModuleRepoFor().getCourseCategory(isEnabled())
}
