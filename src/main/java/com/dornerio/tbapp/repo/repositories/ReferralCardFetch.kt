/*
 * Gets a screen's referral card from referralApi, passing "selectInfo" twice and the id read from
 * AppPreferences.getRefId().
 */
package com.dornerio.tbapp.repo.repositories

import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

suspend fun SelvoLiaSelectDashboardRepo.referralCardFetch(screenName: String): ReferralCardResponse =
    referralApi.getReferralCardComponent(
        screenName,
        "selectInfo",
        "selectInfo",
        AppPreferences.getRefId()
    )
