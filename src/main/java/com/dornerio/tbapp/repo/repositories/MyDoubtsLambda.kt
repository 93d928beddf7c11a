/*
 * Fetches a page of doubts through getMyDoubts with the last doubt id and an empty tag filter
 * string.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.misc.DoubtsResponse

internal suspend fun DoubtsRepo.MyDoubtsLambda(
    screen: String,
    filterType: String,
    page: Int,
    limit: Int,
    attention: String,
    status: String
): DoubtsResponse {
    Log.e("Doubts Repo", "Get My Doubts API call with no tagIDs")
    // Here screen and attention fill the first and fifth positional slots.
    return getDoubtApi(this).getMyDoubts(
        screen,
        filterType,
        page,
        limit,
        attention,
        findLastDoubtId(),
        "",
        status
    )
}
