/*
 * A grid header item with an icon resource, a title, a badge count and a colour that both default
 * to 0, and a required click handler.
 */
package com.dornerio.tbapp.models.exam.examScreen

import android.view.View

import androidx.annotation.ColorInt

data class GridHeaderModel(
    val imgRes: Int,
    val title: String,
    val badgeCount: Int = 0,
    @ColorInt val backgroundColor: Int = 0,
    val listener: View.OnClickListener,
)
