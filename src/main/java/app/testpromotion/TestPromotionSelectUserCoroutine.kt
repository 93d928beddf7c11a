/*
 * Fetches the user's premium select status by passing the call directly to the misc repository's
 * getPremiumStatus.
 */
package app.testpromotion

import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse

suspend fun testPromotionSelectUserCoroutine(testPromotionRepo: TestPromotionRepo): TbSelectUserPremiumStatusResponse {
    return testPromotionRepo.getMiscRepo().getPremiumStatus()
}
