/*
 * Holds a course id and loads that course's announcements through the repository's leaderboard API
 * each time the instance is invoked like a function.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse

internal class AnnouncementDataContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val courseId: String
) {

    internal suspend operator fun invoke(): GetAnnouncementsResponse {
        // The course id is sent together with the fixed collection name "classes".
        return repo.leaderboardApi.fetchAnnouncements(id = courseId, collection = "classes")
    }
}
