/*
 * Logs the call, then fetches a page of answers through getMyAnswers, passing the caller's
 * arguments unchanged plus the last doubt id as the final argument.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.myAnswer.MyAnswerResponse

internal suspend fun DoubtsRepo.MyAnswerLambda(
    screen: String,
    filterType: String,
    page: Int,
    limit: Int,
    sortBy: String
): MyAnswerResponse {
    Log.e("Doubts Repo", "My Answer API call")
    return getDoubtApi(this).getMyAnswers(
        screen,
        filterType,
        page,
        limit,
        sortBy,
        findLastDoubtId()
    )
}
