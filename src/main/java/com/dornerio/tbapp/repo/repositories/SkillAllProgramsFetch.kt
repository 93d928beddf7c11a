/*
 * Fetches all programs with enrolled and free ones excluded and the secondary label as projection;
 * yields null when apiService is null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent

suspend fun TestBookSelectRepo.skillAllProgramsFetch(): CourseCategoriesContent? {
    return apiService?.getAllPrograms(
        isEnabled(),
        0L,
        excludeEnrolled = true,
        excludeFree = true,
        projection = accessSecondaryLabel()
    )
}
