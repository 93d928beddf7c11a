/*
 * Fetches a page of doubts through getMyDoubts, adding the last doubt id and the tag filter JSON
 * built by the repo.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.DoubtsResponse

internal suspend fun DoubtsRepo.AllDoubtsLambda(
    screen: String,
    filterType: String,
    tagFilter: String,
    page: Int,
    limit: Int,
    sortBy: String,
    status: String
): DoubtsResponse {
    // On the exam screen the filter type is always "target"
    val filterType1 = if (screen == "Exam Screen") {
        "target"
    } else {
        // The match is exact and case-sensitive, so "exam screen" keeps the caller's filterType.
        filterType
    }
    return getDoubtApi(this).getMyDoubts(
        filterType1,
        tagFilter,
        page,
        limit,
        sortBy,
        findLastDoubtId(),
        buildTagFilterJson(),
        status
    )
}
