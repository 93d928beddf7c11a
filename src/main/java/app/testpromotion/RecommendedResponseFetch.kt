/*
 * Requests recommendations for a test id, sending the test series query along.
 */
package app.testpromotion

internal suspend fun TestPromotionRepo.recommendedResponseFetch(testId: String) =
    testPromotionService.getTestRecommendations(testId, getTestSeriesQueryFor())
