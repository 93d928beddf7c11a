/*
 * Suspend wrapper that fetches custom groups data for id from the repo and returns its nullable
 * response.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse

class CustomGroupsCoroutine(
    val repo: TestBookSelectRepo,
    val id: String,
) {
    suspend fun invoke(): CustomGroupsResponse? =
        repo.getCustomGroupsData(id)
}
