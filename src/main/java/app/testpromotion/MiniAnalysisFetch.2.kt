package app.testpromotion

import com.dornerio.tbapp.models.tests.miniAnalysis.MiniAnalysisResponse

suspend fun TestPromotionRepo.miniAnalysisFetch(testId: String, isSectional: Boolean): MiniAnalysisResponse {
    // isSectional is forwarded as given and selects sectional versus full analysis.
    return testPromotionService.getMiniAnalysis(testId, isSectional)
}
