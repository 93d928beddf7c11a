package app.testpromotion

import com.dornerio.tbapp.models.events.UserPassDetailsData

suspend fun TestPromotionRepo.studentPassFetch(): UserPassDetailsData {
    // Same pass details call as the other pass fetches; results are interchangeable.
    return miscRepo.fetchUserPassDetails()
}
