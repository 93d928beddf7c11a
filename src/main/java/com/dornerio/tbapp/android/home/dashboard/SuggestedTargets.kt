/*
 * Wraps one mutable list of suggested items, each typed as Any.
 */
package com.dornerio.tbapp.android.home.dashboard

import androidx.annotation.Keep

@Keep
data class SuggestedTargets (
        var suggestedItemLists : ArrayList<Any>
        )
