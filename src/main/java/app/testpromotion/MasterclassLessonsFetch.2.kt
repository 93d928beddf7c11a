package app.testpromotion

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

/**
 * Requests only live and upcoming lessons, anchored at the current time.
 */
suspend fun TestPromotionRepo.masterclassLessonsFetch(): LessonsModel {
    // Paging and the remaining flags keep their default values
    return passRepo.getLessons2(
        getCurrentTime(),
        "live,upcoming",
    )
}
