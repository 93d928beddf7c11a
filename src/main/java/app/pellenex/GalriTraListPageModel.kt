/*
 * Holds state for a list page: purchase state, dark and light pitch images, and optional tag
 * stats.
 */
package app.pellenex

import app.goal.model.TagStatsModel
import mitaro.PurchaseState

data class GalriTraListPageModel(
    var purchaseState: PurchaseState? = null,
    var pitchImageDark: String = "",
    var pitchImageLight: String = "",
    val tagsList: List<TagStatsModel>? = null,
)
