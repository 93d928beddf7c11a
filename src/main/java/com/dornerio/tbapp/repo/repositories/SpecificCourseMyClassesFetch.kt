/*
 * Exposes the repository's default my-classes request as a suspendable callable and returns its
 * response unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

class SpecificCourseMyClassesFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): MyClassesResponse {
        return repo.getMyClassesWithDefaults()
    }
}
