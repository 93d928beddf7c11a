/*
 * Delegates to fetchQuizAnalysisFor with the test id and mock flag, returning its possibly null
 * referral card.
 */
package app.testpromotion

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

suspend fun TestPromotionRepo.referralResponseFetch(
    testId: String,
    isMock: Boolean
): ReferralCardResponse? = fetchQuizAnalysisFor(testId, isMock)
