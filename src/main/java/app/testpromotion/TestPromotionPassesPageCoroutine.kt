/*
 * Loads the passes page JSON from the live service, using the query built by getPassQueryFor.
 */
package app.testpromotion

import com.dornerio.tbapp.models.pageScreen.PassesPageRespose

suspend fun testPromotionPassesPageCoroutine(testPromotionRepo: TestPromotionRepo): PassesPageRespose {
    return testPromotionRepo.getLiveService().getPassPageJSON(
        testPromotionRepo.getPassQueryFor(),
    )
}
