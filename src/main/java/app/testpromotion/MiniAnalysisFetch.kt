/*
 * Fetches the mini analysis for a test attempt from the test promotion service, passing the force
 * flag through; the result may be null.
 */
package app.testpromotion

import com.dornerio.tbapp.models.tests.miniAnalysis.MiniAnalysisResponse

suspend fun TestPromotionRepo.miniAnalysisFetch(testAttemptId: String, force: Boolean): MiniAnalysisResponse? =
    getTestPromotionServiceFor().getMiniAnalysis(testAttemptId, force)
