/*
 * Fetches the student's pending instalments, or returns null when the EMI reminder was disabled
 * within the last twelve hours or there is no API service.
 */
package com.dornerio.tbapp.repo.repositories

import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse

class StudentEmiPendingFetch(
    private val repo: TestBookSelectRepo
) {
    /**
     * For example, a disable time five hours ago gives 18,000,000 ms, which is within 43,200,000,
     * so the result is null.
     */
    suspend operator fun invoke(): InstalmentResponse? {
        // 43200000 ms = 12 hours
        if (System.currentTimeMillis() - AppPreferences.getEmiReminderDisabled() <= 43200000) return null
        val apiService = repo.getApiService() ?: return null
        // The skill-course flag on the request follows isEnabled().
        return apiService.getPendingEmi(isSkillCourse = repo.isEnabled())
    }
}
