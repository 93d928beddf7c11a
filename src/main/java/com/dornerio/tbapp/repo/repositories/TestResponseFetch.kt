/*
 * Returns the service's test details for an id, still wrapped in BaseResponse, so callers unwrap
 * it themselves.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.TestResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

internal suspend fun PreviousYearPaperRepo.TestResponseFetch(id: String): BaseResponse<TestResponse> {
    return this.previousYearPaperService.getTestDetails(id)
}
