/*
 * Makes the same fetchQuizAnalysisFor call as referralCardFetch, so both return the same referral
 * card data for equal arguments.
 */
package app.testpromotion

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

suspend fun TestPromotionRepo.scholarshipReferralFetch(testId: String, showAll: Boolean): ReferralCardResponse {
    return fetchQuizAnalysisFor(testId, showAll)
}
