/*
 * Holds a card's id, title, subtitle and icon strings, all defaulting to empty.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

@Keep
data class SimpleCardWithIcon(
    val id: String = "",
    val title: String = "",
    val subTitle: String = "",
    val icon: String = ""
)
