package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import androidx.annotation.StringRes

/** The row shown in search when there are no recent terms; title is a string resource. */
@Keep
data class NoTermViewType(
    @StringRes val title: Int
)
