/*
 * Loads live and upcoming masterclass lessons through the pass repository, passing the
 * repository's current time as the superGroupId argument.
 */
package app.testpromotion

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

suspend fun testPromotionMasterclassCoroutine(testPromotionRepo: TestPromotionRepo): LessonsModel {
    return testPromotionRepo.getPassRepo().getLessons2(
        superGroupId = testPromotionRepo.getCurrentTime(),
        type = "live,upcoming"
    )
}
