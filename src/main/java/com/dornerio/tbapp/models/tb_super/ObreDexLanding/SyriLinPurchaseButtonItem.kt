/*
 * Carries a goal's title, id and cheapest price for a purchase button.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

data class SyriLinPurchaseButtonItem(
    var goalTitle: String,
    var cheapestPrice: String,
    var goalId: String,
    val shouldShowPerMonthInCTA: Boolean = false,
)
