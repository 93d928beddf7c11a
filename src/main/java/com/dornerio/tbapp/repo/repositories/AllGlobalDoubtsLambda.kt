/*
 * Fetches a page of doubts through fetchDoubtsList with the last doubt id, sending an empty string
 * where AllDoubtsThirdLambda sends buildTagFilterJson().
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.misc.DoubtsResponse

internal suspend fun DoubtsRepo.AllGlobalDoubtsLambda(
    screen: String,
    filterType: String,
    page: Int,
    limit: Int,
    attention: String,
    sortBy: String,
    status: String
): DoubtsResponse {
    Log.e("Doubts Repo", "All global doubts API call with no tagIds")
    // Argument order matches AllDoubtsThirdLambda apart from the tag filter.
    return fetchDoubtsList(
        screen,
        filterType,
        page,
        limit,
        attention,
        findLastDoubtId(),
        "",
        sortBy,
        status
    )
}
