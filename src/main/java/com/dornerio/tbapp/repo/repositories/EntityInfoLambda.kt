/*
 * Suspendable call object that fetches the question list for one entity through the repo and
 * routes any API error to the repo's question listener.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.Que

class EntityInfoLambda (
    private val repo: LivePollingRepo,
    private val entityId: String,
    private val parentId: String,
    private val parentType: String,
    private val entityType: String,
    private val classId: String
) {
    suspend operator fun invoke(): List<Que> {
        // Each call creates its own forwarder, and the forwarder's bound onError becomes the error
        // callback.
        val errorCallback = ErrorForwarder(repo)

        return repo.fetchEntityQuestionsBridge(entityId, null, parentId, parentType, entityType, classId, errorCallback::onError)
    }

}
