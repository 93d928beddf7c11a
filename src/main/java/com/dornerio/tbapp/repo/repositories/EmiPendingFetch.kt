package com.dornerio.tbapp.repo.repositories

import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse

/**
 * Returns null inside the 12-hour window or when courseApi is null; 43200000 ms is 12 × 3600 ×
 * 1000.
 */
suspend fun SelvoLiaSelectDashboardRepo.emiPendingFetch(courseId: String): InstalmentResponse? {
    // Only fetch once more than 12 hours have passed since the stored timestamp
    if (System.currentTimeMillis() - AppPreferences.getEmiReminderDisabled() > 43200000L)
        // The trailing return null covers a null courseApi or a null response.
        return courseApi?.getEmiPending(courseId = courseId) ?: return null
    else
        return null
}
