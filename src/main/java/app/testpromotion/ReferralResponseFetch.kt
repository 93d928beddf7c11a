package app.testpromotion

/**
 * Referral data is the same quiz analysis fetched by fetchQuizAnalysisFor for testId.
 */
internal suspend fun TestPromotionRepo.referralResponseFetch(
    testId: String,
    flag: Boolean
) = fetchQuizAnalysisFor(testId, flag)
