/*
 * Requests the scholarship reward for one course id from the repository's service, and does not
 * catch errors here.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectReward

private class ScholarshipRewardFetcher(
    private val repository: VelviRaRepo,
    private val courseId: String
) {
    suspend fun fetch(): SelectReward? = repository.service.getCourseScholarship(
        courseId = courseId
    )
}
