/*
 * Loads the referral card for a course from the repository's referral service each time the
 * instance is invoked, using the referral id kept in AppPreferences.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import app.goalstate.AppPreferences

internal class ReferralDataContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val courseId: String
) {

    internal suspend operator fun invoke(): ReferralCardResponse {
        // The two "selectInfo" strings are passed by position, so their meaning follows
        // getReferralCardComponent's parameter order.
        return repo.referralService.getReferralCardComponent(
            courseId,
            "selectInfo",
            "selectInfo",
            AppPreferences.getMyReferralId()
        )
    }
}
