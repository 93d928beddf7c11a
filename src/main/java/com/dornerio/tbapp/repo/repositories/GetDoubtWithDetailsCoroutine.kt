/*
 * Builds a doubt detail page by fetching the doubt, its answers and, when an entity id is given,
 * its subject filters concurrently in the given scope. All three results are then passed to
 * buildDoubtPage.
 */
package com.dornerio.tbapp.repo.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun DoubtsRepo.getDoubtWithDetailsCoroutine(
    scope: CoroutineScope,
    doubtId: String,
    entityId: String?,
    reviewAnswerPage: Boolean
): ArrayList<Any> {
    val doubtResponseDeferred = scope.async {
        getDoubtCoroutine(doubtId)
    }
    // A null or empty entity id skips this request and leaves subjectsMap null.
    val subjectsMapDeferred = if (!entityId.isNullOrEmpty()) {
        scope.async {
            getSubjectFiltersCoroutine(entityId)
        }
    } else {
        null
    }
    val doubtAnswerResponseDeferred = scope.async {
        getDoubtAnswersCoroutine(doubtId)
    }

    val doubtResponse = doubtResponseDeferred.await()
    val subjectsMap = subjectsMapDeferred?.await()
    val doubtAnswerResponse = doubtAnswerResponseDeferred.await()

    return buildDoubtPage(doubtResponse, subjectsMap, doubtAnswerResponse, reviewAnswerPage)
}
