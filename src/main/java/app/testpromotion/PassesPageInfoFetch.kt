package app.testpromotion

/**
 * The query sent to getPassPageJSON comes from getPassQueryFor on this repo.
 */
internal suspend fun TestPromotionRepo.passesPageInfoFetch() =
    liveService.getPassPageJSON(query = getPassQueryFor())
