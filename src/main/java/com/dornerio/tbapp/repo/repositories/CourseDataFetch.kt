/*
 * Gets a course's data by delegating to skillProgressBuilder, passing the cached-response flag
 * through unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse

suspend fun SelvoLiaSelectDashboardRepo.courseDataFetch(courseId: String, showCachedResponse: Boolean): CourseResponse =
    skillProgressBuilder.getCourseDataForTimelineImage(courseId, showCachedResponse)
