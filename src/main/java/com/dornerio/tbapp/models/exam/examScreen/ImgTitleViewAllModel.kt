/*
 * A row model whose drawable, heading, cta texts and click listener are all optional;
 * freeTagVisible is its only var, so it can change after creation.
 */
package com.dornerio.tbapp.models.exam.examScreen

import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class ImgTitleViewAllModel(
    @DrawableRes val img: Int = 0,
    val heading: String? = null,
    val cta: String? = null,
    val listener: View.OnClickListener? = null,
    var freeTagVisible: Boolean = false,
    val chipCta: String? = null
)
