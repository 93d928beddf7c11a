/*
 * Suspend wrapper that fetches super-group category page details for id from the repo and returns
 * its nullable response as is.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse

class SuperCategoryPageCoroutine(
    val repo: TestBookSelectRepo,
    val id: String
) {
    suspend fun invoke(): TargetSuperGroupCategoryPageResponse?  {
        return repo.getSuperCategoryPageDetails(id)
    }
}
