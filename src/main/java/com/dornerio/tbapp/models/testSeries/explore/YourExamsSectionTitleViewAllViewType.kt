package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.StringRes

/** The "your exams" title with its view-all action. */
data class YourExamsSectionTitleViewAllViewType(
    @StringRes val title: Int
)
