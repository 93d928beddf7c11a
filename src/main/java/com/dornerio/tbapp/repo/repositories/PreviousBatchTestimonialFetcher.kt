/*
 * Fetches successful-batch testimonials for a test, passing the repo's product type and both
 * numeric arguments through.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch

suspend fun previousBatchTestimonialFetcher(repo: TestBookSelectRepo, testId: String, t1: Long, t2: Int): OurSuccessfulBatch = repo.getModuleRepoFor().fetchOurSuccessfulBatch(testId, repo.getProductType(), t1, t2)
