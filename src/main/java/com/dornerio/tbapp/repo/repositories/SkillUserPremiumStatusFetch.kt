/*
 * Fetches premium status through repoState with the enabled flag, the same call
 * selectUserPremiumStatusFetch makes.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse

suspend fun TestBookSelectRepo.skillUserPremiumStatusFetch(): TbSelectUserPremiumStatusResponse {
    return repoState.getPremiumStatus(isEnabled())
}
