package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/** The "start learning" title row. */
data class StartLearningTitleView(
    @StringRes val titleTbSelect: Int
)
