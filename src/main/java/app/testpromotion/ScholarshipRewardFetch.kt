/*
 * Loads scholarship rewards for an exam name from the promotion service; unlike
 * scholarshipCoursesFetch, a blank name is still sent.
 */
package app.testpromotion

import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipRewards

suspend fun TestPromotionRepo.scholarshipRewardFetch(examName: String): ScholarshipRewards {
    return testPromotionService.getScholarshipRewards(examName)
}
