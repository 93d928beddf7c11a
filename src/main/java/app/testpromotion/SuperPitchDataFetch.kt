package app.testpromotion

/**
 * Returns the super tab list for testId via fetchSuperTabList unchanged.
 */
internal suspend fun TestPromotionRepo.superPitchDataFetch(testId: String) =
    fetchSuperTabList(testId)
