package com.dornerio.tbapp.models.velviRa

import androidx.annotation.DrawableRes

/** A row of an icon with a header line and a description under it. */
data class ImageTextDoubleRow(
    @DrawableRes val imageId: Int,
    val header: String,
    val description: String
)
