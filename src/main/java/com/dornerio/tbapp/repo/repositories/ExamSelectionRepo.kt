/*
 * Sends exam target additions and removals, and fetches dashboard page suggestions, through a
 * CourseMetaStore. Each suspend method switches to BaseRepo's IO dispatcher and returns the
 * store's response unchanged, so callers can use them from the main thread.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.dashboard.PageSuggestionResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class ExamSelectionRepo : BaseRepo() {
    /**
     * The same store instance serves all three methods of this repository.
     */
    private val service = CourseMetaStore()
    suspend fun postTargetsAdd(targetIds: ArrayList<String?>?): PostTargetResponse =
        withContext(super.getIoDispatcher()) { return@withContext service.postTargetsAdd(targetIds) }

    suspend fun deleteTargets(targetIds: ArrayList<String?>?): DeleteTargetResponse =
        withContext(super.getIoDispatcher()) { return@withContext service.deleteTargets(targetIds) }

    suspend fun getDashboardPageSuggestions(): PageSuggestionResponse =
        withContext(super.getIoDispatcher()) { return@withContext service.getDashboardPageSuggestions() }
}
