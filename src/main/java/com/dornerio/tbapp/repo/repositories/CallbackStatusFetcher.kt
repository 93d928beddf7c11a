/*
 * Fetches the request-callback status for one course id through the API service and turns any
 * exception into null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.velviRa.RequestCallbackStatusResponse

private class CallbackStatusFetcher(
    private val repository: VelviRaRepo,
    private val courseId: String
) {
    suspend fun fetch(): RequestCallbackStatusResponse? = try {
        repository.apiService.getRequestCallbackStatus(
            courseId = courseId
        )
    } catch (ignored: Exception) {
        // A null here looks the same as a null reply from the service.
        null
    }
}
