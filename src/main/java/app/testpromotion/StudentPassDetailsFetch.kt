package app.testpromotion

/**
 * Identical to studentPassFetch; changing one does not change the other.
 */
internal suspend fun TestPromotionRepo.studentPassDetailsFetch() = miscRepo.fetchUserPassDetails()
