/*
 * Suspending extension on TestPromotionRepo that returns premium status via getMiscRepo().
 */
package app.testpromotion

import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse

suspend fun TestPromotionRepo.selectUserFetch(): TbSelectUserPremiumStatusResponse =
    getMiscRepo().getPremiumStatus()
