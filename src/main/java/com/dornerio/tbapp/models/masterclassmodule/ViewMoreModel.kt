package com.dornerio.tbapp.models.masterclassmodule

import androidx.annotation.StringRes

/** A "view more" row at the end of a list; it may carry the goal whose items it opens. */
data class ViewMoreModel(
    @StringRes val title: Int,
    val type: String = "",
    val goalId: String = "",
    val goalTitle: String = ""
)
