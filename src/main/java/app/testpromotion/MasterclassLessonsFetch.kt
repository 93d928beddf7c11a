/*
 * Gets sorted lessons from the pass repository for the current time and the string live,upcoming.
 */
package app.testpromotion

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

suspend fun TestPromotionRepo.masterclassLessonsFetch(): LessonsModel =
    getPassRepo().getLessonsSorted(getCurrentTime(), "live,upcoming")
