/*
 * Fetches the user's premium status through repoState, passing whether this repo is enabled.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse

suspend fun TestBookSelectRepo.selectUserPremiumStatusFetch(): TbSelectUserPremiumStatusResponse {
    return repoState.getPremiumStatus(isEnabled())
}
