/*
 * Holds a goal's all-courses page state: a mutable mixed list of items, the cheapest subscription,
 * pitch images and tag stats.
 */
package obredex.goal.model

import app.goal.model.TagStatsModel
import mitaro.CheapestSubscriptionData

data class GoalAllCoursesPageModel(
    val items: MutableList<Any> = mutableListOf(),
    var cheapestSubscriptionOfGoal: CheapestSubscriptionData? = null,
    var pitchImageDark: String = "",
    var pitchImageLight: String = "",
    var tagList: List<TagStatsModel>? = null
)
