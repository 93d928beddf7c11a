package app.testpromotion

/**
 * Delegates entirely to moduleRepo.fetchEventPasses; takes no arguments and adds no filtering.
 */
internal suspend fun TestPromotionRepo.passesFetch() = moduleRepo.fetchEventPasses()
