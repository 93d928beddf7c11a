package com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter

import androidx.annotation.StringRes

/**
 * One attempt-status filter (Correct, Incorrect, Skipped...) of the re-attempt screen: its key,
 * whether it is the last row, whether it is ticked, and its label.
 */
data class AttemptStatusFilterItem(
    val filterName: String,
    val isLastItem: Boolean,
    var isChecked: Boolean,
    @StringRes val filterNameToShowInt: Int
)
