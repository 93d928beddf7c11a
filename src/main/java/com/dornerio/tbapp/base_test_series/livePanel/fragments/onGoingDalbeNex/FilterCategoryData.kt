/*
 * Holds the FilterCategory groups that FilterDataResponse carries under its data key.
 */
package com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class FilterCategoryData(
    val filter: ArrayList<FilterCategory>
)
