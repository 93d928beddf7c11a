/*
 * Fetches dashboard suggested targets on the IO dispatcher and converts the response into a
 * WhatExamsResponse that carries both the raw response and a separately built target list.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse
import com.dornerio.tbapp.models.whatExam.WhatExamsResponse
import com.dornerio.tbapp.network.BaseRepo
import app.network.api.TargetService
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class WhatExamRepo : BaseRepo() {
    private val suggestedTargetsService = retrofit.create(TargetService::class.java)

    /**
     * The CourseMetaStore (targets store) instance is created and discarded, so only its construction side effects
     * apply.
     */
    init {
        CourseMetaStore()
    }

    suspend fun getDashboardSuggestedTargetResponse(): WhatExamsResponse {
        return withContext(ioDispatcher) {
            val suggestedTargetsRequest = async {
                suggestedTargetsService.getSuggestedTargetsDashboard(
                    targetSuperGroupIds = ""
                )
            }

            suggestedTargetsRequest.await().toWhatExamsResponse()
        }
    }

    private fun SuggestedTargetsResponse.toWhatExamsResponse() : WhatExamsResponse {
        // Starts empty so that a null or empty targets list still produces a non-null, empty list.
        val targets = arrayListOf<Target>()
        // The targets@ label lets this@targets name the targets list inside run, distinct from the
        // response receiver.
        this.targetsData.targets.run targets@{
            if (! isNullOrEmpty()) {
                targets.addAll(this@targets)
            }
        }

        return WhatExamsResponse(this, targets)
    }
}
