/*
 * Returns the user's pass details from the misc repository without changing them.
 */
package app.testpromotion

import com.dornerio.tbapp.models.events.UserPassDetailsData

suspend fun TestPromotionRepo.studentPassDetailsFetch(): UserPassDetailsData =
    getMiscRepo().fetchUserPassDetails()
