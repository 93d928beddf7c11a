/*
 * Holds one screen title string, defaulting to empty, kept through code shrinking.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

@Keep
data class ScreenTitle2(
    val title: String = ""
)
