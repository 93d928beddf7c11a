/*
 * Describes an expiry notice whose call-to-action and subtitle come from either literal text or
 * string resource ids.
 */
package com.dornerio.tbapp.models.mockTest

import android.content.Context

data class TestPassNoticeItem(
    val expired: Boolean,
    val daysLeftToExpire: Int,
    val showExpiryNotice: Boolean,
    val cta: String,
    val subTitle: String,
    val showErrorExclamation: Boolean = false,
    var bottomMargin: Int,
    val ctaInt: Int,
    val subtitleInt: Int,
) {

    /**
     * An id of zero means no resource, so the literal cta is returned.
     */
    fun getCtaString(context: Context) = if (ctaInt == 0) cta else context.getString(ctaInt)

    /**
     * The resource string gets daysLeftToExpire as its format argument.
     */
    fun getSubtitleString(context: Context) = if (subtitleInt == 0) subTitle else context.getString(subtitleInt, daysLeftToExpire)
}
