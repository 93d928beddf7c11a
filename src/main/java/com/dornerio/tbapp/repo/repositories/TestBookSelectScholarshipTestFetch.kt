/*
 * Loads the scholarship test that is served from "skill" when the repository is enabled, or from
 * "select" otherwise.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest

class TestBookSelectScholarshipTestFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): ScholarshipTest? {
        val key = if (repo.isEnabled()) "skill" else "select"
        // With no API service, null is returned and no request is made.
        val apiService = repo.getApiService() ?: return null
        return apiService.getScholarshipTest(servesFrom = key)
    }
}
