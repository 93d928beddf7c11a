/*
 * Fetches course and goal data through a Retrofit service and posts curriculum-download events and
 * goal-join leads. Each suspend method moves its network work onto ioDispatcher with withContext.
 * The fetch methods start one async child and await it at once, so requests still run one after
 * another, and a failure is rethrown to the caller from await.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.network.api.CourseProductService

class PDFViewerRepo : BaseRepo() {
    private val service = retrofit.create(CourseProductService::class.java)
    private val curriculumHelper = CourseMetaStore()

    /**
     * Always asks for the course with isBought set to true.
     */
    suspend fun getCourseDetails(courseId: String): CourseResponse = withContext(ioDispatcher) {
        async {
            service.getCourse(
                courseId,
                isBought = true
            )
        }.await()
    }

    /**
     * Passes a fixed false as the second argument, and the caller's projection string.
     */
    suspend fun getCourseDetailsWithProjection(courseId: String, projection: String): CourseResponse = withContext(ioDispatcher) {
        return@withContext async {
            return@async service.getCourseFacultyVideos(
                courseId,
                false,
                projection
            )
        }.await()
    }

    suspend fun getSuperGoalData(
        goalId: String,
        courseId: String
    ): GoalResponse = withContext(ioDispatcher) {
        return@withContext async {
            return@async service.getGoal(goalId, courseId)
        }.await()
    }

    /**
     * Delegates to the CourseMetaStore instance this repository creates, running it on
     * ioDispatcher.
     */
    suspend fun postDownloadCurriculumEvent(courseId: String): DownloadCurriculumPostEventResponse {
        return withContext(ioDispatcher) { curriculumHelper.postDownloadEvent(courseId) }
    }

    suspend fun postJoinGoalLead(
        goalId: String,
        prodType: String = "",
        prodId: String = ""
    ) {
        val leadBody = PostLeadBody().apply {
            action = "join_goal"
            // Needs this. because the parameters shadow the PostLeadBody properties of the same
            // name.
            this.prodId = prodId
            // The goal id becomes the lead's parent id, while action and type are fixed strings.
            parentId = goalId
            this.prodType = prodType
            type = "goal"
        }
        // The createLead result is discarded, so callers only learn of failure through a thrown
        // exception.
        withContext(ioDispatcher) {
            service.createLead(leadBody)
        }
    }
}
