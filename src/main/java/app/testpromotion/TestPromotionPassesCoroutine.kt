/*
 * Returns the event passes from the module repository, or null when getEventPasses returns null.
 */
package app.testpromotion

import com.dornerio.tbapp.models.events.EventGsonTBPasses

suspend fun testPromotionPassesCoroutine(testPromotionRepo: TestPromotionRepo): EventGsonTBPasses? {
    return testPromotionRepo.getModuleRepo().getEventPasses()
}
