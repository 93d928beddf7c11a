/*
 * Returns the event passes from the module repository, which may be null.
 */
package app.testpromotion

import com.dornerio.tbapp.models.events.EventGsonTBPasses

suspend fun TestPromotionRepo.passesFetch(): EventGsonTBPasses? =
    getModuleRepo().getEventPasses()
