/*
 * Returns the referral card for a test by forwarding both arguments unchanged to
 * fetchQuizAnalysisFor.
 */
package app.testpromotion

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

suspend fun TestPromotionRepo.referralCardFetch(testId: String, showAll: Boolean): ReferralCardResponse {
    return fetchQuizAnalysisFor(testId, showAll)
}
