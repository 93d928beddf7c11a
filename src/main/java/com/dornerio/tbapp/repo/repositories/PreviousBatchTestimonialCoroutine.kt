/*
 * Fetches previous batch testimonials for id, using the repo's language code.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch

class PreviousBatchTestimonialCoroutine(
    val exist: Boolean,
    val repo: TestBookSelectRepo,
    val id: String
) {

    suspend fun invoke(): OurSuccessfulBatch? {
        // When exist is true, no request is made and null is returned.
        if (exist)
            return null
        else
            return repo.getModuleRepo().getPreviousBatchTestimonial(id, repo.getLanguageCode())

    }

}
