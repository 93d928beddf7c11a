package com.dornerio.tbapp.models.tests.analysis2.compareGraph

import androidx.annotation.DrawableRes

/**
 * One bar of the compare graph: its value, its label (you, topper, average), its drawable and
 * whether it is the user's own bar.
 */
data class GraphSelectedStats(
    val stat: Float,
    val type: String,
    @DrawableRes val bg: Int,
    val isForUser: Boolean
) {
    /** Count metrics (attempted, correct, incorrect, partial, score, time) give whole numbers. */
    constructor(stat: Int, type: String, @DrawableRes bg: Int, isForUser: Boolean) :
        this(stat.toFloat(), type, bg, isForUser)
}
