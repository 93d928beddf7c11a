package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.StringRes

/** A heading above a group of tags ("RELATED" or "SUGGESTION"). */
data class DorlaViaHeading(
    @StringRes val title: Int,
    val type: String
)
