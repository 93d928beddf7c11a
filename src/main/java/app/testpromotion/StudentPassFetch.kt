package app.testpromotion

/**
 * Same call as studentPassDetailsFetch; both return miscRepo.fetchUserPassDetails results.
 */
internal suspend fun TestPromotionRepo.studentPassFetch() = miscRepo.fetchUserPassDetails()
