/*
 * Delegates to fetchDoubtsList, inserting the last doubt id and the tag filter JSON between
 * attention and sortBy in the argument order.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.DoubtsResponse

internal suspend fun DoubtsRepo.AllDoubtsThirdLambda(
    screen: String,
    filterType: String,
    page: Int,
    limit: Int,
    attention: String,
    sortBy: String,
    status: String
): DoubtsResponse = fetchDoubtsList(
    screen,
    filterType,
    page,
    limit,
    attention,
    findLastDoubtId(),
    buildTagFilterJson(),
    sortBy,
    status
)
