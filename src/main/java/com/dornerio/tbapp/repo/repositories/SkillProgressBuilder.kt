/*
 * Adds suspend inline fetchers to SelvoLiaDashboardRepo and exposes that repo under the
 * SkillProgressBuilder alias for callers. Each fetcher forwards a course ID to one of the repo's
 * services or sub-repositories and returns the response unchanged. Calls through tbSelectService
 * use safe calls, so they yield null when that service is null. The schedule fetch blocks on an Rx
 * result, and the instalment fetch is gated by a stored timestamp.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse
import app.goalstate.AppPreferences

/** The course dashboard repository, by the name the course search and select screens build it. */
typealias SkillProgressBuilder = SelvoLiaDashboardRepo

    /**
     * onlyTimeline is sent as the isSkillCoursePage flag, with faculty videos turned off and an
     * empty projection.
     */
    internal suspend inline fun SelvoLiaDashboardRepo.timelineCourseDataFetch(courseId: String, onlyTimeline : Boolean): CourseResponse? {
        return tbSelectService?.getCourse(
            courseId = courseId,
            facultyVideos = false,
            projection = "",
            isSkillCoursePage = onlyTimeline
        )
    }

    internal suspend inline fun SelvoLiaDashboardRepo.courseSectionScheduleFetch(courseId: String): SelvoLiaScheduleResponse {
        // blockingGet waits on the current thread despite the suspend signature, and it rethrows
        // any error the Rx source emits.
        return selvoLiaScheduleRepo.getSelvoLiaSchedule(courseId).blockingGet()
    }

    internal suspend inline fun SelvoLiaDashboardRepo.nextActivityDataFetch(courseId: String): CurrentActivityData? {
        return service.getCurrentActivity(courseId)
    }

    internal suspend inline fun SelvoLiaDashboardRepo.skillCourseStatusFetch(courseId: String, userId:String): SelvoLiaScheduleResponse {
        // Calls the same endpoint as skillCourseScheduleFetch but passes the caller's user ID.
        val ans = service.getCourseSchedule(courseId,userId)
        return ans
    }

    internal suspend inline fun SelvoLiaDashboardRepo.skillCourseAnnouncementsFetch(courseId: String): GetAnnouncementsResponse {
        // Announcements are always requested with the fixed "classes" argument.
        val ans = service.getAnnouncements(courseId, "classes")
        return ans
    }

    internal suspend inline fun SelvoLiaDashboardRepo.skillCourseScheduleItemFetch(courseId: String, userId:String): SelvoLiaScheduleItemViewType? {
        val ans1 = selvoLiaScheduleRepo.fetchSchedule(courseId,userId,true)
        return ans1
    }

    internal suspend inline fun SelvoLiaDashboardRepo.skillCourseScheduleFetch(courseId: String): SelvoLiaScheduleResponse {
        // Passes an empty string where skillCourseStatusFetch passes a user ID.
        val answer2 = service.getCourseSchedule(courseId,"")
        return answer2
    }

    internal suspend inline fun SelvoLiaDashboardRepo.skillCourseProgressFetch(id : String): SelvoLiaScheduleProgressResponse? {
        // The user ID is read from AppPreferences, so callers supply only the course ID.
        return classProgressRepo.fetchClassSchedule(id,AppPreferences.getUserId())
    }

    /**
     * Returns null both inside the 12-hour window and when tbSelectService is null, so callers
     * cannot tell the two cases apart.
     */
    internal suspend inline fun SelvoLiaDashboardRepo.skillCourseEmiFetch(courseId: String): InstalmentResponse? {
        // instalment details are only fetched once 12 hours have passed since the stored timestamp
        if (System.currentTimeMillis() - AppPreferences.getEmiReminderDisabled() > 60 * 60 * 1000 * 12)
            // The limit is 43,200,000 ms. With a stored value of 1,000,000,000 and a current time
            // of 1,043,200,001, the difference is 43,200,001, so the details are fetched. A
            // difference of exactly 43,200,000 returns null because the comparison is strict.
            return tbSelectService?.getInstalmentDetails(
                courseId = courseId
            )
        else
            return null
    }
