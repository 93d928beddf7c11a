package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.StringRes

/** The title above the live tests (or live quizzes, screen "QUIZ"). */
data class LivePanelSectionTitleViewType(
    @StringRes val title: Int,
    val screen: String = ""
)
