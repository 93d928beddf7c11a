/*
 * Fetches the referral card, choosing its category type from the enabled flag.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

suspend fun TestBookSelectRepo.skillReferralCardFetch(): ReferralCardResponse {
    // Enabled gives skillCourse; otherwise select.
    val categoryType: String = when {
        isEnabled() -> "skillCourse"
        else -> "select"
    }
    return referralCardsScheduler.getReferralCard("", "", categoryType, isEnabled())
}
