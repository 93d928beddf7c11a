/*
 * Loads instalment details for one course, but skips the network call and returns null while the
 * timestamp from getEmiReminderDisabled is recent.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import app.goalstate.AppPreferences

internal class EmiPendingResponseContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val courseId: String
) {

    internal suspend operator fun invoke(): InstalmentResponse? {
        // The reminder is fetched at most once every 12 hours
        if (System.currentTimeMillis() - AppPreferences.getEmiReminderDisabled() <= 43_200_000L)
            return null
        // Null also comes back when dashboardApi is null, so callers cannot tell a skipped fetch
        // from a missing API.
        return repo.dashboardApi?.getInstalmentDetails(courseId)
    }
}
