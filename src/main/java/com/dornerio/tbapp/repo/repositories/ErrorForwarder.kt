/*
 * Forwards API errors to the repo's question listener and drops them while no listener is set.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.errors.APIError

class ErrorForwarder (
    private val repo: LivePollingRepo
) {

    fun onError(it: APIError) {
        repo.questionListener?.onError(it)            // pass error back
    }

}
