/*
 * Requests the referral card from the scheduler, with the card keyed by whether the repository is
 * enabled.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

class TestBookSelectReferralCardFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): ReferralCardResponse {
        // When enabled, the entity id is "skillCourse", otherwise "select". The same flag also
        // sets forceComponent, and the page type and category stay empty.
        val key = if (repo.isEnabled()) "skillCourse" else "select"
        return repo.accessScheduler().getReferralCard(
            pageType = "",
            categoryId = "",
            entityId = key,
            forceComponent = repo.isEnabled()
        )
    }
}
