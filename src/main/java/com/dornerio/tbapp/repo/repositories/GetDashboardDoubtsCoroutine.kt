/*
 * Fetches the dashboard's global doubts: always the first three from skip 0, with empty subject
 * ids and screen, plus the repo's last doubt id and tag filter JSON.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.misc.DoubtsResponse

suspend fun DoubtsRepo.getDashboardDoubtsCoroutine(userId: String, entityId: String): DoubtsResponse {
    Log.e("Doubts Repo", "Global doubts API call for dashboard")
    return getDoubtApi(this).getGlobalDoubts(
        entityType = userId,
        entityId = entityId,
        skip = 0,
        limit = 3,
        subjectIds = "",
        lid = findLastDoubtId(),
        tagFilter = buildTagFilterJson(),
        screen = ""
    )
}
