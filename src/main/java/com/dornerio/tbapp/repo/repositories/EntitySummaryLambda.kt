/*
 * Suspendable call object that asks the repo for one entity's question summary, which may come
 * back null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.summary.EntityQuestionSummaryResponse

class EntitySummaryLambda (
    private val repo: LivePollingRepo,
    private val entityId: String,
    private val parentId: String,
    private val parentType: String,
    private val entityType: String
) {
    suspend operator fun invoke(): EntityQuestionSummaryResponse? {
        // The first argument is always null here; the other four come straight from the
        // constructor.
        return repo.fetchEntityQuestionSummaryBridge(null, entityId, parentId, parentType, entityType)
    }

}
