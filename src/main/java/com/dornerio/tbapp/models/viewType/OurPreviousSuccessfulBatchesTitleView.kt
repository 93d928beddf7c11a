package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/** The "our previous successful batches" title row. */
data class OurPreviousSuccessfulBatchesTitleView(
    @StringRes val title: Int
)
