package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep

/** The heading row of the passes list: the pass it pitches, see [PassesTestPassStart]. */
@Keep
data class PassHeading(
    val passesTestPassStart: PassesTestPassStart
)
