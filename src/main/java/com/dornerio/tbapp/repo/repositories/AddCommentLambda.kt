/*
 * Fetches a doubt's answer by doubt id and answer id through the doubt API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.DoubtResponse

internal suspend fun DoubtsRepo.AddCommentLambda(
    doubtId: String,
    answerId: String
): DoubtResponse = getDoubtApi(this).getDoubtAnswer(
    doubtId,
    answerId
)
