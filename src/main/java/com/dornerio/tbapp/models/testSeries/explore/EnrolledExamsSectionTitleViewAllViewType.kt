package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.StringRes

/** The title above enrolled tests, with an optional view-all action. */
data class EnrolledExamsSectionTitleViewAllViewType(
    @StringRes val title: Int,
    val showViewAll: Boolean = false,
    val showNew: Boolean = false
)
