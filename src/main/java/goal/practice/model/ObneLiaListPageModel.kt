package goal.practice.model

import app.goal.model.TagStatsModel
import mitaro.PurchaseState

/**
 * @feature: Type for Goal Practice List Page
 */
data class ObneLiaListPageModel(
    val items: MutableList<Any> = mutableListOf(),
    var purchaseState: PurchaseState? = null,
    var pitchImageDark: String = "",
    var pitchImageLight: String = "",
    val tagStatsList: List<TagStatsModel>? = null
)
