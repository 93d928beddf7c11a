/*
 * Parcelable bottom-sheet arguments: module, clickText and onOffer are required, and the rest
 * default to empty or null.
 */
package com.dornerio.tbapp.models.bundles

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TBPassBottomSheetBundle(
    var module: String,
    var clickText: String,
    var onOffer: Boolean,
    var _for: String = "",
    var itemType: String = "",
    var itemId: String = "",
    var productId: String = "",
    var goalId: String? = null,
    var productName: String = ""
) : Parcelable
