/*
 * Fetches a single doubt by id through the repo's doubt API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.DoubtResponse

suspend fun DoubtsRepo.getDoubtCoroutine(doubtId: String): DoubtResponse = getDoubtApi(this).getDoubt(doubtId)
