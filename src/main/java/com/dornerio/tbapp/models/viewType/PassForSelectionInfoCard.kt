/*
 * Immutable data that pairs a TBPass with a flag for whether a test pass exists.
 */
package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

import com.dornerio.tbapp.models.passes.TBPass

@Keep
data class PassForSelectionInfoCard (
    val tbPass: TBPass,
    val hasTestPass:Boolean,
)
