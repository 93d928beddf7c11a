package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.demo.BrireRixResponse

private class BrireRixFetcher(
    private val repository: VelviRaRepo,
    private val courseId: String
) {
    /**
     * Errors from getBrireRix are not caught and reach the caller.
     */
    suspend fun fetch(): BrireRixResponse? = repository.productRepository.getBrireRix(
        batchId = courseId
    )
}
