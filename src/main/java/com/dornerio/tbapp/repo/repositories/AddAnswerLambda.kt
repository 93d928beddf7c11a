/*
 * Fetches one doubt by its id through the repo's doubt API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.DoubtResponse

internal suspend fun DoubtsRepo.AddAnswerLambda(
    doubtId: String
): DoubtResponse = getDoubtApi(this).getDoubt(
    doubtId
)
