/*
 * Holds the overall cut-off group from the overAll key, null when absent.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CutOffs(
    @SerializedName("overAll")
    val overAll: OverAll?
)
