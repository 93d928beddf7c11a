/*
 * Holds one goal's pitch entry as mutable data, with the per-month cost and mock test count kept
 * as text, plus display flags.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem

/**
 * Only the first five fields are required; the join button flag defaults to true, the other flags
 * to false, and the rest to null.
 */
data class SyriLinPitchesItem(
    var goalName: String,
    var goalPerMonthCost: String,
    var pitchesList: List<ProductPitchesNumber>,
    var goalId: String,
    var pitchTitle: String,
    var showJoinButton:Boolean=true,
    var goalTargets : TargetListItem? = null,
    val showPassPitch: Boolean? = false,
    val mockTestCount: String? = null,
    val shouldShowPerMonthInCTA: Boolean = false
)
