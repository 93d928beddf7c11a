package com.dornerio.tbapp.models.masterclassmodule.promotion

import androidx.annotation.Keep

/**
 * A promotion published during a masterclass: whether to show it, for how many seconds, and the
 * wait time (wt, seconds) before it is shown.
 */
@Keep
data class MasterclassPromotion(
    val showPromo: Boolean = false,
    val duration: Long = 0L,
    val wt: Long = 0L
)
