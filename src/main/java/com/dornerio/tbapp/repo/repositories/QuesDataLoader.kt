/*
 * Loads one page of questions for an id: isExam picks the search content type, the service fetches
 * the paper list, and loadTestItems turns it into the returned items.
 */
package com.dornerio.tbapp.repo.repositories

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun PreviousYearPaperRepo.QuesDataLoader(
    isExam: Boolean,
    id: String,
    page: Int
): List<Any> {
    return coroutineScope {
        val searchContentType: String = if (!isExam) {
            this@QuesDataLoader.pypSearchJsonOf()

        } else {
            this@QuesDataLoader.extraDetailsJsonOf()
        }

        // Awaiting right away means this fetch finishes before loadTestItems starts, with no
        // overlap.
        val pypSubListDeferred = async {
            return@async this@QuesDataLoader.SearchQuesFetch(id, searchContentType, page)
        }.await()

        this@QuesDataLoader.loadTestItems(pypSubListDeferred, id, isExam)
    }
}
