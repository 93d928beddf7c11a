/*
 * Page state: a series count defaulting to -1, dark and light pitch images, and optional tag stats
 * and purchase state.
 */
package goal.model

import app.goal.model.TagStatsModel
import mitaro.PurchaseState

data class GoalAllCaltaZaPageModel(
    var maxSeries : Int = -1,
    var pitchImageDark : String = "",
    var pitchImageLight: String = "",
    val tagList: List<TagStatsModel>? = null,
    val purchaseState: PurchaseState? = null
)
