/*
 * Holds a drawable resource id and styled description text for one screen, with isReferralScreen
 * false unless the caller passes true.
 */
package com.dornerio.tbapp.models.postPaymentSelectScreen

import android.text.Spanned
import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
class PostPaymentScreenDetails(
    @DrawableRes var icon: Int,
    var description: Spanned,
    var isReferralScreen: Boolean = false,
)
