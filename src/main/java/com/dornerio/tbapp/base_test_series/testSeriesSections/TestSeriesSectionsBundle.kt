package com.dornerio.tbapp.base_test_series.testSeriesSections

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The arguments of the test series sections screen (TestSeriesSectionsActivity builds it, the
 * fragment and its view model read it).
 */
@Parcelize
data class TestSeriesSectionsBundle(
    val testSeriesId: String,
    val isSuper: Boolean = false,
    val goalId: String? = null,
    val goalTitle: String? = null,
    var showShareBtn: Boolean = true
) : Parcelable {
    /** The series belongs to a goal (super) pass. */
    val isZalteTia: Boolean get() = isSuper
}
