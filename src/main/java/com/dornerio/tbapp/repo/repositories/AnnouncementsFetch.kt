/*
 * Fetches a course's announcements from leaderboardApi, always adding the fixed argument
 * "classes".
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse

suspend fun SelvoLiaSelectDashboardRepo.announcementsFetch(courseId: String): GetAnnouncementsResponse =
    leaderboardApi.fetchAnnouncements(courseId, "classes")
