/*
 * Makes the same call as studentPassDetailsFetch: pass details from the misc repository.
 */
package app.testpromotion

import com.dornerio.tbapp.models.events.UserPassDetailsData

suspend fun TestPromotionRepo.studentPassFetch(): UserPassDetailsData =
    getMiscRepo().fetchUserPassDetails()
