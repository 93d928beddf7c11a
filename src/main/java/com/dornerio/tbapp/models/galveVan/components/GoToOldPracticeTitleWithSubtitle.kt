/*
 * A plain value pair of a title and a subtitle, both empty unless given.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

@Keep
data class GoToOldPracticeTitleWithSubtitle(
    val title: String = "",
    val subTitle: String = "",
)
