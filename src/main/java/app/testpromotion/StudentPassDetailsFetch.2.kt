package app.testpromotion

import com.dornerio.tbapp.models.events.UserPassDetailsData

suspend fun TestPromotionRepo.studentPassDetailsFetch(): UserPassDetailsData {
    // Delegates unchanged to miscRepo, so it returns whatever studentPassFetch returns.
    return miscRepo.fetchUserPassDetails()
}
