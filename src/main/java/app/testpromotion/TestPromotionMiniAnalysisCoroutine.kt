/*
 * Fetches the mini analysis for a test attempt from the repository's test promotion service,
 * passing attemptId and planCache through unchanged.
 */
package app.testpromotion

import com.dornerio.tbapp.models.tests.miniAnalysis.MiniAnalysisResponse

suspend fun testPromotionMiniAnalysisCoroutine(
    testPromotionRepo: TestPromotionRepo,
    attemptId: String,
    planCache: Boolean,
): MiniAnalysisResponse {
    return testPromotionRepo.getTestPromotionServiceFor().getMiniAnalysis(
        attemptId,
        planCache
    )
}
