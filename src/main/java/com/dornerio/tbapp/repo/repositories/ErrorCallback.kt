/*
 * Adapts a two-argument error callback to a one-argument one by supplying the entity id of the
 * stored missed-question request.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.errors.APIError

class ErrorCallback (
    private val callback: (String, APIError) -> Unit,
    private val request: MissedQuestionRequest
) {

    fun onError(error: APIError) {
        callback(request.entityId, error)
    }

}
