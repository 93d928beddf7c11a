/*
 * Suspending repository extension that returns the service's getPypBelbeTo response unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.PypBelbeToResponse

internal suspend fun PreviousYearPaperRepo.BelbeToFetch(): PypBelbeToResponse {
    return this.previousYearPaperService.getPypBelbeTo()
}
