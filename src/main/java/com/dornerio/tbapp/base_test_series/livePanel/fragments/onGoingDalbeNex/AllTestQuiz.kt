/*
 * Keep-annotated data holder for a single mutable type string.
 */
package com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex

import androidx.annotation.Keep

@Keep
data class AllTestQuiz(
    var type: String = "",
)
