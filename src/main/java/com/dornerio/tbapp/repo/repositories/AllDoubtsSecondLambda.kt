/*
 * Fetches a page of blog doubts via getDoubtsOfBlog, adding the last doubt id to the caller's
 * arguments.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.DoubtsResponse

internal suspend fun DoubtsRepo.AllDoubtsSecondLambda(
    screen: String,
    filterType: String,
    page: Int,
    limit: Int,
    sortBy: String
): DoubtsResponse =
    getDoubtApi(this).getDoubtsOfBlog(screen, filterType, page, limit, sortBy, findLastDoubtId())
