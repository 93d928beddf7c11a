/*
 * Combines the non-course check body, the lesson progress and the feedback into one LessonResponse
 * through getNonCourseLessonDetailsResponse. The two Ref parameters are shared with the caller.
 * The flag decides whether the check request is made here. The wrapper supplies an earlier
 * response or receives the new one. Because everything runs inside coroutineScope, a failure in
 * either async fetch cancels the other and reaches the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import retrofit2.Response

// Runs the non-course check first when required, then loads progress and feedback in parallel.
internal suspend fun LessonsExploreRepo.NonCourseLessonDetailsLoader(
    isLessonCheckRequired: Ref.BooleanRef,
    checkResponseWrapper: Ref.ObjectRef<Response<OnGetLessonDetailsForNonCourseEntities>>,
    entityId: String,
    slug: String,
    entityType: String,
    parentEntityId: String,
    isFree: Boolean,
    isPremium: Boolean,
    isMasterclass: Boolean,
): LessonResponse = coroutineScope {
    // When the flag is false, the response already held in the wrapper is used unchanged.
    if (isLessonCheckRequired.element) {
        checkResponseWrapper.element = lessonsService.getCheckForNonCourseEntities(
            entityId,
            entityId,
            parentEntityId,
            entityType
        )
    }
    val nonCourseProgressDeferred = async {
        NonCourseLessonProgressFetch(entityId)
    }
    val nonCourseFeedbackResponseDeferred = async {
        NonCourseLessonFeedbackFetch(entityId)
    }
    // With Retrofit, body() is null for an unsuccessful response, and that null is passed on.
    val checkOutput = checkResponseWrapper.element.body()
    val nonCourseProgress = nonCourseProgressDeferred.await()
    val nonCourseFeedback = nonCourseFeedbackResponseDeferred.await()
    getNonCourseLessonDetailsResponse(
        entityId,
        checkOutput,
        nonCourseProgress,
        slug,
        nonCourseFeedback,
        isFree,
        isPremium,
        entityType,
        parentEntityId,
        isMasterclass
    )
}
