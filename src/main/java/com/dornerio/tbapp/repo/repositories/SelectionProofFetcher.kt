/*
 * Fetches the selection count from the API service, with no course id and no error handling.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

private class SelectionProofFetcher(private val repository: VelviRaRepo) {
    suspend fun fetch(): BaseResponse<SelectionProof>? = repository.apiService.getSelectionCount()
}
