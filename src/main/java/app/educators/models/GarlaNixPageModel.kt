package app.educators.models

import app.goal.model.TagStatsModel
import mitaro.PurchaseState

/**
 * What the goal's educators page shows: the popular educators, the subjects of the goal (one tab
 * each) and whether the student can still buy the goal's subscription.
 */
data class GarlaNixPageModel(
    val popularEducators: SimilarEducatorsResult? = null,
    val tagStats: List<TagStatsModel>? = null,
    val purchaseState: PurchaseState? = null
)
