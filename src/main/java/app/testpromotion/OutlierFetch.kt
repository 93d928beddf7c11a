/*
 * Fetches a test's outlier response by passing its id straight to the promotion service.
 */
package app.testpromotion

import com.dornerio.tbapp.models.scholarshipTest.rewards.OutlierResponse

suspend fun TestPromotionRepo.outlierFetch(testId: String): OutlierResponse {
    return testPromotionService.isTestOutlier(testId)
}
