/*
 * Fetches the scholarship test, served from skill when enabled and select otherwise; yields null
 * when apiService is null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest

suspend fun TestBookSelectRepo.skillScholarshipTestFetch(): ScholarshipTest? {
    val mode = when {
        isEnabled() -> "skill"
        else -> "select"
    }
    return this.apiService?.getScholarshipTest(servesFrom = mode)
}
