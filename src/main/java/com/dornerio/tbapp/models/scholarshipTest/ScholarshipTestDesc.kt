package com.dornerio.tbapp.models.scholarshipTest

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One reason to take a scholarship test, shown in the "why participate" list: title and
 * description string resources and an icon. The list's first item draws the end border and its
 * last the last border (no divider below it). The item holder reads the same fields as subTitle,
 * img and isLast.
 */
data class ScholarshipTestDesc(
    @StringRes val title: Int,
    @StringRes val desc: Int,
    @DrawableRes val image: Int,
    val showEndBorder: Boolean = false,
    val showLastBorder: Boolean = false
) {
    val subTitle: Int
        get() = desc

    val img: Int
        get() = image

    val isLast: Boolean
        get() = showLastBorder
}
