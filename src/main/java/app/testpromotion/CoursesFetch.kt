/*
 * Requests at most three courses, starting from the first result, for one class tag and a goal
 * tag.
 */
package app.testpromotion

import java.util.ArrayList
import app.network.api.StudyGroupApi

internal suspend fun TestPromotionRepo.coursesFetch(
    landingPageService: StudyGroupApi,
    classesTags: ArrayList<String>,
    goalTag: String
) = landingPageService.getCoursesByTags(
    tagId = classesTags[0],
    goalId = goalTag,
    skip = "0",
    projections = getClassesQueryFor(),
    limit = "3"
)
