/*
 * Immutable Parcelable holder for one test section's index, series, type, attempted flag and
 * skip/limit paging values.
 */
package com.dornerio.tbapp.models.bundles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionBundle(
    val sectionIndex: Int,
    val testSeriesId: String,
    val testType: String,
    val attemptedState: Boolean,
    val skip: Int,
    val limit: Int
) : Parcelable
