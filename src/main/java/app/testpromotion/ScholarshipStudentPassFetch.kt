/*
 * Gets the user's pass details from miscRepo rather than the promotion service, taking no test or
 * exam argument.
 */
package app.testpromotion

import com.dornerio.tbapp.models.events.UserPassDetailsData

suspend fun TestPromotionRepo.scholarshipStudentPassFetch(): UserPassDetailsData {
    return miscRepo.fetchUserPassDetails()
}
