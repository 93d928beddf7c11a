package app.testpromotion

/**
 * Requests only lessons whose status is live or upcoming, stamped with current time.
 */
internal suspend fun TestPromotionRepo.masterclassLessonsFetch() =
    passRepo.getLessons2(
        timestamp = getCurrentTime(),
        status = "live,upcoming"
    )
