package app.testpromotion

/**
 * Passes testId and flag straight to testPromotionService.getMiniAnalysis without checks.
 */
internal suspend fun TestPromotionRepo.miniAnalysisFetch(testId: String, flag: Boolean) =
    testPromotionService.getMiniAnalysis(testId, flag)
