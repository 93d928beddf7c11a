/*
 * Loads one page of doubt list items by starting up to three concurrent requests in the given
 * scope and merging their results. Page type and entity type choose which doubts request runs, a
 * subject-filter request runs only for product entities, and an answers request runs only for the
 * my-answer page. All requests are started before any is awaited, so they overlap, and
 * mergeMyAnswers or mergeDoubts turns the responses into the returned list.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun DoubtsRepo.getAllDoubtsCoroutine(
    scope: CoroutineScope,
    pageType: String,
    entityType: String,
    entityId: String,
    page: Int,
    pageSize: Int,
    sortOrder: String,
    listName: String,
    statusCode: String,
    userId: String,
): List<DoubtItemViewType> {
    // The doubts request is started for every page type; the my-answer page only uses the answers request.
    val doubtsDeferred = when {
        // The branches are tried in order, so a page-type match wins over the entity type:
        // my_doubts_page with a product entity takes this branch, not the product branch below.
        pageType == "my_doubts_page" -> {
            scope.async {
                AllDoubtsLambda(userId, entityType, entityId, page, pageSize, sortOrder, listName)
            }
        }
        pageType == "all_doubts_page" -> {
            // On the all-doubts page, product and goal entities use a request without status code
            // or user id, while any other entity type passes both.
            if (entityType == "product" || entityType == "goal") {
                scope.async {
                    AllDoubtsSecondLambda(entityType, entityId, page, pageSize, sortOrder)
                }
            } else {
                scope.async {
                    AllDoubtsThirdLambda(entityType, entityId, page, pageSize, sortOrder, statusCode, userId)
                }
            }
        }
        // Only page types other than the two above reach this branch, including
        // my_answer_doubt_page, whose doubts result is then never awaited.
        entityType == "product" -> {
            scope.async {
                MyDoubtsLambda(entityType, entityId, page, pageSize, sortOrder, listName)
            }
        }
        else -> {
            scope.async {
                AllGlobalDoubtsLambda(entityType, entityId, page, pageSize, sortOrder, statusCode, userId)
            }
        }
    }

    // Stays null for non-product entities, so either merge call then receives a null subject
    // filter map.
    val subjectFilterDeferred = if (entityType == "product") {
        scope.async {
            SubjectFiltersLambda(entityId)
        }
    } else {
        null
    }

    // This deferred is non-null exactly when the return below takes its my-answer branch.
    val myAnswerDeferred = if (pageType == "my_answer_doubt_page") {
        scope.async {
            MyAnswerLambda(entityType, entityId, page, pageSize, sortOrder)
        }
    } else {
        null
    }

    return if (pageType == "my_answer_doubt_page") {
        val myAnswerResponse = myAnswerDeferred?.await()
        val subjectFilterMap = subjectFilterDeferred?.await()
        mergeMyAnswers(myAnswerResponse, subjectFilterMap, pageType, userId)
    } else {
        val doubtsResponse = doubtsDeferred.await()
        val subjectFilterMap = subjectFilterDeferred?.await()
        mergeDoubts(doubtsResponse, subjectFilterMap, pageType, userId)
    }
}
