package app.testpromotion

import com.dornerio.tbapp.models.tests.recommend.RecommendResponse

suspend fun TestPromotionRepo.recommendedResponseFetch(testId: String): RecommendResponse {
    // Recommendations are scoped by the repo's testSeriesQueryFor, not by a caller argument.
    return testPromotionService.getTestRecommendations(testId, testSeriesQueryFor)
}
