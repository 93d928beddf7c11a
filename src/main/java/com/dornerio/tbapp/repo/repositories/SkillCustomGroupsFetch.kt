/*
 * Delegates the custom group lookup for the given super group id to getCustomGroupsDataFor.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse

suspend fun TestBookSelectRepo.skillCustomGroupsFetch(superGroupId: String): CustomGroupsResponse {
    return getCustomGroupsDataFor(superGroupId)
}
