package com.dornerio.tbapp.models.velviRa

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A row of an icon and a line of text. */
data class ImageTextSingleRow(
    @DrawableRes val imageId: Int,
    @StringRes val text: Int
)
